/*
 * Shows one article (a video or an image carousel, with author, title, text and
 * like/collect/comment counts) and its paged two-level comment thread. It also lets the user like,
 * collect, share, delete, comment, reply and report. initData builds a MultiTypeAdapter over the
 * shared items list. getArticleById then fills detailBean and the header views through setData,
 * while getFirstCommentPage fills firstComments and rebuilds items through setFirstData;
 * getSecondCommentPage splices reply rows into items around a tapped "more" row. Tapping a comment
 * stores replyId, parentCommentId and replyUserId in fields that the popup's reply, delete and
 * report actions read later. Each server reply is parsed with JsonCommon: code 0 updates state,
 * 100403 opens login, and other codes show the message.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bumptech.glide.Glide;
import com.kymjs.rxvolley.client.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.ChildViewProvider;
import com.jalrivo.mirrorreality.adapter.MoreViewProvider;
import com.jalrivo.mirrorreality.adapter.ParentViewProvider;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.ArticleDetailBean;
import com.jalrivo.mirrorreality.bean.ChildComment;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.FirstCommentBean;
import com.jalrivo.mirrorreality.bean.LoadMoreBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.bean.ParentComment;
import com.jalrivo.mirrorreality.bean.SecondCommentBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.StringUtils;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.widget.BottomCommentPopup;
import com.jalrivo.mirrorreality.widget.BottomReportPopup;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.CustomEditTextBottomPopup;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.ImagesViewPager;
import com.jalrivo.mirrorreality.widget.ListenScrollView;
import com.jalrivo.mirrorreality.widget.ShowTipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ypx.imagepicker.bean.ImageItem;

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
import org.greenrobot.eventbus.Subscribe;

public class ArticleDetailActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.ll_top)
    LinearLayout ll_top;
    //用户头像
    @InjectView(R.id.cir_view)
    CircleImageView cir_view;
    //等级图标
    @InjectView(R.id.iv_level)
    ImageView iv_level;
    //用户名称
    @InjectView(R.id.tv_customerName)
    TextView tv_customerName;
    /**
     * rl_comment and ll_comment share one case in onClick, and both open an input for a new
     * top-level comment.
     */
    @InjectView(R.id.rl_comment)
    RelativeLayout rl_comment;
    //喜欢
    @InjectView(R.id.ll_like)
    LinearLayout ll_like;
    //喜欢图片
    @InjectView(R.id.iv_like)
    ImageView iv_like;
    //喜欢数量
    @InjectView(R.id.tv_like_count)
    TextView tv_like_count;
    //评论
    @InjectView(R.id.ll_comment)
    LinearLayout ll_comment;
    //评论数量
    @InjectView(R.id.tv_comment_count)
    TextView tv_comment_count;
    //收藏
    @InjectView(R.id.ll_collect)
    LinearLayout ll_collect;
    //收藏
    @InjectView(R.id.iv_collect)
    ImageView iv_collect;
    //收藏数量
    @InjectView(R.id.tv_collect_count)
    TextView tv_collect_count;
    /**
     * Displays items through adapter. In initData, header is attached to this list so the article
     * content scrolls together with the comments.
     */
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    @InjectView(R.id.header)
    RecyclerViewHeader header;
    //轮播图
    @InjectView(R.id.viewpager)
    ImagesViewPager viewPager;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    /**
     * Shows the totalSize of the last successful first-comment page as 共N条, for example 共37条 when
     * totalSize is 37.
     */
    @InjectView(R.id.tv_newcomment_count)
    TextView tv_newcomment_count;
    /**
     * Pull-down reloads page 1 and pull-up requests page + 1. Every response path of
     * getFirstCommentPage stops both spinners.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tapping this opens the delete confirmation. Its container rl_delete is visible only when
     * detailBean.mySelf is true.
     */
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    @InjectView(R.id.rl_vp)
    RelativeLayout rl_vp;
    /**
     * Used only when detailBean.fileType is "2". For any other type it is hidden and viewPager
     * shows the images.
     */
    @InjectView(R.id.video_view)
    VideoView video_view;
    /**
     * Play overlay. It is hidden in initData and shown when the video is paused by a tap or by
     * scrolling, or when playback completes.
     */
    @InjectView(R.id.iv_video_play)
    ImageView iv_video_play;
    /**
     * Placeholder made visible when firstComments is empty after a successful first-comment load.
     */
    @InjectView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;
    /**
     * Its bottom edge is the scroll position past which the sv_top listener pauses the video.
     */
    @InjectView(R.id.rl_video_area)
    RelativeLayout rl_video_area;
    @InjectView(R.id.sv_top)
    ListenScrollView sv_top;
    /**
     * Shown as #title# only when detailBean.topicTittle is non-null, and hidden otherwise.
     */
    @InjectView(R.id.tv_topic)
    TextView tv_topic;
    @InjectView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @InjectView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Visible only when the author's IfMasterVo says they are a master. Tapping it opens the
     * teacher page for customerFollowId.
     */
    @InjectView(R.id.tv_consult)
    TextView tv_consult;
    @InjectView(R.id.tv_time)
    TextView tv_time;


    /**
     * Rows of bottomCommentPopup, looked up in initData. They stay null if the popup's menu view
     * is null.
     */
    private RelativeLayout rl_comment_pop;
    private RelativeLayout rl_report_pop;
    private RelativeLayout rl_dismiss_pop;
    /**
     * Rows of bottomReportPopup, one per report reason, also looked up in initData.
     */
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;
    /**
     * The three providers draw ParentComment, ChildComment and LoadMoreBean rows. initData
     * installs their click callbacks.
     */
    private ChildViewProvider childViewProvider;
    private ParentViewProvider parentViewProvider;
    private MoreViewProvider moreViewProvider;
    private BottomCommentPopup bottomCommentPopup;
    private BottomReportPopup bottomReportPopup;
    /**
     * Rebuilt from detailBean.articleFile each time setData shows an image article, then handed to
     * viewPager.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    private DeleteRecordDialog deleteDialog;

    /**
     * Null until the first successful getArticleById. The share, like, collect and comment-count
     * paths read it, so they expect the article to be loaded.
     */
    private ArticleDetailBean detailBean;
    /**
     * Comes from the intent extra. It is sent with every article and comment request, and parsed
     * as an int when an UpdateEvent is posted.
     */
    private String articleId;
    /**
     * Current user's id from SPUtil, set in initData. It is sent with requests and compared with
     * comment authors to choose between delete and report.
     */
    private String customerId;
    private boolean isLike = false;
    private boolean isCollect = false;
    /**
     * Holds the top-level comments of every page loaded so far. A page-1 response replaces its
     * contents and later pages append; setFirstData turns it into rows.
     */
    private List<FirstCommentBean> firstComments = new ArrayList<>();
    /**
     * Scratch list that each getSecondCommentPage response clears and refills before its rows are
     * spliced into items.
     */
    private List<SecondCommentBean> secondComments = new ArrayList<>();
    /**
     * Author id from the intent. It is used to open the author's profile and the teacher page.
     */
    private String customerFollowId;
    private boolean isSelf;
    /**
     * Author follow state as a string, copied from detailBean.focusOrNot in setData and passed
     * along when the profile is opened.
     */
    private String isFocus;
    private boolean videoIsComplete = false;
    private int allCount;
    /**
     * Number of the last requested first-comment page. Refresh and onRestart set it to 1 and
     * load-more adds 1; a failed request for a page above 1 rolls it back to one less than that
     * page.
     */
    private int page = 1;
    /**
     * Set when a comment row is tapped. replyId is the tapped comment's id, parentCommentId is the
     * top-level comment it belongs to (equal to replyId for a top-level comment), and replyUserId
     * is its author.
     */
    private long replyId, parentCommentId, replyUserId;
    private String localUserId;
    private TextView tv_report_pop;
    private boolean isMyComment;
    private int targetPosition;
    /**
     * Flat row list behind adapter: each ParentComment followed by its reply and more rows. Code
     * changes it in place and then calls notifyDataSetChanged, because the adapter reads this same
     * list.
     */
    private Items items;
    private boolean isComment;
    private MultiTypeAdapter adapter;
    /**
     * Request code for CommentReportActivity. onActivityResult reacts only to this code together
     * with RESULT_OK.
     */
    private final int FROM_REPORT = 100;
    private ShowTipDialog showTipDialog;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity (the main thread) and can touch views. DownloadImage sends it what 200 with the
     * cover bitmap, or 404.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 200 means DownloadImage got an HTTP OK and decoded the cover, which is passed in
                // msg.obj together with the author's nickname, the article title and shareData.
                case 200:
                    //图片下载成功,分享
                    WxShareUtils.shareMini(mContext, "YOUR_WX_APP_ID", 0, detailBean.customerNickname, detailBean.articleTitle, shareData, (Bitmap) msg.obj);
                    break;
                case 404:
                    //图片下载失败
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
                    break;
            }
            // Runs after any what value, so the loading dialog opened by the share tap is closed
            // whether sharing went ahead or failed.
            dismissLoadingDialog();
        }
    };
    /**
     * JSON text of the data part of the article response, set in getArticleById and used as the
     * share payload.
     */
    private String shareData;

    /**
     * Registers with EventBus, and onDestroy unregisters. On API 21 and above it lets the layout
     * draw under a transparent status bar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN puts content behind the status bar, which is
            // why ll_top gets status-bar padding just after.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(ll_top, mContext);
        setStatusBar();
        localUserId = SPUtil.getUserId(mContext);
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Does anything only on API 23 and above, the level where light status-bar icons are
     * available; below that the bar keeps its default look.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.transparencyBar(this);
            //改变为亮色的状态栏
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    /**
     * Reads the two extras before the layout is set. A missing extra leaves the field null, and
     * the requests that use it then carry null.
     */
    @Override
    protected void beforeContentViewSet(Intent i) {
        articleId = i.getStringExtra("articleId");
        customerFollowId = i.getStringExtra("customerFollowId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_articledetail;
    }

    /**
     * Single handler for the nine views wired by the injector. Each case is chosen by the tapped
     * view's id.
     */
    @Override
    @OnClick({R.id.iv_back,R.id.cir_view,R.id.rl_comment, R.id.ll_like, R.id.ll_comment, R.id.ll_collect, R.id.tv_delete,R.id.iv_share,R.id.tv_consult})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cir_view:
                // isFocus is null until setData has run, so opening the profile before the article
                // loads passes null.
                PersonPublishAndCollectionActivity.start(mContext, customerFollowId, isFocus);
                break;
            case R.id.rl_comment:
            case R.id.ll_comment:
                // Zeros mean a new top-level comment: no reply target, no parent and no second
                // parent.
                goComment(0L, 0L, 0L);
                break;
            case R.id.ll_like:
                // Both like branches send type 1. The server's answer in goLikeOrCollect decides
                // whether the article ends up liked or not.
                if (isLike) {
                    goLikeOrCollect("1");
                } else {
                    goLikeOrCollect("1");
                }
                break;
            case R.id.ll_collect:
                if (isCollect) {
                    goLikeOrCollect("2");
                } else {
                    goLikeOrCollect("2");
                }
                break;
            case R.id.tv_delete:
                // Confirm deletes the article and closes the dialog; cancel only closes it. The
                // dialog is kept in a field so the listeners can dismiss it.
                deleteDialog = new DeleteRecordDialog(mContext).builder().setView("确定删除这条内容吗", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteArticle();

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
            case R.id.iv_share:
                // The dialog stays up until mHandler handles the download result, which is sent
                // with a 2000 ms delay.
                showLoadingDialog("准备分享...");
                //开启一个线程,用于下载图片
                new Thread(new DownloadImage()).start();

                break;
            case R.id.tv_consult:
                BuriedPointUtil.goMTAPointThing(mContext,"discover_case_result_click","咨询搭配师","OK");
                // Integer.parseInt throws NumberFormatException if customerFollowId is null or not
                // a decimal number.
                TeacherDetailActivity.start(mContext, Integer.parseInt(customerFollowId));
                break;
        }
    }

    /**
     * Downloads detailBean.articleCover with an HTTP GET and reports either the bitmap (200) or a
     * failure (404) to mHandler.
     */
    class DownloadImage implements Runnable {
        /**
         * Takes a Message from mHandler's pool, sets what to code and puts the bitmap, or null on
         * failure, in obj.
         */
        public void showUiImage(int code, Bitmap bitmap) {
            //通过handler发送图片数据
            Message message = mHandler.obtainMessage(code);
            message.obj = bitmap;
            // The 2000 ms delay means even a fast download shows the share screen or the failure
            // toast no sooner than two seconds after it finishes.
            mHandler.sendMessageDelayed(message, 2000);
        }

        @Override
        public void run() {
            try {
                // Reads detailBean on this worker thread. If the article has not loaded yet, the
                // NullPointerException falls into the catch below and reports 404.
                URL url = new URL(detailBean.articleCover);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                try {
                // Only the connect timeout is set, to 5000 ms; a server that does not accept in
                // time ends in the catch below.
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.setRequestMethod("GET");
                int responseCode = httpURLConnection.getResponseCode();
                // Any status other than 200, for example 302 or 500, reports 404 with no bitmap.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    Bitmap bitmap;
                    // The stream is closed in finally even if decoding throws, and the outer
                    // finally disconnects the connection on every path.
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                    showUiImage(200, bitmap);
                } else {
                    showUiImage(404, null);
                }
                } finally {
                    httpURLConnection.disconnect();
                }

            } catch (Exception e) {
                // Any exception from the URL, the connection, reading or decoding ends here as a
                // 404 message, so the loading dialog is still closed.
                e.printStackTrace();
                showUiImage(404, null);
            }
        }
    }

    /**
     * Asks the server to delete this article. On success it shows a toast, broadcasts event 106
     * and closes the screen.
     */
    private void deleteArticle() {
        L.i("articleId=" + articleId);
        PXSJApi.deleteMyArticle(articleId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("AritcleDetailActivity" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is checked for null before it is unboxed and compared. paseCommonBean
                    // can also throw CodeNotZeroException, which the catch turns into a failure
                    // toast.
                    if (result.code != null && result.code == 0) {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        // The event is posted before finish so subscribers hear about the deletion
                        // while this activity is still alive.
                        postHideEvent();
                        finish();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    /**
     * Deletes the comment in replyId, set by the last comment tap, for the current user. Both
     * popups are closed first in success and failure alike.
     */
    private void deleteComment() {
        PXSJApi.deleteMyComment(String.valueOf(replyId), customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (bottomReportPopup.isShowing()) {
                    bottomReportPopup.dismiss();
                }
                if (bottomCommentPopup.isShowing()) {
                    bottomCommentPopup.dismiss();
                }
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // On success the first page is reloaded, which rebuilds items from the server
                    // and so drops any reply rows expanded by hand.
                    if (result.code != null && result.code == 0) {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        postHideEvent();
                        getFirstCommentPage(1);
                        // The count goes down only while it is positive, so it never shows below
                        // zero. The prefix decrement changes the bean before display, for example
                        // 3 becomes 2.
                        if (detailBean.articleComment > 0) {
                            tv_comment_count.setText(StringUtils.toNumber(--detailBean.articleComment));
                        }
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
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
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    private void goFocus() {
        PXSJApi.goFocus(customerId, customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        if (result.data instanceof String) {
                            isFocus = (String) result.data;
                        }

                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    private void cancelFocus() {
        PXSJApi.cancelFocus(customerId, customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        isFocus = "0";
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "关注失败");
            }
        });
    }

    /**
     * Opens a bottom text input with the keyboard. The comment is sent from onDismiss, so sending
     * runs when the popup closes.
     */
    private void goComment(long replyId, long parentCommentId, long secondParentCommentId) {
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext).autoOpenSoftInput(true).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                String comment = textBottomPopup.getComment();
                // Only a dismiss with the popup's isComment flag set sends anything. The flag is
                // cleared first so a later dismiss cannot send the same text again.
                if (textBottomPopup.getIsComment()) {
                    textBottomPopup.setIsComment(false);
                    // Empty text is not sent; a prompt toast appears instead.
                    if (!comment.isEmpty()) {
                        commentAndReply(comment, replyId, parentCommentId, secondParentCommentId);
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "请输入评论内容");
                    }
                }
            }
        }).asCustom(textBottomPopup).show();
    }

    /**
     * Sends a comment or a reply. The ids go as decimal strings with 0 meaning none: a top-level
     * comment sends "0","0","0", and a reply to top-level comment 42 sends "42","42","0".
     */
    private void commentAndReply(String comment, long replyId, long parentCommentId, long secondParentCommentId) {
        L.i("replyid=" + replyId + "parentcommentId=" + parentCommentId);
        PXSJApi.commentAndReply(customerId, articleId, comment, replyId + "", parentCommentId + "", secondParentCommentId + "", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("commentandreply.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // On success, both branches reload the first page so the new comment appears
                    // in its server order.
                    if (result.code != null && result.code == 0) {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                        if (replyId == 0 || parentCommentId == 0) {

                            getFirstCommentPage(1);
                        } else {
                            getFirstCommentPage(1);
                            adapter.notifyDataSetChanged();
                        }
                        // The prefix increment updates the bean before display, for example 5
                        // becomes 6.
                        tv_comment_count.setText(StringUtils.toNumber(++detailBean.articleComment));
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "评论失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "评论失败");
            }
        });
    }

    /**
     * Sets up the comment list, the refresh callbacks, the row tap handlers and both popups, and
     * starts the first article and comment requests.
     */
    @Override
    protected void initData() {
        customerId = SPUtil.getUserId(mContext);
        iv_video_play.setVisibility(View.GONE);
        parentViewProvider = new ParentViewProvider();
        childViewProvider = new ChildViewProvider();
        moreViewProvider = new MoreViewProvider();
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(layoutManager);
        // RecyclerViewHeader's attachTo needs the RecyclerView's layout manager already set, which
        // is why the line above comes first.
        header.attachTo(rv_comment);
        // Every class put into items must be registered here; the adapter picks the provider from
        // the row's class.
        adapter.register(ParentComment.class, parentViewProvider);
        adapter.register(ChildComment.class, childViewProvider);
        adapter.register(LoadMoreBean.class, moreViewProvider);

        // The two requests run independently. Either response may come first, because setData and
        // setFirstData touch separate views.
        getArticleById();
        getFirstCommentPage(1);
        rv_comment.setVisibility(View.VISIBLE);
        // The adapter is set after the requests start. Their results reach the list through items
        // and notifyDataSetChanged, not by replacing the adapter.
        rv_comment.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the footer's no-more state so load-more works again after a refresh, then
                // reloads page 1.
                refreshLayout.resetNoMoreData();
                getFirstCommentPage(1);
                page = 1;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request. If it fails, onFailure lowers it again, for
                // example 3 back to 2, so the next pull asks for page 3 again.
                page += 1;
                getFirstCommentPage(page);
            }
        });

        // Tapping a top-level comment opens the action popup labelled 删除 for the user's own
        // comment or 举报 otherwise, dims the window, and records the comment as the reply target.
        parentViewProvider.onClickParentInterface = new ParentViewProvider.onClickParent() {

            @Override
            public void onClickParent(View view, ParentComment parentComment, int position) {
                tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                // Compared as text: customerId "17" matches a replyUserId of 17L because the long
                // is turned into "17".
                replyUserId = parentComment.customerId;
                if (customerId.equals(String.valueOf(replyUserId))) {
                    isMyComment = true;
                    tv_report_pop.setText("删除");
                } else {
                    isMyComment = false;
                    tv_report_pop.setText("举报");
                }
                bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                L.i("parentcommentid_parent=" + parentComment.commentId + position);
                // For a top-level comment the reply target and the parent are the same id.
                replyId = parentComment.commentId;
                parentCommentId = parentComment.commentId;
                targetPosition = position + 1;

            }
        };
        parentViewProvider.onClickParentCirInterface = new ParentViewProvider.onClickParentCir() {
            @Override
            public void onClickCir(View view, ParentComment parentComment, int position) {
                PersonPublishAndCollectionActivity.start(mContext, parentComment.customerId + "", parentComment.focusOrNot);
            }
        };

        // Tapping a reply does the same as a parent tap, except that parentCommentId comes from
        // the reply's own parentCommentId.
        childViewProvider.onClickChildInterface = new ChildViewProvider.onClickChild() {

            @Override
            public void onClickChild(View view, ChildComment childComment, int position) {
                tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);

                replyUserId = childComment.customerId;
                Log.d("dev==== ","onClickChild: parentCommentId = " + childComment.parentCommentId + "replyId =" + childComment.replyId);
                if (customerId.equals(String.valueOf(replyUserId))) {
                    isMyComment = true;
                    tv_report_pop.setText("删除");
                } else {
                    isMyComment = false;
                    tv_report_pop.setText("举报");
                }
                bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.6f);
                L.i("parentcommentid_child=" + childComment.parentCommentId + position);
                // replyId is the reply's own id, so the popup's reply action answers this reply
                // inside its parent's thread.
                replyId = childComment.commentId;
                parentCommentId = childComment.parentCommentId;
                targetPosition = position + 1;
            }
        };
        childViewProvider.onClickChildCirInterface = new ChildViewProvider.onClickChildCir() {
            @Override
            public void onClickChildCir(View view, ChildComment parentComment, int position) {
                PersonPublishAndCollectionActivity.start(mContext, parentComment.customerId + "", parentComment.focusOrNot);
            }
        };

        // Tapping a more row passes its row index and the parent bean, whose commentId selects the
        // replies to fetch.
        moreViewProvider.onLoadMoreInterface = new MoreViewProvider.onLoadMore() {
            @Override
            public void onLoadMore(int position, FirstCommentBean firstCommentBean) {
                getSecondCommentPage(firstCommentBean, position, firstCommentBean.commentId);
            }
        };

        // Dismissing the popup in any way brings window alpha back to 1.
        bottomCommentPopup = new BottomCommentPopup(mContext);
        bottomCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // If the menu view is null, none of the three rows is wired and the popup has no working
        // actions.
        if (bottomCommentPopup.getMenuView() != null) {

            rl_comment_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_comment_pop);
            rl_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_report_pop);
            rl_dismiss_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_dismiss_pop);
            rl_comment_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomCommentPopup.dismiss();
                    Log.d("dev==", "onClick:回复父评论  replyId = " + replyId + " parentCommentId =" + parentCommentId);
                    // Uses the ids stored by the last comment tap, with 0 as the second parent.
                    goComment(replyId, parentCommentId, 0);
                }
            });
            rl_report_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isMyComment was set at tap time, so the same row deletes the user's own
                    // comment and reports anyone else's.
                    if (isMyComment) {
                        deleteComment();
                    } else {
                        // Dismissing first sets alpha to 1 through the dismiss listener, and then
                        // the next lines dim it to 0.6 again for the report popup.
                        bottomCommentPopup.dismiss();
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
        // Like the comment popup, any dismissal brings window alpha back to 1.
        bottomReportPopup = new BottomReportPopup(mContext);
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

            // Each fixed reason sends the tapped comment's id with the reason text and empty
            // content, then closes the popup.
            rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReport(customerId, replyId + "", "广告内容", "");
                    bottomReportPopup.dismiss();
                }
            });
            rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReport(customerId, replyId + "", "违法违规", "");
                    bottomReportPopup.dismiss();
                }
            });
            rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toReport(customerId, replyId + "", "不友善内容", "");
                    bottomReportPopup.dismiss();
                }
            });
            // The last reason opens CommentReportActivity with the tapped comment and the user,
            // and a success comes back through onActivityResult with FROM_REPORT.
            rl_other_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentReportActivity.class);
                    intent.putExtra("type", "其他");
                    intent.putExtra("replyId", replyId + "");
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, FROM_REPORT);

                    bottomReportPopup.dismiss();
                }
            });
        }
        // Pauses a playing video once the scroll passes the bottom of the video area. For example,
        // with that bottom at 600 px, scrollY 601 pauses it and shows the overlay; nothing here
        // resumes it.
        sv_top.setOnScrollListener(new ListenScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int videoBottomPos = rl_video_area.getBottom();
                if (scrollY > videoBottomPos) {
                    if (video_view.isPlaying()) {
                        video_view.pause();
                        iv_video_play.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sets the whole window's alpha: 0.6 while a popup is open and 1 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Requests 20 top-level comments for the given page. The parameter hides the field page inside
     * this method, and onFailure writes the field explicitly.
     */
    private void getFirstCommentPage(int page) {
        PXSJApi.getFirstCommentPage(page, 20, articleId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getfirstcommentpage.t=" + t);

                try {
                    // Both spinners stop before the code is checked, so they end for every parsed
                    // reply.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        PagingBean<FirstCommentBean> pb = JsonCommon.PasePagingBean(t, FirstCommentBean.class);
                        allCount = pb.totalSize;
                        tv_newcomment_count.setText("共" + allCount + "条");
                        // Fewer than 15 items marks the end of the list. With 20 per page, 12
                        // items stops load-more, while 20 leaves it on.
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();
                        }
                        // Page 1 replaces firstComments and later pages append, so a refresh never
                        // keeps rows from earlier pages.
                        if (page != 1) {
                            for (int i = 0; i < pb.content.size(); i++) {
                                firstComments.add(pb.content.get(i));
                            }
                        } else {
                            firstComments.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                firstComments.add(pb.content.get(i));
                            }
                        }
                        // Checked after merging, so the placeholder shows only when no comment at
                        // all has loaded, not merely when a later page is empty.
                        if (firstComments.size() == 0) {

                            ll_no_comment.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_comment.setVisibility(View.GONE);
                        }
                        // Rebuilding from every loaded comment also throws away reply rows
                        // expanded earlier.
                        setFirstData();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only failures for pages above 1 roll back, for example page 4 failing sets the
                // field to 3; a failed page 1 leaves it alone.
                if (page != 1) {
                    ArticleDetailActivity.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Fetches page firstCommentBean.page of 20 replies for one top-level comment, then either
     * collapses or expands that comment's rows depending on the more row's label.
     */
    private void getSecondCommentPage(FirstCommentBean firstCommentBean, int position, long parentCommentId) {
        PXSJApi.getSecondCommentPage(firstCommentBean.page, 20, articleId, parentCommentId + "", customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getsecondcommentpage.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        PagingBean<SecondCommentBean> pb = JsonCommon.PasePagingBean(t, SecondCommentBean.class);
                        allCount = pb.totalSize;
                        // With no replies the list is simply redrawn, and the code below still
                        // runs.
                        if (pb.content.size() == 0) {
                            L.i("走了");
                            adapter.notifyDataSetChanged();
                        }
                        int delPosition;
                        secondComments.clear();
                        delPosition = position;
                        // Collapse: walk back from the more row, removing rows until a
                        // ParentComment is reached, then insert the first reply from the response
                        // and a new more row. For [P, C1, C2, M] at position 3, this removes M, C2
                        // and C1, then inserts at 1 and 2, giving [P, C, M].
                        if (firstCommentBean.getMoreText().equals("收起更多评论")) {
                            while (!(items.get(delPosition) instanceof ParentComment)) {
                                items.remove(delPosition);
                                delPosition--;
                            }
                            // The loop stops on the parent's index, so one is added to insert just
                            // below it.
                            delPosition++;
                            secondComments.add(pb.content.get(0));
                            items.add(delPosition, new ChildComment(secondComments.get(0).commentText, secondComments.get(0).commentImg, secondComments.get(0).nickName, secondComments.get(0).customerId, secondComments.get(0).dateStr, secondComments.get(0).commentId, secondComments.get(0).parentCommentId, secondComments.get(0).replyId, secondComments.get(0).replyNickname, secondComments.get(0).replyCommentSon, secondComments.get(0).focusOrNot,secondComments.get(0).getIfMasterVo().isIfMaster(),secondComments.get(0).getIfMasterVo().getLevelSort(),secondComments.get(0).getIfMasterVo().getLevelName()));
                            delPosition++;
                            // After collapsing, the label goes back to 查看更多评论 so the next tap
                            // expands again.
                            firstCommentBean.setMoreText("查看更多评论");
                            items.add(delPosition, new LoadMoreBean(firstCommentBean.getMoreText(), firstCommentBean));
                        } else {
                            // Expand: all replies are collected, the tapped more row is removed,
                            // and the replies go in at its place in reversed order.
                            for (int i = 0; i < pb.content.size(); i++) {
                                secondComments.add(pb.content.get(i));
                            }
                            if (secondComments.size() > 0) {
                                items.remove(position);
                                // Reversing and inserting one after another at increasing
                                // positions puts the replies in reversed response order.
                                Collections.reverse(secondComments);
                                int n = 0;
                                // On page index 1 the loop stops one short, so the last reversed
                                // element (the first reply in the response) is not inserted. For
                                // [R1, R2, R3] this inserts R3 then R2.
                                if (pb.pageIndex == 1) {
                                    n = 1;
                                }

                                for (int i = 0; i < secondComments.size() - n; i++) {
                                    L.i("sercond.commenttext=" + secondComments.get(i).commentText + firstCommentBean.page);

                                    items.add(delPosition, new ChildComment(secondComments.get(i).commentText, secondComments.get(i).commentImg, secondComments.get(i).nickName, secondComments.get(i).customerId, secondComments.get(i).dateStr, secondComments.get(i).commentId, secondComments.get(i).parentCommentId, secondComments.get(i).replyId, secondComments.get(i).replyNickname, secondComments.get(i).replyCommentSon, secondComments.get(i).focusOrNot,secondComments.get(i).getIfMasterVo().isIfMaster(),secondComments.get(i).getIfMasterVo().getLevelSort(),secondComments.get(i).getIfMasterVo().getLevelName()));
                                    delPosition++;
                                }
                                // A new more row goes in only when more than one reply came back.
                                // Its label flips between 收起更多评论 and 查看更多评论.
                                if (secondComments.size() > 1) {
                                    if (firstCommentBean.getMoreText().equals("收起更多评论")) {
                                        firstCommentBean.setMoreText("查看更多评论");
                                    } else {
                                        firstCommentBean.setMoreText("收起更多评论");
                                    }
                                    items.add(delPosition, new LoadMoreBean(firstCommentBean.getMoreText(), firstCommentBean));
                                }
                            }
                        }
                        // Positions have shifted by an unknown amount, so the whole list is
                        // redrawn.
                        adapter.notifyDataSetChanged();
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Rebuilds items from firstComments: a ParentComment for each top-level comment, followed by
     * rows for its nested replies. A comment with one nested reply becomes [P, C, M].
     */
    private void setFirstData() {
        items.clear();
        for (FirstCommentBean firstCommentBean : firstComments) {
            items.add(new ParentComment(firstCommentBean.commentText, firstCommentBean.commentImg, firstCommentBean.nickName, firstCommentBean.customerId, firstCommentBean.dateStr, firstCommentBean.commentId,firstCommentBean.focusOrNot,firstCommentBean.getIfMasterVo().isIfMaster(),firstCommentBean.getIfMasterVo().getLevelSort(),firstCommentBean.getIfMasterVo().getLevelName()));
            // A null or empty reply list gives the comment no extra rows.
            if (firstCommentBean.secondCommentVo != null) {
                if (firstCommentBean.secondCommentVo != null && firstCommentBean.secondCommentVo.size() > 0) {
                    for (SecondCommentBean secondCommentBean : firstCommentBean.secondCommentVo) {

                        items.add(new ChildComment(secondCommentBean.commentText, secondCommentBean.commentImg, secondCommentBean.nickName, secondCommentBean.customerId, secondCommentBean.dateStr, secondCommentBean.commentId, secondCommentBean.parentCommentId, secondCommentBean.replyId, secondCommentBean.replyNickname, secondCommentBean.replyCommentSon, secondCommentBean.focusOrNot,secondCommentBean.getIfMasterVo().isIfMaster(),secondCommentBean.getIfMasterVo().getLevelSort(),secondCommentBean.getIfMasterVo().getLevelName()));

                        // The more row shares the parent bean, so its label and page counter are
                        // those of the parent.
                        items.add(new LoadMoreBean(firstCommentBean.getMoreText(), firstCommentBean));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Loads the article. On code 0 it keeps the raw data as shareData, parses detailBean and fills
     * the views; other codes and CodeNotZeroException change nothing on screen.
     */
    private void getArticleById() {
        PXSJApi.getArticleById(articleId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getarticlebyid.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        // Serialised before PaseTBean so the share payload holds the server's data
                        // as sent.
                        shareData = JSON.toJSONString(result.data);
                        detailBean = JsonCommon.PaseTBean(t, ArticleDetailBean.class);
                        setData();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the article views from detailBean. Text fields that are null keep their earlier text,
     * and counts go through StringUtils.toNumber.
     */
    private void setData() {
        if (detailBean != null) {
            //2为视频
            if (detailBean.fileType.equals("2")) {
                // Plays the first file URL and starts at once. Tapping the video toggles play and
                // pause and hides or shows the overlay to match.
                video_view.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                Uri uri = Uri.parse(detailBean.articleFile.get(0));
                video_view.setVideoURI(uri);
                video_view.start();
                video_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (video_view.isPlaying()) {
                            video_view.pause();
                            iv_video_play.setVisibility(View.VISIBLE);
                        } else {
                            video_view.start();
                            iv_video_play.setVisibility(View.GONE);
                        }
                    }
                });
                // On completion only the overlay appears; a later tap calls start again through
                // the listener above.
                video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoIsComplete = true;
                        iv_video_play.setVisibility(View.VISIBLE);
                    }
                });
                video_view.requestFocus();
            } else {
                // Post time is set only for non-video articles here.
                if (detailBean.postTime != null) {
                    tv_time.setText(detailBean.postTime);
                }
                video_view.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                // The carousel is rebuilt only when there is at least one file; an empty list
                // leaves the previous images on screen.
                if (detailBean.articleFile != null && detailBean.articleFile.size() > 0) {
                    imageItems.clear();
                    for (String str : detailBean.articleFile) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setCropUrl(str);
                        imageItems.add(imageItem);
                    }
                    viewPager.setImageViewList(imageItems);
                }
            }
            if (detailBean.customerImg != null) {
                GlideUtil.loadImage(mContext, detailBean.customerImg, cir_view, R.drawable.cir_default_white);
            }
            if (detailBean.articleTitle != null) {
                tv_title.setText(detailBean.articleTitle);
            }
            isSelf = detailBean.mySelf;
            // Master authors get a level icon loaded from levelSort and a visible consult button;
            // everyone else has both hidden.
            if (detailBean.getIfMasterVo().isIfMaster()) {
                iv_level.setVisibility(View.VISIBLE);
                GlideUtil.loadTeacherImage(mContext,detailBean.getIfMasterVo().getLevelSort(),iv_level);
                tv_consult.setVisibility(View.VISIBLE);
            } else {
                tv_consult.setVisibility(View.GONE);
                iv_level.setVisibility(View.GONE);
            }
            if (detailBean.customerNickname != null) {
                tv_customerName.setText(detailBean.customerNickname);
            }
            if (detailBean.articleContent != null) {
                tv_content.setText(detailBean.articleContent);
            }
            if (detailBean.collect) {
                iv_collect.setImageResource(R.drawable.img_collection_detail_true_v2);
            } else {
                iv_collect.setImageResource(R.drawable.img_collection_detail_false_v2);
            }
            if (detailBean.praise) {
                iv_like.setImageResource(R.drawable.img_like_detail_true_v2);
            } else {
                iv_like.setImageResource(R.drawable.img_like_detail_false_v2);
            }
            tv_collect_count.setText(StringUtils.toNumber(detailBean.articleCollect));
            tv_comment_count.setText(StringUtils.toNumber(detailBean.articleComment));
            tv_like_count.setText(StringUtils.toNumber(detailBean.articlePraise));
            // Refreshed on every setData, so onRestart brings isFocus up to date before the
            // profile is opened again.
            isFocus = detailBean.focusOrNot;
            if (isSelf) {
                rl_delete.setVisibility(View.VISIBLE);
            } else {
                rl_delete.setVisibility(View.GONE);
            }
            if (detailBean.topicTittle != null) {
                tv_topic.setVisibility(View.VISIBLE);
                tv_topic.setText("#" + detailBean.topicTittle + "#");
            } else {
                tv_topic.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Unregisters from EventBus to match onCreate, then pauses requests on Glide's
     * application-level manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * Broadcasts an AnyEvent with code 106 after an article or comment is deleted.
     */
    private void postHideEvent() {
        AnyEvent event = new AnyEvent(106);
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onEvent(AnyEvent event) {
        int code = event.code;
    }

    /**
     * Toggles like (type "1") or collect (type "2") on the server. The response's data, cast to
     * int, gives the new state: 1 means on, anything else off.
     */
    public void goLikeOrCollect(String type) {
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        int newState = (int) result.data;
                        // Likes adjust the count by one and post an UpdateEvent with the new state
                        // and the article id parsed as an int. For example, with 9 likes and state
                        // 1 the count becomes 10.
                        if (type.equals("1")) {
                            if (newState == 1) {
                                detailBean.praise = true;
                                detailBean.articlePraise++;
                                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "点赞成功");
                                //1喜欢 2收藏
                                EventBus.getDefault().post(new UpdateEvent(true, Integer.parseInt(articleId)));
                            } else {
                                detailBean.praise = false;
                                detailBean.articlePraise--;
                                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "取消点赞成功");
                                //1喜欢 2收藏
                                EventBus.getDefault().post(new UpdateEvent(false, Integer.parseInt(articleId)));
                            }
                        } else {
                            if (newState == 1) {
                                detailBean.collect = true;
                                detailBean.articleCollect++;
                                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "收藏成功");
                            } else {
                                detailBean.collect = false;
                                detailBean.articleCollect--;
                                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "取消收藏成功");
                            }
                        }
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                    // Runs after every parsed reply, including error codes, so the icons and
                    // counts always show detailBean as it stands.
                    setType();
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "操作失败");
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * Redraws the like and collect icons and counts from detailBean. The comment count is updated
     * elsewhere.
     */
    private void setType() {
        if (detailBean.collect) {
            iv_collect.setImageResource(R.drawable.img_collection_detail_true_v2);
        } else {
            iv_collect.setImageResource(R.drawable.img_collection_detail_false_v2);
        }
        if (detailBean.praise) {
            iv_like.setImageResource(R.drawable.img_like_detail_true_v2);
        } else {
            iv_like.setImageResource(R.drawable.img_like_detail_false_v2);
        }

        tv_collect_count.setText(StringUtils.toNumber(detailBean.articleCollect));
        tv_like_count.setText(StringUtils.toNumber(detailBean.articlePraise));
    }

    /**
     * @param customerId 用户id
     * @param commentId  评论id
     * @param reportType 举报原因
     * @param content    举报内容  预留字段
     */
    private void toReport(String customerId, String commentId, String reportType, String content) {
        // On success, shows a tip dialog and closes it after 3000 ms on a Timer thread.
        PXSJApi.toReport(customerId, commentId, reportType, content, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        showTipDialog = new ShowTipDialog(mContext).builder().setView(R.drawable.img_report_success_v2, "举报成功");
                        showTipDialog.show();
                        // The dialog is captured in a local so the timer closes this one even if
                        // showTipDialog is replaced within the 3 seconds.
                        final ShowTipDialog shownDialog = showTipDialog;
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                // Cancelling the timer after its one task ends its background
                                // thread.
                                timer.cancel();
                            }
                        }, 3000);
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "举报失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                com.jalrivo.mirrorreality.util.T.showToastInGravity(mContext, Gravity.CENTER, "举报失败");
            }
        });
    }

    /**
     * Coming back from another screen (profile, teacher page, report) reloads the article and the
     * first comment page, and resets page to 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getArticleById();
        getFirstCommentPage(1);
        page = 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from CommentReportActivity shows the tip.
        if (requestCode == FROM_REPORT && resultCode == RESULT_OK) {
            showTipDialog = new ShowTipDialog(mContext).builder().setView(R.drawable.img_report_success_v2, "举报成功");
            showTipDialog.show();
            // This task reads the field when it fires, so it closes whatever dialog showTipDialog
            // holds 3 seconds later.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    showTipDialog.dismiss();
                }
            }, 3000);
        }
    }
}
