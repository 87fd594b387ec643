/*
 * Shows one topic-circle post with its comments and lets the user follow the author, like, share,
 * report, pin, delete and comment on it. Setup reads the post id, title, author id and optional
 * circle id from the starting Intent, fetches the post header, then loads comment pages into two
 * multi-type lists, a paged main list and a hot list. Paging is driven by the refresh layout
 * through the shared `page` field, and the `iv_select` toggle decides whether the author-only or
 * the full comment request is used. Popups report the user's choice back through the listener
 * interfaces this class implements, and each choice becomes a server request whose reply updates
 * views or reloads page 1. A comment with an image is first uploaded to OSS, and the comment
 * request is sent only after the upload succeeds, carrying the new file URL.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.TopicChildViewProvider;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.TopicMoreViewProvider;
import com.jalrivo.mirrorreality.ModuleTopic.adapter.TopicParentViewProvider;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicChildComment;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicLoadMoreBean;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicParentComment;
import com.jalrivo.mirrorreality.ModuleTopic.widget.CommentReportPopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicCommentReportPopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicManagePopup;
import com.jalrivo.mirrorreality.ModuleTopic.widget.TopicReportPopup;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.beta1_0_0.bean.CommentSecondBean;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.beta1_0_0.ui.activity.PostsCommentDetailActivity;
import com.jalrivo.mirrorreality.beta1_0_0.util.ExpandableTextView;
import com.jalrivo.mirrorreality.beta1_0_0.widget.ImageEditTextBottomPopup;
import com.jalrivo.mirrorreality.beta1_0_0.widget.TopicCardDetailMorePopup;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.TopicInfoEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.TopicUpdateEvent;
import com.jalrivo.mirrorreality.service.OssService;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.OssUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.ScreenShotUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.BottomCommentNewPopup;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.CustomEditTextBottomPopup;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.ManyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three popup listener interfaces so the more-menu, the comment action sheet and
 * the image/text input popup all call back into `onClickFinish`, `onFinishClick` and
 * `onImageEditClick` here.
 */
public class TopicCardDetailActivity extends BaseActivity implements TopicCardDetailMorePopup.OnMorePopClickListener, BottomCommentNewPopup.OnBottomCommentNewPopup,
        ImageEditTextBottomPopup.OnImageEditTextBottomPopyuClickListener {
    /**
     * Read from the "post_id" extra with a default of -1; sent as `postId` in the post info,
     * comment, report, pin, delete and browse requests, and used in the share path.
     */
    private int postId;
    /**
     * Null until the post info request succeeds. The `iv_more`, `ll_share` and `ll_praise` click
     * cases check for null; the follow button, the menu popup and the child-comment and load-more
     * callbacks read it without a check, so they depend on that request having returned.
     */
    private TopicInfoEntity.DataBean dataBean;
    /**
     * Rows of the post report popup; they are looked up from `bottomReportPopup`'s menu view in
     * `initComment` and again in `initHotComment`, and each row sends one report reason.
     */
    private RelativeLayout rl_advert_pop, rl_illegal_pop, rl_noFriend_pop, rl_other_pop, rl_cancel, rl_comment_pop, rl_detele_pop, rl_ban_pop, rl_dismiss_pop, rl_report_pop;
    private TextView tv_report_pop;
    /**
     * Kept as a field so the confirm and cancel listeners created with the dialog can dismiss the
     * same instance.
     */
    private DeleteRecordDialog deleteRecordDialog;
    private RelativeLayout rl_dismiss;
    // 一级评论排行、时间列表
    private Items items;
    @InjectView(R.id.rl_focus)
    RelativeLayout rl_focus;
    @InjectView(R.id.tv_focus)
    TextView tv_focus;

    // 热评
    private Items itemsHot;

    /**
     * Providers for the main list; their click callbacks are assigned in `initComment`, and the
     * Hot set below gets the same callbacks in `initHotComment`.
     */
    private TopicMoreViewProvider moreViewProvider;
    private TopicChildViewProvider childViewProvider;
    private TopicParentViewProvider parentViewProvider;
    private MultiTypeAdapter adapter;

    private TopicMoreViewProvider moreViewProviderHot;
    private TopicChildViewProvider childViewProviderHot;
    private TopicParentViewProvider parentViewProviderHot;
    private MultiTypeAdapter adapterHot;

    /**
     * Accumulates first-level comments across pages: a page-1 response clears it before adding,
     * any later page appends, so its size grows by up to 20 per successful load-more.
     */
    private List<TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean> firstComments = new ArrayList<>();
    /**
     * Replaced as a whole on every successful `getFirstCommentPage` response, whatever page was
     * requested.
     */
    private List<TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean> hotComments = new ArrayList<>();

    /**
     * Built anew on each parent-comment click; `onFinishClick` dismisses this field, so it refers
     * to the popup that raised the callback.
     */
    private BottomCommentNewPopup bottomCommentNewPopup;
    /**
     * Created once in `initData` and reused: `goComment` shows it and `onImageEditClick` reads its
     * text and chosen image.
     */
    private ImageEditTextBottomPopup imageEditTextBottomPopup;

    private int targetPosition;

    private long parentCommentId;

    /**
     * Set to the clicked comment's `commentId` whenever a comment action sheet opens;
     * `commentAndReply` compares it with zero.
     */
    private long replyId;

    private long replyUserId;

    private int allCount;

    /**
     * -1 when the activity was started with the four-argument `start`; then the title bar gets no
     * click handler.
     */
    private int topicCircleId;

    private String title;

    /**
     * 1-based page index shared by refresh, load-more and the mode toggle; load-more increments it
     * before the request and a failed request moves it back by one.
     */
    private int page = 1;
    private CommentReportPopup commentReportPopup;
    private TopicReportPopup bottomReportPopup;
    private TopicCommentReportPopup topicCommentReportPopup;
    /**
     * Starts the screen without a circle id, so `beforeContentViewSet` reads -1 for it and the
     * title stays non-clickable.
     */
    public static void start(Context context, int id, String title, String otherCustomerId) {
        Intent starter = new Intent(context, TopicCardDetailActivity.class);
        starter.putExtra("post_id", id);
        starter.putExtra("topic_title", title);
        starter.putExtra("otherCustomer_id", otherCustomerId);
        context.startActivity(starter);
    }

    /**
     * Same as the other `start`, but also passes the circle id so tapping the title opens that
     * circle's list.
     */
    public static void start(Context context, int id, String title, String otherCustomerId, int topicCircleId) {
        Intent starter = new Intent(context, TopicCardDetailActivity.class);
        starter.putExtra("post_id", id);
        starter.putExtra("topic_title", title);
        starter.putExtra("otherCustomer_id", otherCustomerId);
        starter.putExtra("topic_circle_id", topicCircleId);
        context.startActivity(starter);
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
        // Reports the end of browsing once the activity is being destroyed; the request uses the
        // cached `customerId` field rather than reading preferences again.
        postFinishBrowse();
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // Switches the status bar to dark icons before the layout is set.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Missing int extras fall back to -1 and missing string extras come back null, so `title`
        // and `otherCustomerId` may be null here.
        postId = i.getIntExtra("post_id", -1);
        topicCircleId = i.getIntExtra("topic_circle_id", -1);
        title = i.getStringExtra("topic_title");
        otherCustomerId = i.getStringExtra("otherCustomer_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_card_detail;
    }

    private String customerId;
    private String otherCustomerId;
    private final int FROM_REPORT = 100;

    /**
     * The order matters: the input popup must exist before its listener is set, both adapters must
     * be built by `initComment` and `initHotComment` before any comment response reaches
     * `setFirstData`, and `customerId` must be cached before a comment can be posted.
     */
    @Override
    protected void initData() {
        imageEditTextBottomPopup = new ImageEditTextBottomPopup(mContext, this);
        imageEditTextBottomPopup.setOnImageEditTextBottomPopyuClickListener(this);
        setTitle(title);
        iv_more.setOnClickListener(this);
        ll_praise.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        // Only a screen started with a circle id makes the title clickable; it opens that circle's
        // post list and finishes this screen so Back does not return here.
        if (topicCircleId!=-1){
            getmTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicCardListActivity.start(mContext,topicCircleId,title);
                    finish();
                }
            });
        }
        // Cached user id; `commentAndReply` parses it as an int and `postFinishBrowse` sends it as
        // is.
        customerId = SPUtil.getUserId(mContext);

        initComment();
        initHotComment();
        // Each `getFirstCommentPage(1)` call, here, in `initComment` and in `onResume`, sends its
        // own request; every page-1 response clears and refills the list, so the last one to
        // arrive decides what is shown.
        getData();
        getFirstCommentPage(1);
        rl_comment.setOnClickListener(this);
        iv_select.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                // A response shorter than 20 calls `finishLoadMoreWithNoMoreData`, which blocks
                // load-more; resetting here lets paging resume after a pull-to-refresh.
                refreshLayout.resetNoMoreData();
                page = 1;
                // The selected state of `iv_select` is the only record of the author-only mode, so
                // refresh and load-more both read it to pick the request.
                if (iv_select.isSelected()) {
                    getAuthorCommentPage(page);
                } else {
                    getFirstCommentPage(page);
                }
            }
        });

//加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The field is bumped before the request; the error callback sets it back to the
                // failed page minus one, e.g. a failing page 3 leaves it at 2.
                page++;
                if (iv_select.isSelected()) {
                    getAuthorCommentPage(page);
                } else {
                    getFirstCommentPage(page);
                }
            }
        });
    }

    /**
     * Loads the post header and fills the author, counters, body and images; the loading indicator
     * shown here is hidden on success and on error.
     */
    private void getData() {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.get("https://api.topics.example/topicCircle/getPostInfo", params, TopicInfoEntity.class, new JsonCallback<TopicInfoEntity>() {
            @Override
            public void onSuccess(TopicInfoEntity bean) {
                super.onSuccess(bean);
                hideLoading();
                dataBean = bean.getData();
                // The right menu is added only after data arrives, which keeps `onRightText` from
                // running while `dataBean` is still null.
                setRight(R.menu.menu_right_more);
                // Replaces the title taken from the Intent with the circle name from the server.
                setTitle(dataBean.getTopicCircleName());
                GlideUtil.loadImage(mContext, dataBean.getCustomerImg(), cir_view, R.drawable.cir_default_white);
                if (dataBean.isIfMaster()) {
                    iv_level.setVisibility(View.VISIBLE);
                    GlideUtil.loadTeacherImage(mContext, dataBean.getLevelSort(), iv_level);
                } else {
                    iv_level.setVisibility(View.GONE);
                }
                //  关注按钮   当前登录用户与文章发布人不相同的时候让其显示
                if (dataBean.isMySelf()) {
                    rl_focus.setVisibility(View.GONE);
                } else {
                    rl_focus.setVisibility(View.VISIBLE);
                    // Only "0" gives the unfollowed label; any other value shows the followed
                    // label.
                    if (dataBean.getFocusOrNot().equals("0")) {
                        tv_focus.setText("关注");
                    } else {
                        tv_focus.setText("已关注");
                    }
                }

                // Level 0 hides the badge; level 3, for example, shows "Lv3".
                if (dataBean.getCustomerLevel() != 0) {
                    tv_level.setVisibility(View.VISIBLE);
                    tv_level.setText("Lv" + dataBean.getCustomerLevel());
                } else {
                    tv_level.setVisibility(View.GONE);
                }

                tv_praise.setText(String.valueOf(dataBean.getLikeCount()));
                if (dataBean.isPraise()) {
                    iv_praise.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
                } else {
                    iv_praise.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
                }
                tv_comment.setText(String.valueOf(dataBean.getCommentCount()));
                tv_share.setText(String.valueOf(dataBean.getShareCount()));
                tv_customerName.setText(dataBean.getCustomerNickName());
                tv_topic_post_title.setText(dataBean.getPostTitle());
                // The same post body goes into both the expandable view and the plain text view.
                mt_topic_post_content.setText(dataBean.getPostContent());
                tv_topic_post_content.setText(dataBean.getPostContent());
                tv_message.setText(dataBean.getInfoSuggest());
                // A null or empty image list hides the image grid; otherwise the grid is shown and
                // given the URL list.
                if (dataBean.getPostUrl() == null || dataBean.getPostUrl().size() == 0) {
                    imageViews.setVisibility(View.GONE);
                } else {
                    imageViews.setVisibility(View.VISIBLE);
                    imageViews.setImageResource(dataBean.getPostUrl());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideLoading();
                // Code 10520 is the only error that closes the screen, after showing the server's
                // message centered; other codes just leave the loading state.
                if (code==10520){
                    T.showToastInGravity(mContext, Gravity.CENTER, msg);
                    finish();
                }
            }
        });
    }

    /**
     * 显示置顶、取消置顶、删除、举报活动弹窗
     *
     * @param button
     */
    @Override
    public void onRightText(MenuItem button) {
        super.onRightText(button);

        TopicManagePopup textPopup = new TopicManagePopup(mContext, dataBean.getAuthorityList());

        // Anchored to `view_show`, placed below it, centred horizontally, with a -10 px vertical
        // offset and no shadow background.
        new XPopup.Builder(mContext)
                .offsetY(-10)
                .isCenterHorizontal(true)
                .popupPosition(PopupPosition.Bottom)//手动指定弹窗的位置
                .hasShadowBg(false)//不要阴影背景
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        int state = textPopup.getState();
                        if (state == 1) {
                            topPost();
                        } else if (state == 2) {
                            cancelTopPost();
                        } else if (state == 3) {
                        } else if (state == 4) {
                            detelePost();
                        } else if (state == 5) {
                            // Dims the window; `bottomReportPopup`'s dismiss listener sets the
                            // alpha back to 1.
                            bottomReportPopup.showAtLocation(view_show, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            backgroundAlpha(0.6f);

                        } else if (state == 6) {
                            // Shares with the title text, or an empty string if the title view is
                            // empty, a path query carrying `postId`, and a bitmap captured from
                            // the scroll view `nsl`.
                            WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, "",
                                    EmptyUtils.isNotEmpty(tv_topic_post_title.getText().toString()) ? tv_topic_post_title.getText().toString() : "",
                                    "?postId=" + postId, ScreenShotUtils.INSTANCE.captureScrollView(nsl));
                        }
                    }
                }).atView(view_show)  // 依附于所点击的View
                .asCustom(textPopup)
                .show();
    }
    /**
     * Called by the comment action sheet with the row that was tapped; the sheet is dismissed and
     * the dim removed first, so each branch starts from an undimmed window. `postComId` drives
     * report, reply and delete, and `comStr` is the comment text.
     */
    @Override
    public void onFinishClick(View v, Long postComId, Long comId, String comStr, int position) {
        bottomCommentNewPopup.dismiss();
        backgroundAlpha(1f);
        switch (v.getId()) {
            case R.id.rl_copy_pop:
                // Copies the comment text to the system clipboard as plain text with the label
                // "Label".
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);  //获取剪贴板管理器：
                ClipData mClipData = ClipData.newPlainText("Label", comStr);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                T.showToastInGravity(mContext, Gravity.CENTER, "复制成功");
                break;
            case R.id.rl_report_pop:
                commentReportPopup = new CommentReportPopup(mContext);
                // A fresh report popup is built on each use, with its own dismiss listener to undo
                // the dim.
                commentReportPopup.setOnDismissListener(() -> backgroundAlpha(1f));
                // The two arrays are parallel: index i pairs a row id with its reason, e.g.
                // `rl_illegal_pop` at index 1 sends the reason at index 1.
                int[] reasonIds = {R.id.rl_advert_pop, R.id.rl_illegal_pop, R.id.rl_noFriend_pop, R.id.rl_other_pop};
                String[] reasons = {"虚假内容", "违法违规", "内容抄袭", "其他"};
                for (int i = 0; i < reasonIds.length; i++) {
                    // Copied into a per-iteration local because the lambda can only capture an
                    // effectively final variable, and each row needs its own reason.
                    String reason = reasons[i];
                    commentReportPopup.getMenuView().findViewById(reasonIds[i]).setOnClickListener(view -> {
                        toReportComment(reason, String.valueOf(postComId));
                        commentReportPopup.dismiss();
                    });
                }
                commentReportPopup.getMenuView().findViewById(R.id.rl_cancel).setOnClickListener(view -> commentReportPopup.dismiss());
                commentReportPopup.showAtLocation(view_show, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            // Opens the reply input for this comment; `position` is where the new reply is
            // inserted once the server accepts it.
            case R.id.rl_reply_pop:
                goSecComment(postComId, position);
                break;

            // Deletes without a confirmation step; success reloads page 1.
            case R.id.rl_delete_pop:
                deleteComment(postComId);
                break;
            default:
                break;
        }
    }

    /**
     * 文字输入框点击事件
     *
     * @param v
     * @param comment
     */
    @Override
    public void onImageEditClick(View v, String comment) {
        switch (v.getId()) {
            case R.id.iv_post:
                ImageItem item = imageEditTextBottomPopup.getImagePath();
                imageEditTextBottomPopup.dismiss();
                if (item == null) {
                    commentAndReply(comment, null);
                } else {
                    uploadimg(comment, item);
                }


                break;
            default:
                break;
        }
    }

    /**
     * Registers the three row classes with one adapter so `items` can hold parent, child and
     * load-more rows in any mix; it must run before any response calls `setFirstData`, which
     * writes into `items` and notifies `adapter`.
     */
    private void initComment() {
        parentViewProvider = new TopicParentViewProvider(mContext);
        childViewProvider = new TopicChildViewProvider();
        moreViewProvider = new TopicMoreViewProvider();
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(layoutManager);
        adapter.register(TopicParentComment.class, parentViewProvider);
        adapter.register(TopicChildComment.class, childViewProvider);
        adapter.register(TopicLoadMoreBean.class, moreViewProvider);
        rv_comment.setVisibility(View.VISIBLE);

        rv_comment.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getFirstCommentPage(1);

        //点击评论 弹出对话窗
        parentViewProvider.onClickParentInterface = new TopicParentViewProvider.onClickParent() {

            @Override
            public void onClickParent(View view, TopicParentComment bean, int position) {
                bottomCommentNewPopup = new BottomCommentNewPopup(mContext, bean.customerId, bean.postCommentId, bean.commentId, bean.comment, bean.authorityList, position);
                bottomCommentNewPopup.setOnBottomCommentNewPopup(TopicCardDetailActivity.this);
                bottomCommentNewPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                bottomCommentNewPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                replyId = bean.commentId;
            }
        };

        //点击头像 跳转到个人主页
        parentViewProvider.onClickParentCirInterface = new TopicParentViewProvider.onClickParentCir() {

            @Override
            public void onClickCir(View view, TopicParentComment bean, int position) {
                //个人中心
                PersonPublishAndCollectionActivity.start(mContext, bean.customerId + "", "0");
            }
        };

        //点击回复 弹出对话窗
        parentViewProvider.onClickreplyInterface = new TopicParentViewProvider.onClickreply() {

            @Override
            public void onClickreply(View view, TopicParentComment bean, int position) {
                goSecComment(bean.postCommentId, position);

            }
        };
        //点击一条评论的回复
        childViewProvider.onClickChildInterface = new TopicChildViewProvider.onClickChild() {
            @Override
            public void onClickChild(View view, TopicChildComment bean, int position) {
                PostsCommentDetailActivity.start(mContext, dataBean.getPostId(), (int) bean.parentCommentId);
            }
        };


        //点击回复的头像
        childViewProvider.onClickChildCirInterface = new TopicChildViewProvider.onClickChildCir() {

            @Override
            public void onClickChildCir(View view, TopicChildComment bean, int position) {
                //个人中心
                PersonPublishAndCollectionActivity.start(mContext, bean.customerId + "", bean.focusOrNot);
            }
        };
        //加载更多回复
        moreViewProvider.onLoadMoreInterface = new TopicMoreViewProvider.onLoadMore() {
            @Override
            public void onLoadMore(int position, TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean bean) {
                //跳转到评论详情
                PostsCommentDetailActivity.start(mContext, dataBean.getPostId(), bean.getPostCommentId());
            }
        };


        // The menu view is null-checked before the rows are looked up, so a popup without a menu
        // view gets no row listeners.
        bottomReportPopup = new TopicReportPopup(mContext);
        bottomReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        if (bottomReportPopup.getMenuView() != null) {
            rl_advert_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
            rl_illegal_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
            rl_noFriend_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
            rl_other_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
            rl_cancel = bottomReportPopup.getMenuView().findViewById(R.id.rl_cancel);
            // Each row sends its reason as a post report and closes the sheet, which triggers the
            // dismiss listener that restores the alpha.
            rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("虚假内容");
                    bottomReportPopup.dismiss();
                }
            });

            rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("违法违规");
                    bottomReportPopup.dismiss();
                }
            });

            rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("内容抄袭");
                    bottomReportPopup.dismiss();
                }
            });

            rl_other_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("其他");
                    bottomReportPopup.dismiss();
                }
            });

            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomReportPopup.dismiss();
                }
            });
        }
    }

    /**
     * Builds the hot list the same way as the main list, but starts no request of its own; it is
     * filled by `setFirstData` from the hot comments carried in each `getFirstCommentPage`
     * response.
     */
    private void initHotComment() {
        parentViewProviderHot = new TopicParentViewProvider(mContext);
        childViewProviderHot = new TopicChildViewProvider();
        moreViewProviderHot = new TopicMoreViewProvider();
        itemsHot = new Items();
        adapterHot = new MultiTypeAdapter(itemsHot);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_hot_comment.setLayoutManager(layoutManager);
        adapterHot.register(TopicParentComment.class, parentViewProviderHot);
        adapterHot.register(TopicChildComment.class, childViewProviderHot);
        adapterHot.register(TopicLoadMoreBean.class, moreViewProviderHot);

        rv_hot_comment.setAdapter(adapterHot);
        adapterHot.notifyDataSetChanged();

        //点击热评 弹出对话窗
        parentViewProviderHot.onClickParentInterface = new TopicParentViewProvider.onClickParent() {

            @Override
            public void onClickParent(View view, TopicParentComment bean, int position) {
                bottomCommentNewPopup = new BottomCommentNewPopup(mContext, bean.customerId, bean.postCommentId, bean.commentId, bean.comment, bean.authorityList, position);
                bottomCommentNewPopup.setOnBottomCommentNewPopup(TopicCardDetailActivity.this);
                bottomCommentNewPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                bottomCommentNewPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                replyId = bean.commentId;
            }
        };

        //点击头像 跳转到个人主页
        parentViewProviderHot.onClickParentCirInterface = new TopicParentViewProvider.onClickParentCir() {

            @Override
            public void onClickCir(View view, TopicParentComment bean, int position) {
                //个人中心
                PersonPublishAndCollectionActivity.start(mContext, bean.customerId + "", "0");
            }
        };

        //点击回复 弹出对话窗
        parentViewProviderHot.onClickreplyInterface = new TopicParentViewProvider.onClickreply() {

            @Override
            public void onClickreply(View view, TopicParentComment bean, int position) {
                goSecComment(bean.postCommentId, position);
            }
        };
        //点击一条评论的回复
        childViewProviderHot.onClickChildInterface = new TopicChildViewProvider.onClickChild() {
            @Override
            public void onClickChild(View view, TopicChildComment bean, int position) {
                PostsCommentDetailActivity.start(mContext, dataBean.getPostId(), (int) bean.parentCommentId);
            }
        };

        //点击回复的头像
        childViewProviderHot.onClickChildCirInterface = new TopicChildViewProvider.onClickChildCir() {

            @Override
            public void onClickChildCir(View view, TopicChildComment bean, int position) {
                //个人中心
                PersonPublishAndCollectionActivity.start(mContext, bean.customerId + "", bean.focusOrNot);
            }
        };
        //加载更多回复
        moreViewProviderHot.onLoadMoreInterface = new TopicMoreViewProvider.onLoadMore() {
            @Override
            public void onLoadMore(int position, TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean bean) {
                //跳转到评论详情
                PostsCommentDetailActivity.start(mContext, dataBean.getPostId(), bean.getPostCommentId());
            }
        };


        // Runs after `initComment`, so this instance replaces the one built there; this is the
        // `bottomReportPopup` that `onRightText` and `onClickFinish` show.
        bottomReportPopup = new TopicReportPopup(mContext);
        bottomReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        if (bottomReportPopup.getMenuView() != null) {
            rl_advert_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
            rl_illegal_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
            rl_noFriend_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
            rl_other_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
            rl_cancel = bottomReportPopup.getMenuView().findViewById(R.id.rl_cancel);
            rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("虚假内容");
                    bottomReportPopup.dismiss();
                }
            });

            rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("违法违规");
                    bottomReportPopup.dismiss();
                }
            });

            rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("内容抄袭");
                    bottomReportPopup.dismiss();
                }
            });

            rl_other_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport("其他");
                    bottomReportPopup.dismiss();
                }
            });

            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomReportPopup.dismiss();
                }
            });
        }
    }

    /**
     * The fields below are filled by ButterKnife from the layout by view id.
     */
    @InjectView(R.id.tv_hot_comment)
    TextView tv_hot_comment;
    @InjectView(R.id.mt_topic_post_content)
    ExpandableTextView mt_topic_post_content;
    @InjectView(R.id.tv_customerName)
    TextView tv_customerName;
    @InjectView(R.id.tv_level)
    TextView tv_level;
    @InjectView(R.id.tv_message)
    TextView tv_message;
    @InjectView(R.id.tv_praise)
    TextView tv_praise;
    @InjectView(R.id.tv_share)
    TextView tv_share;
    @InjectView(R.id.tv_topic_post_title)
    TextView tv_topic_post_title;
    @InjectView(R.id.tv_topic_post_content)
    TextView tv_topic_post_content;
    @InjectView(R.id.iv_select)
    ImageView iv_select;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @InjectView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @InjectView(R.id.tv_comment)
    TextView tv_comment;

    @InjectView(R.id.iv_more)
    ImageView iv_more;
    @InjectView(R.id.iv_level)
    ImageView iv_level;
    @InjectView(R.id.iv_praise)
    ImageView iv_praise;


    @InjectView(R.id.cir_view)
    CircleImageView cir_view;

    @InjectView(R.id.imageViews)
    ManyImageView imageViews;

    @InjectView(R.id.ll_comment)
    LinearLayout ll_comment;
    @InjectView(R.id.ll_pic)
    LinearLayout ll_pic;
    @InjectView(R.id.ll_praise)
    LinearLayout ll_praise;
    @InjectView(R.id.ll_share)
    LinearLayout ll_share;
    @InjectView(R.id.ll_view)
    LinearLayout ll_view;
    @InjectView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;
    @InjectView(R.id.nsl)
    NestedScrollView nsl;

    /**
     * Anchor view for the manage popup, the comment report popup and the post report opened from
     * the manage popup.
     */
    @InjectView(R.id.view_show)
    View view_show;
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    @InjectView(R.id.rv_hot_comment)
    RecyclerView rv_hot_comment;

    /**
     * Loads one page of 20 of the author-only comments. Unlike `getFirstCommentPage`, it does not
     * call `finishLoadMoreWithNoMoreData` and leaves `hotComments` as it was.
     */
    private void getAuthorCommentPage(int page) {

        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("page", page);
        params.put("size", 20);
        HttpClient.get("https://api.topics.example/topicCircle/getAuthorCommentPage", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                // The `page` parameter, not the field, decides append versus replace, so a late
                // response still applies to the page it asked for.
                if (page != 1) {
                    refreshLayout.finishLoadMore();
                    for (int i = 0; i < bean.getData().getFirstCommentPage().getContent().size(); i++) {
                        firstComments.add(bean.getData().getFirstCommentPage().getContent().get(i));
                    }
                } else {
                    refreshLayout.finishRefresh();
                    firstComments.clear();
                    for (int i = 0; i < bean.getData().getFirstCommentPage().getContent().size(); i++) {
                        firstComments.add(bean.getData().getFirstCommentPage().getContent().get(i));
                    }
                }

                if (firstComments.size() == 0) {
                    ll_no_comment.setVisibility(View.VISIBLE);
                    rv_comment.setVisibility(View.GONE);
                } else {
                    ll_no_comment.setVisibility(View.GONE);
                    rv_comment.setVisibility(View.VISIBLE);
                }
                setFirstData();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (page != 1) {
                    refreshLayout.finishLoadMore(false);
                    // The field is reached through the outer class because the parameter `page`
                    // hides it here.
                    TopicCardDetailActivity.this.page = page - 1;
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Loads one page of 20 first-level comments plus the hot list, appending or replacing
     * `firstComments`, switching between the list and the empty view, and rebuilding both
     * adapters.
     */
    private void getFirstCommentPage(int page) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("page", page);
        params.put("size", 20);
        HttpClient.get("https://api.topics.example/topicCircle/getCommentPostFirst", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                // A short page marks the end: 13 items stops further load-more, while exactly 20
                // leaves it enabled, so the next page may come back empty.
                if (bean.getData().getFirstCommentPage().getContent().size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (page != 1) {
                    refreshLayout.finishLoadMore();
                    for (int i = 0; i < bean.getData().getFirstCommentPage().getContent().size(); i++) {
                        firstComments.add(bean.getData().getFirstCommentPage().getContent().get(i));
                    }
                } else {
                    refreshLayout.finishRefresh();
                    firstComments.clear();
                    for (int i = 0; i < bean.getData().getFirstCommentPage().getContent().size(); i++) {
                        firstComments.add(bean.getData().getFirstCommentPage().getContent().get(i));
                    }
                }
                // Cleared first so the hot list reflects only the latest response, whatever page
                // it was for.
                hotComments.clear();
                hotComments.addAll(bean.getData().getHostCommentList());
                if (hotComments != null && hotComments.size() != 0) {
                    rv_hot_comment.setVisibility(View.VISIBLE);
                    tv_hot_comment.setVisibility(View.VISIBLE);
                } else {
                    rv_hot_comment.setVisibility(View.GONE);
                    tv_hot_comment.setVisibility(View.GONE);
                }

                // The empty view depends on the accumulated list, not on this page, so an empty
                // later page keeps the existing comments visible.
                if (firstComments.size() == 0) {
                    ll_no_comment.setVisibility(View.VISIBLE);
                    rv_comment.setVisibility(View.GONE);
                } else {
                    ll_no_comment.setVisibility(View.GONE);
                    rv_comment.setVisibility(View.VISIBLE);
                }
                setFirstData();


            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (page != 1) {
                    refreshLayout.finishLoadMore(false);
                    TopicCardDetailActivity.this.page = page - 1;
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 得到数据源后刷新一级评论和热评
     */
    private void setFirstData() {

        items.clear();
        itemsHot.clear();
        for (TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean first : firstComments) {
            // `getPostCommentId()` is passed for two separate constructor arguments of the parent
            // row.
            items.add(new TopicParentComment(first.getCommentText(), first.getCustomerImg(), first.getCustomerNickName(),
                    first.getCustomerId(), first.getCreateTime(), first.getPostCommentId(), first.isIfMaster(),
                    first.getLevelSort(), first.getLevelName(), first.getCommentTime(), first.getCommentUrl(),
                    first.getPostCommentId(), first.getLikeCount(), first.isPraise(), first.getAuthorityList(),first.isMySelf(),first.getCustomerLevel()));
            if (first.getPostCommentSecondVoList() == null || first.getPostCommentSecondVoList().size() <= 0)
                continue;
            for (TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean.PostCommentSecondVoListBean sb : first.getPostCommentSecondVoList()) {
                items.add(new TopicChildComment(sb.getCommentText(), sb.getCustomerImg(), sb.getCustomerNickName(), sb.getCustomerId(),
                        sb.getCommentTime(), sb.getPostId(), sb.getParentCommentId(), sb.getReplyId(), sb.isIfMaster(), sb.getLevelSort(), sb.getLevelName()));
                if (first.getSecondCommentCount() > 1) {
                    // Main-list load-more rows carry an empty label.
                    items.add(new TopicLoadMoreBean("", first));
                }
            }

        }

        // A full refresh is used because the whole list was rebuilt, not patched.
        adapter.notifyDataSetChanged();

        for (TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean first : hotComments) {
            itemsHot.add(new TopicParentComment(first.getCommentText(), first.getCustomerImg(), first.getCustomerNickName(),
                    first.getCustomerId(), first.getCreateTime(), first.getPostCommentId(), first.isIfMaster(),
                    first.getLevelSort(), first.getLevelName(), first.getCommentTime(), first.getCommentUrl(),
                    first.getPostCommentId(), first.getLikeCount(), first.isPraise(), first.getAuthorityList(),first.isMySelf(),first.getCustomerLevel()));
            if (first.getPostCommentSecondVoList() == null || first.getPostCommentSecondVoList().size() <= 0)
                continue;
            for (TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean.PostCommentSecondVoListBean sb : first.getPostCommentSecondVoList()) {
                itemsHot.add(new TopicChildComment(sb.getCommentText(), sb.getCustomerImg(), sb.getCustomerNickName(), sb.getCustomerId(),
                        sb.getCommentTime(), sb.getPostId(), sb.getParentCommentId(), sb.getReplyId(), sb.isIfMaster(), sb.getLevelSort(), sb.getLevelName()));
                if (first.getSecondCommentCount() > 1) {
                    // The hot list's label shows the second-level count minus one, e.g. a count of
                    // 4 gives "展开 3条评论".
                    itemsHot.add(new TopicLoadMoreBean("展开 " + (first.getSecondCommentCount() - 1) + "条评论", first));
                }
            }

        }

        adapterHot.notifyDataSetChanged();

    }

    @Override
    @OnClick({R.id.tv_focus, R.id.cir_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Switching mode always restarts at page 1 of the newly chosen request and flips
                // the checkbox icon to match.
                page = 1;
                if (iv_select.isSelected()) {
                    iv_select.setSelected(false);
                    iv_select.setImageResource(R.mipmap.ic_gender_unchecked);
                    getFirstCommentPage(1);
                } else {
                    iv_select.setSelected(true);
                    iv_select.setImageResource(R.mipmap.ic_gender_checked);
                    getAuthorCommentPage(1);
                }

                break;
            case R.id.iv_more:
                // Guards against a tap before the post info has loaded.
                if (dataBean == null) break;
                topicCardDetailMorePopup = new TopicCardDetailMorePopup(mContext, dataBean.getAuthorityList());
                topicCardDetailMorePopup.setOnMorePopClickListener(this);
                topicCardDetailMorePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                topicCardDetailMorePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.ll_share:
                if (dataBean == null) break;
                // The share counter request and the share itself start together; the share does
                // not wait for the counter reply.
                sharePost(String.valueOf(dataBean.getPostId()));
                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, "",
                        EmptyUtils.isNotEmpty(tv_topic_post_title.getText().toString()) ? tv_topic_post_title.getText().toString() : "",
                        "?postId=" + postId, ScreenShotUtils.INSTANCE.captureScrollView(nsl));
                break;
            case R.id.ll_praise:
                if (dataBean == null) break;
                likeOrDisLike(dataBean.getPostId());
                break;
            case R.id.cir_view:
                //个人中心
                PersonPublishAndCollectionActivity.start(mContext, otherCustomerId);
                break;
            case R.id.tv_focus:
                //已关注则取消关注，否则关注
                if (tv_focus.getText().toString().equals("已关注") || tv_focus.getText().toString().equals("互相关注")) {
                    cancelFocus(String.valueOf(dataBean.getCustomerId()));
                } else {
                    goFocus(String.valueOf(dataBean.getCustomerId()));
                }
                break;

            // All three input areas open the same comment popup.
            case R.id.ll_comment:
            case R.id.ll_pic:
            case R.id.rl_comment:
                goComment();
                break;
        }
    }

    /**
     * Callback of the more-menu popup; the popup is dismissed before any action, and deleting asks
     * for confirmation in a dialog first.
     */
    @Override
    public void onClickFinish(View v) {
        topicCardDetailMorePopup.dismiss();
        switch (v.getId()) {

            case R.id.rl_report:
                // Anchored to the tapped menu row, unlike the manage-popup path, which anchors to
                // `view_show`.
                bottomReportPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                break;
            case R.id.rl_set_top:
                topPost();
                break;
            case R.id.rl_cancel_top:
                cancelTopPost();
                break;
            case R.id.rl_delete:
                deleteRecordDialog = new DeleteRecordDialog(mContext).builder().
                        setView("确定删除该条帖子？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecordDialog.dismiss();
                                detelePost();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRecordDialog.dismiss();
                            }
                        });
                deleteRecordDialog.show();

                break;
            case R.id.rl_share:
                WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 5, "",
                        EmptyUtils.isNotEmpty(tv_topic_post_title.getText().toString()) ? tv_topic_post_title.getText().toString() : "",
                        "?postId=" + postId, ScreenShotUtils.INSTANCE.captureScrollView(nsl));
                break;
        }
    }


    private TopicCardDetailMorePopup topicCardDetailMorePopup;

    /**
     * Opens a text-only input for a second-level reply; the text is read when the popup closes,
     * and `getIsComment` separates a send from a plain dismissal.
     */
    private void goSecComment(long postCommentId, int position) {
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext).autoOpenSoftInput(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                String txt = textBottomPopup.getComment();
                if (textBottomPopup.getIsComment()) {
                    // Reset so the flag does not carry into a later dismissal of the same popup.
                    textBottomPopup.setIsComment(false);
                    // An empty text shows a prompt toast and sends nothing.
                    if (!txt.isEmpty()) {
                        commentSecReply(txt, postCommentId, position);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "请输入评论内容");

                    }

                }
            }
        })
                .asCustom(textBottomPopup)
                .show();
    }

    /**
     * Shows the shared image/text popup; sending is handled in `onImageEditClick` when its post
     * button is tapped, so nothing is sent from this dismiss callback.
     */
    private void goComment() {

        new XPopup.Builder(mContext).autoOpenSoftInput(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                String txt = imageEditTextBottomPopup.getComment();


            }
        })
                .asCustom(imageEditTextBottomPopup)
                .show();
    }

    /**
     * 某个评论的回复
     */
    private void commentSecReply(String content, long replyId, int position) {
        showLoading();
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", SPUtil.getUserId(mContext));
        params.put("commentText", content);
        params.put("replyId", String.valueOf(replyId));
        HttpClient.post("https://api.topics.example/topicCircle/commentPostSecond", params, CommentSecondBean.class, new JsonCallback<CommentSecondBean>() {
            @Override
            public void onSuccess(CommentSecondBean bean) {
                super.onSuccess(bean);
                hideLoading();
                T.showToastInGravity(mContext, Gravity.CENTER, "回复成功");
                // Only the first reply in the returned list is used.
                CommentSecondBean.DataBean.PostCommentSecondVoListBean data = bean.getData().getPostCommentSecondVoList().get(0);
                TopicChildComment reply = new TopicChildComment(data.getCommentText(), data.getCustomerImg(), data.getCustomerNickName(),
                        data.getCustomerId(), data.getCreateTime(), data.getPostCommentId(), data.getParentCommentId(),
                        data.getReplyId(), data.isIfMaster(), data.getLevelSort(), data.getLevelName());
                // Inserted right after the tapped parent, e.g. a parent at index 4 gets the reply
                // at index 5 and later rows shift down; the list is not refetched.
                items.add(position + 1, reply);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uploads one picked image to the OSS bucket, then posts the comment with the file's public
     * URL.
     */
    private void uploadimg(String comment, ImageItem item) {
        List<String> masterRealPics = new ArrayList<>();
        ArrayList<ImageEditTextBottomPopup.ImageList> list = new ArrayList<>();

        // A non-empty crop result replaces the original path, so the cropped file is the one
        // uploaded.
        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
            item.path = item.getCropUrl();
        }
        String url = item.path;
        // The object name is a random UUID, "_" and the last path segment, e.g.
        // "/sdcard/pic/a.jpg" gives "<uuid>_a.jpg"; a path with no "/" uses the whole string
        // because lastIndexOf returns -1 and adding 1 gives 0.
        String fileName = UUID.randomUUID().toString() + "_" + url.substring(url.lastIndexOf("/") + 1);
        // The public URL uses the same folder and file name as the upload key below, so the posted
        // link points at the uploaded object.
        masterRealPics.add("http://files.topics.example/customerArticle/" + fileName);
        list.add(new ImageEditTextBottomPopup.ImageList(fileName, url));
        ImageEditTextBottomPopup.ImageList ImageListItem = new ImageEditTextBottomPopup.ImageList(fileName, url);
        PutObjectRequest put = new PutObjectRequest("example-bucket", "customerArticle/" + ImageListItem.name, ImageListItem.uri);
        // A new OSS client is built for every upload.
        OssService mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "example-bucket");
        // 异步上传
        mService.mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The comment request starts only after the upload succeeds, so a failed upload
                // posts nothing.
                commentAndReply(comment,masterRealPics);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                dismissLoadingDialog();
                // The client and service exceptions are checked one after the other, and either
                // may be null.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "网络异常请重新发布");

                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    T.showToastInGravity(mContext, Gravity.CENTER, "服务器异常");

                }
            }
        });

    }

    /**
     * Builds an OSS client whose credentials come from an STS token server via
     * `OSSAuthCredentialsProvider`, with 15 s connect and socket timeouts, up to 50 concurrent
     * requests and 2 retries after a failure, and wraps it in an `OssService`.
     */
    public OssService initOSS(String endpoint, String bucket) {
        // 通过OSSAuthCredentialsProvider(url)方式来获取token
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.10:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时

        conf.setMaxConcurrentRequest(50); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSS oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        // Turns on the OSS SDK's own logging.
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket");
    }

    /**
     * 添加一级评论
     * masterRealPics 图片地址
     */
    private void commentAndReply(String comment, List<String> masterRealPics) {
        PXSJApi.commentPostFirst(Integer.parseInt(customerId), postId, comment, masterRealPics, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("commentandreply.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // Code 0 is success; 100403 closes every activity through `AppManager` and
                    // opens `NewLoginActivity`; any other code shows the server's message.
                    if (result.code != null && result.code == 0) {

                        T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                        // Both branches reload page 1, which clears and rebuilds the list with the
                        // new comment.
                        if (replyId != 0 && parentCommentId != 0) {
                            getFirstCommentPage(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            getFirstCommentPage(1);

                        }

                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }

                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "评论失败");
                    getFirstCommentPage(1);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "评论失败");
            }
        });
    }

    /**
     * Follows the post author; success changes only the label, which `onClick` reads the next time
     * to choose unfollow.
     */
    private void goFocus(String focusToId) {
        PXSJApi.goFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        //点击确定的时候改变关注状态即可
                        tv_focus.setText("已关注");

                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * 取消关注
     * focusToId 被关注人id
     */
    private void cancelFocus(String focusToId) {
        PXSJApi.cancelFocus(SPUtil.getUserId(mContext), focusToId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        tv_focus.setText("关注");
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * 举报帖子
     */
    private void toReport(String reportReason) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        params.put("reportReason", reportReason);
        HttpClient.post("https://api.topics.example/topicCircle/reportPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报成功");

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);

            }
        });
    }

    /**
     * 删除某条话题贴
     */
    private void detelePost() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topics.example/topicCircle/deletePost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                EventBus.getDefault().post(new TopicUpdateEvent());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);

            }
        });
    }

    /**
     * 取消置顶
     */
    private void cancelTopPost() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topics.example/topicCircle/cancelTopPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                EventBus.getDefault().post(new TopicUpdateEvent());
                T.showToastInGravity(mContext, Gravity.CENTER, "取消置顶成功");


            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);

            }
        });
    }

    /**
     * 置顶
     */
    private void topPost() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topics.example/topicCircle/topPost", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 删除评论
     */
    private void deleteComment(long postCommentId) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // The long id is narrowed to int, so an id above `Integer.MAX_VALUE` would be sent with a
        // different value.
        params.put("postCommentId", (int) (postCommentId));
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        HttpClient.post("https://api.topics.example/topicCircle/deleteComment", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                // Dismissed only when it exists; success then reloads page 1.
                if (topicCommentReportPopup != null)
                    topicCommentReportPopup.dismiss();
                getFirstCommentPage(1);


            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);

            }
        });
    }

    /**
     * 发送话题更新事件
     */
    private void postHideEvent() {
        EventBus.getDefault().post(new TopicUpdateEvent());
    }

    /**
     * Reports a comment; the id arrives as a string and is sent as one.
     */
    private void toReportComment(String reportReason, String postCommentId) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postCommentId", postCommentId);
        params.put("customerId", Integer.valueOf(SPUtil.getUserId(mContext)));
        params.put("reportReason", reportReason);
        HttpClient.post("https://api.topics.example/topicCircle/reportComment", params, TopicCommentBean.class, new JsonCallback<TopicCommentBean>() {
            @Override
            public void onSuccess(TopicCommentBean bean) {
                super.onSuccess(bean);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报成功");

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                T.showToastInGravity(mContext, Gravity.CENTER, msg);

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each return to the foreground resets paging and reloads page 1 of the full comment list, so
     * replies made in the comment detail screen show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getFirstCommentPage(1);
    }

    /**
     * Tells the server that browsing of this post has ended; a reply with code 0 triggers nothing
     * more on this screen.
     */
    private void postFinishBrowse() {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", customerId);
        HttpClient.post("https://api.topics.example/topicCircle/finishBrowsePost", params, CommonBean.class, new JsonCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean, String result) {
                super.onSuccess(bean, result);
                if (bean.code != null && bean.code == 0) {

                }

            }
        });
    }

    /**
     * Toggles the like; the server returns the new state and count, and both are shown from that
     * reply rather than changed locally. The `postId` parameter hides the field.
     */
    private void likeOrDisLike(int postId) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("postId", postId);
        params.put("customerId", SPUtil.getUserId(mContext));
        HttpClient.post("https://api.topics.example/topicCircle/likePost", params, LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
            @Override
            public void onSuccess(LikeOrDislikeBean bean) {
                super.onSuccess(bean);

                if (bean.getData().isIfLike()) {
                    iv_praise.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_like_red));
                } else {
                    iv_praise.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_praise));
                }
                dataBean.setLikeCount(bean.getData().getLikeCount());
                tv_praise.setText(String.valueOf(dataBean.getLikeCount()));
            }
        });
    }

    /**
     * Records a share; on code 0 the count is raised locally by one, e.g. 7 becomes 8, without
     * refetching the post.
     */
    private void sharePost(String postId) {
        showLoading();
        PXSJApi.sharePost(SPUtil.getUserId(mContext), postId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                hideLoading();
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {

                        dataBean.setShareCount(dataBean.getShareCount() + 1);
                        tv_share.setText(String.valueOf(dataBean.getShareCount()));

                    } else if (result.code != null && result.code == 100403) {
                        // Clears the activity stack and opens the login screen.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                hideLoading();
            }
        });
    }
   }
