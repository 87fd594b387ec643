/*
 * Shows one beauty-makeup article: its cover, text, module lists, author, follow state, like,
 * collect and comment counts, and a threaded comment list. From here the user can follow, like,
 * collect, comment, reply, report, delete and share. With Status 1 the screen renders a local
 * preview from BeautyModuleInfo and skips all network work. Otherwise initData fetches the article
 * through PXSJApi and loads the first comment page into items, a flat list mixing ParentComment,
 * ChildComment and LoadMoreBean rows. Clicking a row records replyId, parentCommentId and
 * isMyComment, which the bottom popups then act on. Most server callbacks treat code 0 as success,
 * send code 100403 to the login screen after finishing all activities, and otherwise show the
 * server message.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kymjs.rxvolley.client.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.ChildViewProvider;
import com.jalrivo.mirrorreality.adapter.MoreViewProvider;
import com.jalrivo.mirrorreality.adapter.ParentViewProvider;
import com.jalrivo.mirrorreality.adapter.bzk.BeautyShowAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.BeautyMakeupArticleBean;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;
import com.jalrivo.mirrorreality.bean.ChildComment;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.FirstCommentBean;
import com.jalrivo.mirrorreality.bean.LoadMoreBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.ParentComment;
import com.jalrivo.mirrorreality.bean.SecondCommentBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.CommentReportActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.BottomCommentPopup;
import com.jalrivo.mirrorreality.widget.BottomReportPopup;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.CustomEditTextBottomPopup;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.ShowTipDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class BeautyCheckDetailActivity extends BaseActivity {
    /**
     * Read from the intent in beforeContentViewSet. It identifies the article for the fetch, the
     * comment pages, new comments, like/collect and deletion.
     */
    private String articleId;      //文章id
    /**
     * Used as the target of follow and unfollow requests and passed to the profile screen when the
     * avatar is tapped.
     */
    private String customerFollowId;    //点击cirview传过去的customerId
    @InjectView(R.id.iv_title_cover)
    ImageView iv_title_cover;  //文章封面
    @InjectView(R.id.cir_view)
    CircleImageView cir_view;  //发文章用户头像，点击进入那个人的界面
    @InjectView(R.id.tv_beauty_title)
    TextView tv_beauty_title;  //文章标题
    @InjectView(R.id.tv_beauty_detail)
    TextView tv_beauty_detail;  //文章描述
    @InjectView(R.id.tv_tips)
    TextView tv_tips;    //文章重点提醒
    @InjectView(R.id.tv_delete)
    TextView tv_delete;  //删除文章
    @InjectView(R.id.tv_focus)
    TextView tv_focus;  //关注和已关注
    @InjectView(R.id.tv_customerName)
    TextView tv_customerName;  //用户名
    @InjectView(R.id.tv_article_list)
    TextView tv_article_list;          //文章清单
    @InjectView(R.id.rv_module_style)
    RecyclerView rvModuleStyle;
    @InjectView(R.id.rv_module_list)
    RecyclerView rv_module_list;
    @InjectView(R.id.ll_article_list)
    LinearLayout ll_article_list;
    @InjectView(R.id.rl_focus)
    RelativeLayout rl_focus;
    private BeautyShowAdapter moduleStyleAdapter;
    private BeautyShowAdapter moduleListAdapter;
    /**
     * Copied from the article data's mySelf flag in initView. When true, the delete control
     * replaces the follow control.
     */
    private boolean isSelf;
    /**
     * "0" means not followed, and any other value is treated as followed. The rl_focus click
     * branches on it and the avatar click passes it on, so it must be non-null before either runs.
     */
    private String isFocus;  //是否关注
    @InjectView(R.id.btn_category1)
    Button btn_category1;
    @InjectView(R.id.ll_comment_total)
    LinearLayout ll_comment_total;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @InjectView(R.id.ll_like)
    LinearLayout ll_like;
    @InjectView(R.id.iv_like)
    ImageView iv_like;
    @InjectView(R.id.tv_like_count)
    TextView tv_like_count;
    @InjectView(R.id.ll_comment)
    LinearLayout ll_comment;
    @InjectView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @InjectView(R.id.ll_collect)
    LinearLayout ll_collect;
    @InjectView(R.id.iv_collect)
    ImageView iv_collect;
    @InjectView(R.id.iv_level)
    ImageView iv_level;
    /**
     * Total count from the most recent paging response. Both comment pagers overwrite it, so it
     * reflects whichever request finished last.
     */
    private int allCount;

    /**
     * Read by the like and collect click cases. Both cases send the same request either way, so
     * the displayed state comes from the server response instead.
     */
    private boolean isLike = false;
    private boolean isCollect = false;
    @InjectView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @InjectView(R.id.tv_tips_title)
    TextView tv_tips_title;
    @InjectView(R.id.tv_newcomment_count)
    TextView tv_newcomment_count; //最新评论共几条
    @InjectView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;  //无评论布局
    @InjectView(R.id.rl_comment)
    RelativeLayout rl_comment;   //评论
    /**
     * Logged-in user's id, loaded from SPUtil in initData before any request is made. Clicked
     * comment authors are compared against it to choose between delete and report.
     */
    private String customerId;
    @InjectView(R.id.rl_top)
    RelativeLayout rl_top;
    private BottomCommentPopup bottomCommentPopup;
    private RelativeLayout rl_comment_pop;
    private RelativeLayout rl_report_pop;
    private BottomReportPopup bottomReportPopup;
    private RelativeLayout rl_dismiss_pop;
    /**
     * Set by the most recently clicked comment row. Replying, deleting and reporting all act on
     * this id, so opening a popup for another row retargets them.
     */
    private long replyId;  //评论id,回复id
    private long parentCommentId;   //第一条评论列表id
    /**
     * Defaults to -1 when the extra is missing, so every value except 1 takes the networked path.
     */
    private int status;  //状态值，1代表模板页过来
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    /**
     * Accumulates top-level comments across pages. Page 1 clears it first, and setFirstData
     * rebuilds the whole row list from it.
     */
    private List<FirstCommentBean> firstComments = new ArrayList<>(); //评论列表数据源
    private List<SecondCommentBean> secondComments = new ArrayList<>();  //回复评论列表数据源
    private ParentViewProvider parentViewProvider;
    private ChildViewProvider childViewProvider;
    private MoreViewProvider moreViewProvider;
    /**
     * Backing list of the MultiTypeAdapter. Each row's class selects its provider, so only the
     * three registered classes may be added to it.
     */
    private Items items;
    private MultiTypeAdapter adapter;
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    @InjectView(R.id.rl_delete)
    RelativeLayout rl_delete;
    private RelativeLayout rl_other_pop;
    private TextView tv_report_pop;
    private long replyUserId;     //回复的customerId
    private boolean isMyComment;  //是否是我的评论
    /**
     * Request code used when the "other" report option opens CommentReportActivity for a result.
     */
    private final int FROM_REPORT = 100;
    private DeleteRecordDialog deleteDialog;
    private ShowTipDialog showTipDialog;
    /**
     * Starts empty. The preview path replaces it with BeautyModuleInfo's bean, and the networked
     * path fills it through setData. initView and the share code read it through getData(), so
     * they must only run after one of those has happened.
     */
    private BeautyMakeupArticleBean dataBean = new BeautyMakeupArticleBean();
    /**
     * Set to the clicked row's position plus one, for example position 3 becomes 4.
     */
    private int targetPosition;
    private ProgressDialog progressDialog = null;
    /**
     * JSON text of the article response's data object, kept for the mini-program share payload.
     */
    private String shareData;
    /**
     * The three extra keys written here, "Status", "articleId" and "customerFollowId", must match
     * the keys read back in beforeContentViewSet.
     */
    public static void start(Context context, int Status, String articleId, String customerFollowId) {
        Intent starter = new Intent(context, BeautyCheckDetailActivity.class);
        starter.putExtra("Status", Status);
        starter.putExtra("articleId", articleId);
        starter.putExtra("customerFollowId", customerFollowId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        articleId = intent.getStringExtra("articleId");
        status = intent.getIntExtra("Status", -1);
        customerFollowId = intent.getStringExtra("customerFollowId");  //点击cirview
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_check_detail;
    }

    /**
     * Fetches the article for articleId as seen by customerId. On code 0 it stores the data, shows
     * the bottom bar and redraws through initView. Any other code only shows the server message.
     */
    private void getArticleById() {
        PXSJApi.getBeauty(articleId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        // The serialized data is kept before parsing into the bean, so sharing
                        // sends the server's fields as they were received.
                        shareData = JSON.toJSONString(c.data);
                        dataBean.setData(JsonCommon.PaseTBean(t, BeautyMakeupArticleBean.DataBean.class));
                        // The bottom action bar becomes visible only once real article data has
                        // arrived.
                        rl_bottom.setVisibility(View.VISIBLE);
                        initView();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        setTitle("文章详情");
        // Must run before getArticleById and getFirstCommentPage, since both send customerId with
        // their requests.
        customerId = SPUtil.getUserId(mContext);
        // Preview mode: the data comes from the BeautyModuleInfo singleton, and the comment,
        // bottom and top areas are hidden because there is no article on the server to act on.
        if (status == 1) {
            dataBean = BeautyModuleInfo.getInstance().initDataBean();
            ll_no_comment.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            ll_comment_total.setVisibility(View.GONE);
            rl_top.setVisibility(View.GONE);
            initView();
        } else {
            setRight(R.menu.menu_right_share);
            ll_comment_total.setVisibility(View.VISIBLE);
            getArticleById();
            parentViewProvider = new ParentViewProvider();
            childViewProvider = new ChildViewProvider();
            moreViewProvider = new MoreViewProvider();
            items = new Items();
            adapter = new MultiTypeAdapter(items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_comment.setLayoutManager(layoutManager);
            // Each row class needs its provider registered here before any row of that class is
            // bound. An unregistered class in items has no view to bind to.
            adapter.register(ParentComment.class, parentViewProvider);
            adapter.register(ChildComment.class, childViewProvider);
            adapter.register(LoadMoreBean.class, moreViewProvider);
            rv_comment.setVisibility(View.VISIBLE);
            // Requests the first 20 top-level comments. The response clears firstComments and
            // rebuilds items.
            getFirstCommentPage(1);
            rv_comment.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            parentViewProvider.onClickParentInterface = new ParentViewProvider.onClickParent() {
                @Override
                public void onClickParent(View item, ParentComment parent, int position) {
                    // bottomCommentPopup is read when the click happens, so it only has to exist
                    // by the first click; it is created further down in this method.
                    tv_report_pop = (TextView) bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                    replyUserId = parent.customerId;
                    // The popup's second action reads "删除" (delete) when the clicked comment is
                    // the user's own, and "举报" (report) otherwise. isMyComment records which of
                    // the two the action will do.
                    if (customerId.equals(String.valueOf(replyUserId))) {
                        isMyComment = true;
                        tv_report_pop.setText("删除");
                    } else {
                        isMyComment = false;
                        tv_report_pop.setText("举报");
                    }
                    bottomCommentPopup.showAtLocation(item, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.6f);
                    L.i("parentcommentid_parent=" + parent.commentId + position);
                    // Both ids are set to the clicked comment, so a reply written from the popup
                    // hangs directly under this top-level comment.
                    replyId = parent.commentId;
                    parentCommentId = parent.commentId;  //找到所点击的评论
                    targetPosition = position + 1;
                }
            };

            parentViewProvider.onClickParentCirInterface = new ParentViewProvider.onClickParentCir() {
                @Override
                public void onClickCir(View item, ParentComment parent, int position) {
                    // The author's id and follow state go to the profile screen as strings.
                    PersonPublishAndCollectionActivity.start(mContext, parent.customerId + "", parent.focusOrNot);
                }
            };

            childViewProvider.onClickChildInterface = new ChildViewProvider.onClickChild() {
                @Override
                public void onClickChild(View item, ChildComment child, int position) {
                    tv_report_pop = (TextView) bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                    // Same choice between delete and report as for top-level rows, this time based
                    // on the reply's author.
                    replyUserId = child.customerId;
                    Log.d("bzk==== ", "onClickChild: parentCommentId = " + child.parentCommentId + "replyId =" + child.replyId);
                    if (customerId.equals(String.valueOf(replyUserId))) {
                        isMyComment = true;
                        tv_report_pop.setText("删除");
                    } else {
                        isMyComment = false;
                        tv_report_pop.setText("举报");
                    }
                    bottomCommentPopup.showAtLocation(item, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.6f);
                    L.i("parentcommentid_child=" + child.parentCommentId + position);
                    replyId = child.commentId;
                    // replyId points at the clicked reply while parentCommentId keeps its
                    // top-level comment. A reply to a reply therefore stays in the same thread.
                    parentCommentId = child.parentCommentId;    //找到所点击的第一条评论
                    targetPosition = position + 1;
                }
            };

            childViewProvider.onClickChildCirInterface = new ChildViewProvider.onClickChildCir() {
                @Override
                public void onClickChildCir(View item, ChildComment child, int position) {
                    PersonPublishAndCollectionActivity.start(mContext, child.customerId + "", child.focusOrNot);
                }
            };

            moreViewProvider.onLoadMoreInterface = new MoreViewProvider.onLoadMore() {
                @Override
                public void onLoadMore(int position, FirstCommentBean result) {
                    // position is the index in items of the LoadMoreBean row that was clicked.
                    // getSecondCommentPage uses it as the anchor for expanding or collapsing.
                    getSecondCommentPage(result, position, result.commentId);
                }
            };


            //底部评论与举报
            bottomCommentPopup = new BottomCommentPopup(mContext);
            //底部弹窗消失监听
            bottomCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity whenever the comment popup closes, however it
                    // was closed.
                    backgroundAlpha(1f);
                }
            });
            // The popup's actions are wired only when its menu view exists; otherwise the popup
            // opens with inert rows.
            if (bottomCommentPopup.getMenuView() != null) {
                rl_comment_pop = (RelativeLayout) bottomCommentPopup.getMenuView().findViewById(R.id.rl_comment_pop);
                rl_report_pop = (RelativeLayout) bottomCommentPopup.getMenuView().findViewById(R.id.rl_report_pop);
                rl_dismiss_pop = (RelativeLayout) bottomCommentPopup.getMenuView().findViewById(R.id.rl_dismiss_pop);
                rl_comment_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomCommentPopup.dismiss();
                        Log.d("bzk==", "onClick:回复父评论  replyId = " + replyId + " parentCommentId =" + parentCommentId);
                        // childId is always 0 from this popup. The ids recorded by the last row
                        // click decide what the comment replies to.
                        goComment(replyId, parentCommentId, 0);
                    }
                });
                rl_report_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Own comments are deleted right away. Other users' comments open the
                        // report popup over the current one, with the background dimmed again.
                        if (isMyComment) {
                            deleteComment();
                        } else {
                            bottomReportPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            backgroundAlpha(0.6f);
                        }
                    }
                });
                rl_dismiss_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomCommentPopup.dismiss();
                        backgroundAlpha(1f);
                    }
                });
            }

            bottomReportPopup = new BottomReportPopup(mContext);
            // Closing the report popup also restores opacity, just as closing the comment popup
            // does.
            bottomReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            if (bottomReportPopup.getMenuView() != null) {
                rl_advert_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
                rl_illegal_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
                rl_noFriend_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
                rl_other_pop = (RelativeLayout) bottomReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
                rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three fixed report categories are submitted directly with empty
                        // report content, each against the last clicked comment id.
                        toReport(customerId, "" + replyId, "广告内容", "");
                        bottomReportPopup.dismiss();
                    }
                });
                rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toReport(customerId, "" + replyId, "违法违规", "");
                        bottomReportPopup.dismiss();
                    }
                });
                rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toReport(customerId, "" + replyId, "不友善内容", "");
                        bottomReportPopup.dismiss();
                    }
                });
                rl_other_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Other" needs a free-text reason, so it opens CommentReportActivity with
                        // the type and ids instead of submitting from here.
                        Intent intent = new Intent(mContext, CommentReportActivity.class);
                        intent.putExtra("type", "其他");
                        intent.putExtra("replyId", "" + replyId);
                        intent.putExtra("customerId", customerId);
                        startActivityForResult(intent, FROM_REPORT);
                        bottomReportPopup.dismiss();
                    }
                });

            }

        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha applies to the whole window. 0.6 fades the screen while a popup is up, and 1f
        // restores it. FLAG_DIM_BEHIND is added again on every call.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Page 1 clears firstComments before adding, and any other page value appends. The request
     * asks for that page of 20 top-level comments. The list is then rebuilt from firstComments and the
     * empty-state layout shown when it has none.
     */
    private void getFirstCommentPage(int page) {
        PXSJApi.getFirstCommentPage(page, 20, articleId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getfirstcommentpage.t=" + t);
                try {
                    // The parsed result is not used. The call only matters because it can throw
                    // CodeNotZeroException, which skips everything below.
                    JsonCommon.paseCommonBean(t);
                    //展示评论数据
                    PagingBean pb = JsonCommon.PasePagingBean(t, FirstCommentBean.class);
                    // The counter shows the server's total, not how many rows are loaded. A
                    // totalSize of 45 shows "共45条" even when only 20 rows exist.
                    allCount = pb.totalSize;
                    tv_newcomment_count.setText("共" + allCount + "条");
                    pb.content.size();
                    if (page != 1) {
                        for (int index = 0; index < pb.content.size(); index++) {
                            firstComments.add((FirstCommentBean) pb.content.get(index));
                        }
                    } else {
                        firstComments.clear();
                        for (int index = 0; index < pb.content.size(); index++) {
                            firstComments.add((FirstCommentBean) pb.content.get(index));
                        }
                    }
                    // The empty-state layout follows the accumulated list, so an empty later page
                    // does not bring it back while earlier comments remain.
                    if (firstComments.size() == 0) {
                        ll_no_comment.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_comment.setVisibility(View.GONE);
                    }
                    // Rebuilds items from firstComments alone, so any replies expanded through
                    // getSecondCommentPage disappear on every reload.
                    setFirstData();
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads page bean.page of up to 20 replies under parentCommentId and edits items in place
     * around position. It either collapses the thread to one reply or inserts the loaded replies
     * and toggles the row's text.
     */
    private void getSecondCommentPage(FirstCommentBean bean, int position, long parentCommentId) {
        PXSJApi.getSecondCommentPage(bean.page, 20, articleId, parentCommentId + "", customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getsecondcommentpage.t=" + t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        PagingBean pb = JsonCommon.PasePagingBean(t, SecondCommentBean.class);
                        allCount = pb.totalSize;
                        // An empty page only triggers a refresh here. Execution still continues
                        // into the expand or collapse logic below.
                        if (pb.content.size() == 0) {
                            L.i("走了");
                            adapter.notifyDataSetChanged();
                        }
                        // secondComments is a scratch list reused by every response, so it is
                        // cleared before this page's replies go in.
                        secondComments.clear();
                        int insertPosition = position;
                        // Collapse path, taken when the row reads "收起更多评论" (collapse). It walks
                        // back from position removing rows until it reaches the ParentComment. For
                        // example, [P, C1, C2, C3, M] with position 4 removes M, C3, C2 and C1 in
                        // turn and stops at index 0. It then inserts the page's first reply at 1
                        // and a "查看更多评论" (view more) row at 2, leaving [P, A, M].
                        if (bean.getMoreText().equals("收起更多评论")) {  //点击收起操作
                            while (true) {
                                if (!(items.get(insertPosition) instanceof ParentComment)) {
                                    items.remove(insertPosition);
                                    insertPosition--;
                                } else {
                                    break;
                                }
                            }
                            insertPosition++;
                            secondComments.add((SecondCommentBean) pb.content.get(0));
                            items.add(insertPosition, new ChildComment(secondComments.get(0).commentText, secondComments.get(0).commentImg, secondComments.get(0).nickName, secondComments.get(0).customerId, secondComments.get(0).dateStr,
                                    secondComments.get(0).commentId, secondComments.get(0).parentCommentId, secondComments.get(0).replyId, secondComments.get(0).replyNickname, secondComments.get(0).replyCommentSon, secondComments.get(0).focusOrNot,
                                    secondComments.get(0).getIfMasterVo().isIfMaster(), secondComments.get(0).getIfMasterVo().getLevelSort(), secondComments.get(0).getIfMasterVo().getLevelName()));
                            insertPosition++;
                            bean.setMoreText("查看更多评论");
                            items.add(insertPosition, new LoadMoreBean(bean.getMoreText(), bean));
                        } else {
                            // Expand path. It removes the LoadMoreBean row, reverses the replies
                            // and inserts each one at insertPosition, moving insertPosition forward
                            // after each.
                            for (int index = 0; index < pb.content.size(); index++) {
                                secondComments.add((SecondCommentBean) pb.content.get(index));
                            }
                            if (secondComments.size() > 0) {
                                items.remove(position);
                                Collections.reverse(secondComments);
                                int n = 0;
                                // On page 1, n is 1, so the loop skips the last reversed entry,
                                // which is the first reply the server returned. For example,
                                // replies [A, B, C] reverse to [C, B, A]. With position 2 in [P,
                                // C1, M], M is removed, and C and B are inserted at 2 and 3.
                                if (pb.pageIndex == 1) {
                                    n = 1;
                                }
                                for (int index = 0; index < secondComments.size() - n; index++) {
                                    L.i("sercond.commenttext=" + secondComments.get(index).commentText + bean.page);
                                    items.add(insertPosition, new ChildComment(secondComments.get(index).commentText, secondComments.get(index).commentImg, secondComments.get(index).nickName, secondComments.get(index).customerId, secondComments.get(index).dateStr,
                                            secondComments.get(index).commentId, secondComments.get(index).parentCommentId, secondComments.get(index).replyId, secondComments.get(index).replyNickname, secondComments.get(index).replyCommentSon, secondComments.get(index).focusOrNot,
                                            secondComments.get(index).getIfMasterVo().isIfMaster(), secondComments.get(index).getIfMasterVo().getLevelSort(), secondComments.get(index).getIfMasterVo().getLevelName()));
                                    insertPosition++;
                                }
                                // The more-row is put back only when this page holds at least two
                                // replies. Its text flips each time, so on this path "查看更多评论"
                                // becomes "收起更多评论".
                                if (secondComments.size() > 1) {
                                    if (bean.getMoreText().equals("收起更多评论")) {
                                        bean.setMoreText("查看更多评论");
                                    } else {
                                        bean.setMoreText("收起更多评论");
                                    }
                                    items.add(insertPosition, new LoadMoreBean(bean.getMoreText(), bean));  //收起更多评论
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (c.code != null && c.code == 100403) {
                        // Code 100403 closes every activity and opens the login screen. The same
                        // handling appears in each callback below that checks codes.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * replyId and parentCommentId of 0 mean a comment on the article itself, and non-zero ids mean a reply
     * to that comment. The text is read when the popup has finished closing.
     */
    private void goComment(long replyId, long parentCommentId, long childId) {
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {  //dismiss、onDismiss 是消失结束后的回调
                        // The popup's text is read only once it has fully closed, as its onDismiss
                        // callback documents.
                        String comment = textBottomPopup.getComment();
                        if (textBottomPopup.getIsComment()) {
                            // The flag is cleared before submitting, so only a dismiss that the
                            // popup marked as a comment sends a request. A blank text only shows a
                            // toast.
                            textBottomPopup.setIsComment(false);
                            if (!comment.isEmpty()) {
                                commentAndReply(comment, replyId, parentCommentId, childId);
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
     * Posts a comment or reply, sending the ids as decimal strings, where "0" means none. On
     * success it reloads page 1 and bumps the local comment count.
     */
    private void commentAndReply(String comment, long replyId, long parentCommentId, long childId) {
        L.i("replyid=" + replyId + "parentcommentId=" + parentCommentId);
        PXSJApi.commentAndReply(customerId, articleId, comment, "" + replyId, "" + parentCommentId, "" + childId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("commentandreply.t=" + t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                        // Both branches reload top-level page 1. The reply branch also refreshes
                        // the adapter at once, before that reload's response arrives.
                        if (replyId != 0 && parentCommentId != 0) {
                            //回复评论
                            getFirstCommentPage(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            //评论文章
                            getFirstCommentPage(1);
                        }
                        // The pre-increment updates the bean and the label together. For example,
                        // 12 becomes 13 without fetching the article again.
                        tv_comment_count.setText(StringUtils.toNumber(++dataBean.getData().articleComment));
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "评论失败");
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
     * Flattens firstComments into items: one ParentComment per top-level comment, followed by its
     * embedded replies. Each embedded reply row is followed by a LoadMoreBean row bound to the
     * parent bean, whose text and page drive getSecondCommentPage.
     */
    private void setFirstData() {
        items.clear();
        for (FirstCommentBean firstCommentBean : firstComments) {
            items.add(new ParentComment(firstCommentBean.commentText, firstCommentBean.commentImg, firstCommentBean.nickName, firstCommentBean.customerId,
                    firstCommentBean.dateStr, firstCommentBean.commentId, firstCommentBean.focusOrNot, firstCommentBean.getIfMasterVo().isIfMaster(),
                    firstCommentBean.getIfMasterVo().getLevelSort(), firstCommentBean.getIfMasterVo().getLevelName()));
            if (firstCommentBean.secondCommentVo != null && firstCommentBean.secondCommentVo.size() > 0) {
                for (SecondCommentBean secondCommentBean : firstCommentBean.secondCommentVo) {
                    items.add(new ChildComment(secondCommentBean.commentText, secondCommentBean.commentImg, secondCommentBean.nickName, secondCommentBean.customerId,
                            secondCommentBean.dateStr, secondCommentBean.commentId, secondCommentBean.parentCommentId, secondCommentBean.replyId, secondCommentBean.replyNickname,
                            secondCommentBean.replyCommentSon, secondCommentBean.focusOrNot, secondCommentBean.getIfMasterVo().isIfMaster(), secondCommentBean.getIfMasterVo().getLevelSort(),
                            secondCommentBean.getIfMasterVo().getLevelName()));
                    items.add(new LoadMoreBean(firstCommentBean.getMoreText(), firstCommentBean));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //删除我的文章评论
    private void deleteComment() {
        // Deletes the comment whose id is in replyId, that is, the last row clicked.
        PXSJApi.deleteMyComment(String.valueOf(replyId), customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Both popups are closed before the response is parsed, so they close on success,
                // error codes and parse failure alike. onFailure below does the same.
                if (bottomReportPopup.isShowing()) {
                    bottomReportPopup.dismiss();
                }
                if (bottomCommentPopup.isShowing()) {
                    bottomCommentPopup.dismiss();
                }
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        // Posts the hide event and then reloads comment page 1, so the deleted
                        // comment drops out of the list.
                        postHideEvent();
                        getFirstCommentPage(1);
                        // The count is decremented only while it is above 0, so the displayed
                        // total never goes below 0.
                        if (dataBean.getData().articleComment > 0) {
                            tv_comment_count.setText(StringUtils.toNumber(--dataBean.getData().articleComment));
                        }
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (bottomReportPopup.isShowing()) {
                    bottomReportPopup.dismiss();
                }
                if (bottomCommentPopup.isShowing()) {
                    bottomCommentPopup.dismiss();
                }
                T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    private void postHideEvent() {
        // Posts AnyEvent 106 on the default EventBus. It is sent after a comment is deleted here
        // and after the article is deleted.
        AnyEvent event = new AnyEvent(106);
        EventBus.getDefault().post(event);
    }

    //type 1点赞 2收藏
    public void goLikeOrCollect(String type) {
        // The same request serves both on and off. c.data must be an Integer, where 1 means the
        // new state is on. For likes, articleId must parse as an int to build the UpdateEvent.
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        int newState = (Integer) c.data;
                        if (type.equals("1")) { //点赞
                            if (newState == 1) {
                                T.showToastInGravity(mContext, Gravity.CENTER, "点赞成功");
                                EventBus.getDefault().post(new UpdateEvent(true, Integer.parseInt(articleId)));
                            } else {
                                EventBus.getDefault().post(new UpdateEvent(false, Integer.parseInt(articleId)));
                                T.showToastInGravity(mContext, Gravity.CENTER, "取消点赞成功");
                            }
                        } else {
                            if (newState == 1) {
                                T.showToastInGravity(mContext, Gravity.CENTER, "收藏成功");
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "取消收藏成功");
                            }
                        }
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                    // Re-fetches the article after every parsed response, so the like and collect
                    // icons and counts come from the server rather than being toggled here.
                    getArticleById();
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "操作失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Reports a comment with a category and optional text. On success it shows a tip dialog that
     * closes itself after 3000 ms.
     */
    private void toReport(String customerId, String commentId, String reportType, String reportContent) {
        PXSJApi.toReport(customerId, commentId, reportType, reportContent, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        showTipDialog = new ShowTipDialog(mContext).builder().setView(R.drawable.img_report_success_v2, "举报成功");
                        showTipDialog.show();
                        // A local copy is captured so the timer closes the dialog shown here, even
                        // if showTipDialog is reassigned by a later report.
                        final ShowTipDialog shownDialog = showTipDialog;
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                // Cancelling the timer after its single run lets its background
                                // thread end.
                                timer.cancel();
                            }
                        }, 3000);
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "举报失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "举报失败");
            }
        });
    }

    /**
     * Fills the screen from dataBean. It is shared by preview mode (status 1) and by each article
     * fetch, and the follow, counts and author parts run only outside preview.
     */
    private void initView() {
        // The tips heading is hidden when tips are null or empty. Nothing here makes it visible
        // again.
        if (dataBean.getData().getArticleTips() == null || dataBean.getData().getArticleTips().equals("")) {
            tv_tips_title.setVisibility(View.GONE);
        }
        tv_beauty_title.setText(dataBean.getData().getArticleTitle());    //标题
        tv_beauty_detail.setText(dataBean.getData().getArticleContent());  //文章细节,内容
        tv_tips.setText(dataBean.getData().getArticleTips()); //文章要点，提醒
        btn_category1.setText(dataBean.getData().getArticleCateName());       //文章分类类型
        if (status == 1) {
            // Preview mode shows the local cover from getArticleCoverTrue.
            dataBean.getData().getArticleCoverTrue().substring(dataBean.getData().getArticleCoverTrue().length() - 3);
            iv_title_cover.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(dataBean.getData().getArticleCoverTrue()).into(iv_title_cover);   //文章封面
        } else {
            // With a file present, it is loaded into the cover view. The cover URL loaded at the
            // end of this branch targets the same view.
            if (dataBean.getData().getArticleFile() != null) {
                dataBean.getData().getArticleFile().substring(dataBean.getData().getArticleFile().length() - 3);
                iv_title_cover.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(mContext, dataBean.getData().getArticleFile(), iv_title_cover);   //文章文件
            }
            if (dataBean.getData().collect) {
                iv_collect.setImageResource(R.drawable.img_collection_detail_true_v2);
            } else {
                iv_collect.setImageResource(R.drawable.img_collection_detail_false_v2);
            }
            if (dataBean.getData().praise) {
                iv_like.setImageResource(R.drawable.img_like_detail_true_v2);
            } else {
                iv_like.setImageResource(R.drawable.img_like_detail_false_v2);
            }
            tv_collect_count.setText(StringUtils.toNumber(dataBean.getData().articleCollect));
            tv_comment_count.setText(StringUtils.toNumber(dataBean.getData().articleComment));
            tv_like_count.setText(StringUtils.toNumber(dataBean.getData().articlePraise));
            if (dataBean.getData().customerImg != null) {
                GlideUtil.loadImage(mContext, dataBean.getData().customerImg, cir_view, R.drawable.cir_default_white);
            }
            if (dataBean.getData().getIfMasterVo().isIfMaster()) {
                iv_level.setVisibility(View.VISIBLE);
                GlideUtil.loadTeacherImage(mContext, dataBean.getData().getIfMasterVo().getLevelSort(), iv_level);
            } else {
                iv_level.setVisibility(View.GONE);
            }
            if (dataBean.getData().customerNickname != null) {
                tv_customerName.setText(dataBean.getData().customerNickname);      //用户名
            }
            // focusOrNot must be non-null here, since isFocus.equals is called on it just below.
            isFocus = dataBean.getData().focusOrNot;
            isSelf = dataBean.getData().mySelf;
            // An author viewing their own article gets the delete control instead of the follow
            // control.
            if (isSelf) {
                rl_delete.setVisibility(View.VISIBLE);
                rl_focus.setVisibility(View.GONE);
            } else {
                rl_delete.setVisibility(View.GONE);
                rl_focus.setVisibility(View.VISIBLE);
            }
            if (isFocus.equals("0")) {
                rl_focus.setBackgroundResource(R.drawable.background_focus_detail_false_v2);
                tv_focus.setText("关注");
                tv_focus.setTextColor(getResources().getColor(R.color.white));
            } else {
                rl_focus.setBackgroundResource(R.drawable.background_focus_detail_true_v2);
                tv_focus.setText("已关注");
                tv_focus.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
            }
            Glide.with(mContext).load(dataBean.getData().getArticleCover()).into(iv_title_cover);
        }

        // Only module types "1" and "4" are shown, and others are skipped. Each matching module
        // with entries builds a new adapter, so a later module of the same type replaces an
        // earlier one.
        if (dataBean.getData().getBeautyMakeupModuleList().size() > 0) {
            for (BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList beautyMakeupModuleList : dataBean.getData().getBeautyMakeupModuleList()) {
                if (beautyMakeupModuleList.getModuleType() != null) {
                    if (beautyMakeupModuleList.getModuleType().equals("1")) {    //美妆风格
                        if (beautyMakeupModuleList.getModuleDetailList().size() > 0) {
                            rvModuleStyle.setVisibility(View.VISIBLE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            rvModuleStyle.setLayoutManager(linearLayoutManager);
                            // Mode 1 renders the style module's detail list. Mode 2 below renders
                            // the inventory list, and each adapter also gets status.
                            moduleStyleAdapter = new BeautyShowAdapter(this, beautyMakeupModuleList, 1,status);
                            rvModuleStyle.setAdapter(moduleStyleAdapter);
                            moduleStyleAdapter.notifyDataSetChanged();
                        }
                    } else if (beautyMakeupModuleList.getModuleType().equals("4")) {   //文章清单
                        if(beautyMakeupModuleList.getInventoryDetailList().size()>0){
                            ll_article_list.setVisibility(View.VISIBLE);
                            tv_article_list.setVisibility(View.VISIBLE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                            rv_module_list.setLayoutManager(linearLayoutManager);
                            moduleListAdapter = new BeautyShowAdapter(this, beautyMakeupModuleList, 2,status);
                            rv_module_list.setAdapter(moduleListAdapter);
                            moduleListAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        }
    }

    //关注
    private void goFocus() {
        // Follows customerFollowId. On code 0 it switches the button to the followed look.
        PXSJApi.goFocus(customerId, customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        rl_focus.setBackgroundResource(R.drawable.background_focus_detail_true_v2);
                        tv_focus.setText("已关注");
                        tv_focus.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
                        // isFocus takes the server's value only when data is a String; otherwise
                        // it keeps its previous value.
                        if (c.data instanceof String) {
                            isFocus = (String) c.data;
                        }
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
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

    //取消关注
    private void cancelFocus() {
        // Unfollows customerFollowId. On code 0 it restores the follow look and sets isFocus to
        // "0", so the next tap follows again.
        PXSJApi.cancelFocus(customerId, customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        rl_focus.setBackgroundResource(R.drawable.background_focus_detail_false_v2);
                        tv_focus.setText("关注");
                        tv_focus.setTextColor(getResources().getColor(R.color.white));
                        isFocus = "0";
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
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

    //删除文章
    private void deleteArticle() {
        // Deletes the article. On success it posts the hide event and closes this screen.
        L.i("articleId=" + articleId);
        PXSJApi.deleteMyArticle(articleId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("AritcleDetailActivity" + t);
                try {
                    CommonBean c = JsonCommon.paseCommonBean(t);
                    if (c.code != null && c.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        postHideEvent();
                        finish();
                    } else if (c.code != null && c.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, c.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }
    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在分享...");
        progressDialog.show();
        new Thread(new DownloadImage()).start();
    }

    @Override
    @OnClick({R.id.rl_comment, R.id.ll_comment, R.id.ll_like, R.id.ll_collect, R.id.cir_view, R.id.rl_focus, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // Deletion asks for confirmation first. Only the confirm button calls
                // deleteArticle, and both buttons close the dialog.
                deleteDialog = new DeleteRecordDialog(mContext).builder()
                        .setView("确定删除这条内容吗", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteArticle();  //删除当前文章
                                deleteDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });
                deleteDialog.show();
                break;
            case R.id.rl_focus:
                // The look set here matches the current state. The request's success handler then
                // flips it, so a failed request leaves the button unchanged.
                if (isFocus.equals("0")) {
                    rl_focus.setBackgroundResource(R.drawable.background_focus_detail_false_v2);
                    tv_focus.setText("关注");
                    tv_focus.setTextColor(getResources().getColor(R.color.white));
                    goFocus();
                } else {
                    rl_focus.setBackgroundResource(R.drawable.background_focus_detail_true_v2);
                    tv_focus.setText("已关注");
                    tv_focus.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
                    cancelFocus();
                }
                break;
            case R.id.cir_view:
                PersonPublishAndCollectionActivity.start(mContext, customerFollowId, isFocus);
                break;
            case R.id.ll_like:
                // Both branches send type "1", and the response's state decides whether the toast
                // reports a like or an unlike.
                if (isLike) {
                    goLikeOrCollect("1");//取消点赞
                } else {
                    goLikeOrCollect("1");//点赞
                }
                break;
            case R.id.ll_collect:
                if (isCollect) {
                    goLikeOrCollect("2");//取消收藏
                } else {
                    goLikeOrCollect("2");//收藏
                }
                break;
            case R.id.ll_comment:
                // Both comment entry points pass 0 for every id, which posts a comment on the
                // article itself rather than a reply.
                goComment(0, 0, 0);
                break;
            case R.id.rl_comment:
                goComment(0, 0, 0);
                break;
        }
    }
    /**
     * Created in a field initializer, so it binds to the main thread's looper and handles share
     * results there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Message 200 carries the decoded cover bitmap in msg.obj, which is used as
                    // the share thumbnail along with the nickname, title and shareData.
                    WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 2, dataBean.getData().customerNickname, dataBean.getData().getArticleTitle(), shareData, (Bitmap) msg.obj);
                    break;

                case 404:
                    T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
                    break;
            }
            // The progress dialog is dismissed after both the 200 and 404 results.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };
    /**
     * Downloads the article cover on the worker thread started by onRightText and reports through
     * showUiImage. A bitmap yields message 200, and a non-OK response or any exception yields 404.
     */
    class DownloadImage implements Runnable {

        public void showUiImage(int code, Bitmap bitmap) {
            Message message = mHandler.obtainMessage(code);
            message.obj = bitmap;
            // Every result reaches the handler 2000 ms after the download finishes, whether it
            // succeeded or failed.
            mHandler.sendMessageDelayed(message, 2000);
        }

        @Override
        public void run() {
            try {
                // A null or malformed cover URL throws here and ends in the catch below, which
                // reports 404.
                URL url = new URL(dataBean.getData().getArticleCover());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    // Connecting is limited to 5000 ms. No read timeout is set.
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        Bitmap bitmap;
                        try {
                            // decodeStream returns null for data it cannot decode, and that null
                            // is still sent as message 200.
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        showUiImage(200, bitmap);
                    } else {
                        showUiImage(404, null);
                    }
                } finally {
                    // The connection is released in finally, whether decoding succeeded or threw.
                    connection.disconnect();
                }


            } catch (Exception e) {
                e.printStackTrace();
                showUiImage(404, null);
            }

        }
    }
}
