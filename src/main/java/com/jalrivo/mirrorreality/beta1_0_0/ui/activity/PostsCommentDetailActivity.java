/*
 * Shows one first-level comment of a post together with its paged list of replies, and lets the
 * user reply, like, copy or delete comments. start packs the post id and comment id into the
 * intent, and beforeContentViewSet reads them back. initData wires the list and the
 * pull-to-refresh layout, then calls getSecondCommentPage. Each response repaints the header
 * comment through setFirstCommentView and adds replies to mList, which the adapter shares.
 * Replying or deleting resets page to 1 and reloads, and header clicks are ignored until the first
 * response has set firstCommentBean.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicSecondCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.widget.CommentReportPopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicCommentReportPopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicReportPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.adapter.PostsCommentReplyListAdapter;
import com.jalrivo.mirrorreality.beta1_0_0.bean.CommentSecondBean;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.beta1_0_0.widget.ImageEditTextBottomPopup;
import com.jalrivo.mirrorreality.entity.TopicInfoEntity;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.BottomCommentNewPopup;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.CustomEditTextBottomPopup;
import com.jalrivo.mirrorreality.widget.DragZoomImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click target for the reply list items and for the bottom action popup. onItemClick
 * opens that popup, and onFinishClick receives the action chosen in it.
 */
public class PostsCommentDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BottomCommentNewPopup.OnBottomCommentNewPopup {
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    @InjectView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;
    @InjectView(R.id.nsl)
    NestedScrollView nsl;
    @InjectView(R.id.iv_picture)
    CircleImageView iv_picture;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_level_name)
    TextView tv_level_name;
    @InjectView(R.id.ll_praise)
    LinearLayout ll_praise;
    @InjectView(R.id.iv_praise)
    ImageView iv_praise;
    @InjectView(R.id.tv_praise)
    TextView tv_praise;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.iv_production)
    DragZoomImageView iv_production;

    private CommentReportPopup commentReportPopup;
    private TopicReportPopup bottomReportPopup;
    /**
     * Page number of replies to request, starting at 1. Refresh and reload set it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private ImageEditTextBottomPopup imageEditTextBottomPopup;
    private PostsCommentReplyListAdapter postsCommentReplyListAdapter;
    /**
     * The adapter is built over this same list instance, so getSecondCommentPage mutates it in
     * place and then calls notifyDataSetChanged.
     */
    private List<TopicSecondCommentBean.DataBean.SecondCommentPageBean.ContentBean> mList = new ArrayList<>();
    private TopicCommentReportPopup topicCommentReportPopup;
    /**
     * Post id from the intent, or -1 when the extra is missing.
     */
    private int postId;
    /**
     * Id of the first-level comment whose replies are shown, or -1 when the extra is missing. It
     * is sent as parentCommentId.
     */
    private int postCommentId;
    private BottomCommentNewPopup bottomCommentNewPopup;
    private TopicInfoEntity.DataBean dataBean;
    /**
     * Null until the first successful page load, and replaced on every later load. onClick relies
     * on that null to ignore clicks early.
     */
    private TopicSecondCommentBean.DataBean.FirstCommentBean firstCommentBean;


    /**
     * The extra keys here must match the ones read in beforeContentViewSet, or both ids fall back
     * to -1.
     */
    public static void start(Context context, int postId, int postCommentId) {
        Intent starter = new Intent(context, PostsCommentDetailActivity.class);
        starter.putExtra("post_id", postId);
        starter.putExtra("postCommentId", postCommentId);
        context.startActivity(starter);
    }

    public PostsCommentDetailActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs before the layout is set, so the ids are available by the time initData issues its
     * first request. The status bar is set to dark icons.
     */
    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        postId = i.getIntExtra("post_id", -1);
        postCommentId = i.getIntExtra("postCommentId", -1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_post_detail;
    }

    /**
     * Builds the reply adapter over mList, starts loading page 1, and registers this activity as
     * the click listener for the header views.
     */
    @Override
    protected void initData() {
        setTitle("评论详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_comment.setLayoutManager(linearLayoutManager);
        postsCommentReplyListAdapter = new PostsCommentReplyListAdapter(R.layout.item_post_comment_reply, mList);
        rv_comment.setAdapter(postsCommentReplyListAdapter);
        postsCommentReplyListAdapter.setOnItemClickListener(this);
        getSecondCommentPage();
        rl_bottom.setOnClickListener(this);
        rl_comment.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that a short page sets. Without it, load-more
                // would stay disabled after a pull-to-refresh.
                refreshLayout.resetNoMoreData();
                page = 1;
                getSecondCommentPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments page before the request goes out. onError undoes the step so a retry
                // asks for the same page.
                page++;
                getSecondCommentPage();
            }
        });
        iv_production.setOnClickListener(this);
        ll_praise.setOnClickListener(this);
    }

    /**
     * Paints the header from firstCommentBean, which must be non-null. A levelSort of 0 hides the
     * level badge, while 3, for example, shows "Lv3". The praise icon follows isPraise. Only the
     * first entry of commentUrl is shown, and the image is hidden when that list is null or empty.
     */
    private void setFirstCommentView() {
        tv_name.setText(firstCommentBean.getCustomerNickName());
        if (firstCommentBean.getLevelSort() == 0) {
            tv_level_name.setVisibility(View.GONE);
        } else {
            tv_level_name.setVisibility(View.VISIBLE);
            tv_level_name.setText("Lv" + firstCommentBean.getLevelSort());
        }
        tv_time.setText(firstCommentBean.getCommentTime());
        tv_content.setText(firstCommentBean.getCommentText());
        if (firstCommentBean.isPraise()) {
            iv_praise.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_toped));
        } else {
            iv_praise.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.topic_iv_top));
        }
        tv_praise.setText(String.valueOf(firstCommentBean.getLikeCount()));
        GlideUtil.loadCirImage(this, firstCommentBean.getCustomerImg(), iv_picture);
        if (firstCommentBean.getCommentUrl() == null || firstCommentBean.getCommentUrl().size() == 0) {
            iv_production.setVisibility(View.GONE);
        } else {
            iv_production.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, firstCommentBean.getCommentUrl().get(0), iv_production);
        }
    }

    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
    }

    /**
     * Opens the full-screen ImagePreview over the given list, starting at position, with the
     * loadStrategy field. The page-change callbacks below do nothing.
     */
    private void preview(int position, List<String> Items) {
        ImagePreview.getInstance()
                // 上下文
                .setContext(mContext)

                // 多张预览
                .setIndex(position)
                .setImageList(Items)

                // 加载策略；
                .setLoadStrategy(loadStrategy)

                // 保存的文件夹名称
                .setFolderName("怎么穿好看")

                // 缩放动画时长，单位ms；
                .setZoomTransitionDuration(300)

                // 不显示加载失败的提示；
                .setShowErrorToast(false)

                // 启用点击图片关闭；
                .setEnableClickClose(true)

                // 启用上拉/下拉关闭；
                .setEnableDragClose(true)

                // 不显示关闭页面按钮；
                .setShowCloseButton(false)

                // 设置关闭按钮图标资源；
                .setCloseIconResId(R.drawable.ic_action_close)

                // 不显示下载按钮；
                .setShowDownButton(false)

                // 设置下载按钮图标资源；
                .setDownIconResId(R.drawable.icon_download_new)

                // 显示数字指示器；
                .setShowIndicator(true)

                // 设置图片加载失败占位资源；
                .setErrorPlaceHolder(R.drawable.load_failed)

                // 页面切换监听
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })

                // 开始预览
                .start();
    }

    /**
     * Fetches one page of 20 replies to postCommentId. Each response also carries the first-level
     * comment, which is stored and repainted. The loading indicator is shown here and hidden in
     * both callbacks.
     */
    private void getSecondCommentPage() {
        showLoading();
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", postId);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        httpParams.put("page", page);
        httpParams.put("size", 20);
        httpParams.put("parentCommentId", postCommentId);
        HttpClient.get("https://api.example/topicCircle/getCommentPostSecond", httpParams, TopicSecondCommentBean.class, new JsonCallback<TopicSecondCommentBean>() {
            @Override
            public void onSuccess(TopicSecondCommentBean bean) {
                super.onSuccess(bean);
                hideLoading();
                // The header is refreshed on every page, including load-more pages, so its like
                // count and text track the server.
                firstCommentBean = bean.getData().getFirstComment();
                setFirstCommentView();
                // A page shorter than the size of 20 means the end was reached. For example, 13
                // replies on page 2 make the footer show no more data and stop further load-more.
                if (bean.getData().getSecondCommentPage().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // On page 1 the old replies are dropped before appending, so a refresh or reload
                // replaces the list instead of duplicating it.
                if (page == 1) {
                    mList.clear();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mList.addAll(bean.getData().getSecondCommentPage().getContent());
                postsCommentReplyListAdapter.notifyDataSetChanged();
                // An empty result after appending swaps the list for the empty-state layout. Any
                // reply swaps it back.
                if (mList.size() == 0) {
                    rv_comment.setVisibility(View.GONE);
                    ll_no_comment.setVisibility(View.VISIBLE);
                } else {
                    rv_comment.setVisibility(View.VISIBLE);
                    ll_no_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment from a failed load-more while keeping page at least 1, so a
                // failure on page 1 leaves it at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Shared handler for the views registered in initData. It does nothing until firstCommentBean
     * is loaded, and ids with no case below are ignored.
     */
    @Override
    @OnClick({})
    public void onClick(View v) {
        if (firstCommentBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_comment:
                goSecComment(firstCommentBean.getPostCommentId());
                break;
            case R.id.iv_production:
                List<String> list = new ArrayList<>();
                // The image view is visible only when commentUrl is non-empty, per
                // setFirstCommentView, so the list copied here has at least one URL, and preview
                // opens on the first.
                list.addAll(firstCommentBean.getCommentUrl());
                preview(0, list);
                break;
            case R.id.ll_praise:
                likeOrDisLike(firstCommentBean.getPostCommentId());
                break;
        }
    }

    /**
     * Opens a bottom text-entry popup with the keyboard raised. The text is read only when the
     * popup closes, and it is sent as a reply to replyId.
     */
    private void goSecComment(long replyId) {
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        String comment = textBottomPopup.getComment();
                        // Only a dismissal with the popup's comment flag set counts as a
                        // submission. The flag is cleared first so the same text is not sent
                        // again. Empty text shows a toast instead of a request.
                        if (textBottomPopup.getIsComment()) {
                            textBottomPopup.setIsComment(false);
                            if (!comment.isEmpty()) {
                                commentSecReply(comment, replyId);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "请输入回复内容");
                            }
                        }

                    }
                })
                .asCustom(textBottomPopup)
                .show();
    }

    /**
     * Posts the reply text for this post, sending replyId as a string. The loading indicator stays
     * up until either callback runs.
     */
    private void commentSecReply(String comment, long replyId) {
        showLoading();
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", postId);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        httpParams.put("commentText", comment);
        httpParams.put("replyId", String.valueOf(replyId));
        HttpClient.post("https://api.example/topicCircle/commentPostSecond", httpParams, CommentSecondBean.class, new JsonCallback<CommentSecondBean>() {
            @Override
            public void onSuccess(CommentSecondBean bean) {
                super.onSuccess(bean);
                hideLoading();
                T.showToastInGravity(mContext, Gravity.CENTER, "回复成功");
                // Reloads from page 1, so the new reply appears.
                page = 1;
                getSecondCommentPage();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
            }
        });
    }

    /**
     * Asks the server to pin this post. On success it posts a TopicUpdateEvent on the default
     * EventBus for subscribers to react to. On error it shows the server's message.
     */
    private void topPost() {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postId", postId);
        // The stored user id is parsed to an int here, while getSecondCommentPage sends it as
        // returned.
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/topPost", httpParams, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                EventBus.getDefault().post(new TopicUpdateEvent());
                T.showToastInGravity(mContext, Gravity.CENTER, "置顶成功");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    /**
     * Sets the window's alpha and adds the dim flag. Callers pass 0.6 while a popup is open and 1
     * to restore full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Deletes a comment by id, narrowing the id to int for the request. On success it closes the
     * comment report popup if one exists and reloads from page 1, so the removed reply disappears.
     */
    private void deleteComment(long postCommentId) {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postCommentId", (int) postCommentId);
        httpParams.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)).intValue());
        HttpClient.post("https://api.example/topicCircle/deleteComment", httpParams, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                if (topicCommentReportPopup != null) {
                    topicCommentReportPopup.dismiss();
                }
                page = 1;
                getSecondCommentPage();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);
            }
        });
    }

    /**
     * Posts the same TopicUpdateEvent that topPost sends on success.
     */
    private void postHideEvent() {
        EventBus.getDefault().post(new TopicUpdateEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Load strategy read by preview for the image viewer.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    /**
     * Builds the action popup from the tapped reply's ids, text and authority list. The position
     * is passed through so onFinishClick can find the reply again. The window is dimmed to 0.6
     * while the popup shows, and the dismiss listener restores it to 1.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicSecondCommentBean.DataBean.SecondCommentPageBean.ContentBean bean = mList.get(position);
        bottomCommentNewPopup = new BottomCommentNewPopup(mContext, (long) bean.getCustomerId(), (long) bean.getPostCommentId(), (long) bean.getPostId(), bean.getCommentText(), bean.getAuthorityList(), position);
        bottomCommentNewPopup.setOnBottomCommentNewPopup(this);
        bottomCommentNewPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        bottomCommentNewPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }

    @Override
    public void onFinishClick(View v, Long postComId, Long comId, String comStr, int position) {
        bottomCommentNewPopup.dismiss();
        backgroundAlpha(1f);
        switch (v.getId()) {
            case R.id.rl_report_pop:
                // The report popup is shown, and the window dimmed, only when one has been
                // created.
                if (bottomReportPopup != null) {
                    bottomReportPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.6f);
                }
                break;
            case R.id.rl_copy_pop:
                // 获取系统剪贴板
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData mClipData = ClipData.newPlainText("Label", comStr);
                // 把数据集设置（复制）到剪贴板
                cm.setPrimaryClip(mClipData);
                T.showToastInGravity(mContext, Gravity.CENTER, "复制成功");
                break;
            case R.id.rl_delete_pop:
                deleteComment(postComId);
                break;
            case R.id.rl_reply_pop:
                // Looks the reply up by position in mList. This relies on the list not having been
                // reloaded since the popup opened.
                goSecComment(mList.get(position).getPostCommentId());
                break;
        }
    }

    /**
     * Toggles the like on a comment id, with the server deciding the new state. The icon and count
     * are set from the response, not flipped locally. firstCommentBean's count is updated to
     * match, so it agrees with the header until the next load replaces it.
     */
    private void likeOrDisLike(int postCommentId) {
        HttpParams httpParams = AsyncHttpHelp.getHttpParams();
        httpParams.put("postCommentId", postCommentId);
        httpParams.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.example/topicCircle/likeComment", httpParams, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);
                if (bean.getData().isIfLike()) {
                    iv_praise.setImageResource(R.mipmap.topic_iv_toped);
                    firstCommentBean.setLikeCount(bean.getData().getLikeCount());
                    tv_praise.setText(String.valueOf(firstCommentBean.getLikeCount()));
                } else {
                    iv_praise.setImageResource(R.mipmap.topic_iv_top);
                    firstCommentBean.setLikeCount(bean.getData().getLikeCount());
                    tv_praise.setText(String.valueOf(firstCommentBean.getLikeCount()));
                }
            }
        });
    }


}
