/*
 * Shows one outfit article with its labels, modules, author, counts and threaded comments, and
 * handles like, collect, follow, share, delete and report. The Status extra, read in
 * beforeContentViewSet, picks the mode in initData. Status 1 renders a locally built article from
 * FashionModuleInfo with comments and action bars hidden; any other value loads the article and
 * first comment page through PXSJApi. Responses arrive in HttpCallback handlers that refill
 * dataBean or the flat items list, then rerun initView or setFirstData. Row taps store the chosen
 * comment in replyId, parentCommentId and replyUserId for the popup buttons to read. Most handlers
 * treat response code 100403 by closing every activity and opening login.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.jalrivo.mirrorreality.adapter.bzk.FashionShowAdapter;
import com.jalrivo.mirrorreality.adapter.bzk.LabelSelectedAdapter;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.ChildComment;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.bean.FirstCommentBean;
import com.jalrivo.mirrorreality.bean.LoadMoreBean;
import com.jalrivo.mirrorreality.bean.MatchArticleBean;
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

/**
 * Describe:搭配详情
 */

public class FashionCheckDetailActivity extends BaseActivity {
    /**
     * Each view field below is assigned by the generated injector from the layout id in its
     * annotation and nulled by its reset, so none of them may be private.
     */
    @InjectView(R.id.iv_title_cover)
    ImageView iv_title_cover;
    @InjectView(R.id.cir_view)
    CircleImageView cir_view;
    @InjectView(R.id.tv_fashion_title)
    TextView tv_fashion_title;
    @InjectView(R.id.tv_fashion_detail)
    TextView tv_fashion_detail;
    @InjectView(R.id.tv_tips)
    TextView tv_tips;
    @InjectView(R.id.tv_delete)
    TextView tv_delete;
    @InjectView(R.id.tv_focus)
    TextView tv_focus;
    @InjectView(R.id.rl_focus)
    RelativeLayout rl_focus;
    @InjectView(R.id.rl_top)
    RelativeLayout rl_top;
    @InjectView(R.id.rll_model_category)
    RelativeLayout rll_model_category;
    @InjectView(R.id.rll_model_label)
    RelativeLayout rll_model_label;
    @InjectView(R.id.rll_label)
    RelativeLayout rll_label;
    @InjectView(R.id.rll_labe2)
    RelativeLayout rll_labe2;
    @InjectView(R.id.rv_module_style)
    RecyclerView rvModuleStyle;
    @InjectView(R.id.rv_show_label)
    RecyclerView rv_show_label;
    @InjectView(R.id.rv_show_label2)
    RecyclerView rv_show_label2;
    @InjectView(R.id.rv_style_label)
    RecyclerView rv_style_label;
    @InjectView(R.id.ll_comment_total)
    LinearLayout ll_comment_total;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @InjectView(R.id.ll_like)
    LinearLayout ll_like;
    @InjectView(R.id.iv_level)
    ImageView iv_level;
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
    @InjectView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @InjectView(R.id.tv_customerName)
    TextView tv_customerName;
    @InjectView(R.id.tv_tips_title)
    TextView tv_tips_title;
    @InjectView(R.id.tv_newcomment_count)
    TextView tv_newcomment_count;
    @InjectView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;
    @InjectView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @InjectView(R.id.rv_comment)
    RecyclerView rv_comment;
    @InjectView(R.id.rl_delete)
    RelativeLayout rl_delete;


    /**
     * Adapter for the module list; initView replaces it with a fresh instance each time it runs.
     */
    private FashionShowAdapter moduleStyleAdapter;
    /**
     * Article id from the launch intent. It must be a decimal integer string, because
     * goLikeOrCollect passes it to Integer.parseInt.
     */
    private String articleId;
    /**
     * Three grids share LabelSelectedAdapter: styleTagAdapter feeds rv_style_label,
     * styleLabelAdapter feeds rv_show_label and articleLabelAdapter feeds rv_show_label2.
     */
    private LabelSelectedAdapter styleTagAdapter;
    private LabelSelectedAdapter styleLabelAdapter;
    private LabelSelectedAdapter articleLabelAdapter;
    private String customerId;
    private boolean isLike = false;
    private boolean isCollect = false;

    /**
     * Top-level comments from all loaded pages, in server order; setFirstData turns them into
     * rows.
     */
    private List<FirstCommentBean> firstComments = new ArrayList<>();
    /**
     * Scratch list for one reply-page response. It is cleared at the start of each use and read
     * only inside that response handler.
     */
    private List<SecondCommentBean> secondComments = new ArrayList<>();
    /**
     * Status 1 selects the local preview mode. A missing extra yields -1, which takes the network
     * path like any other value that is not 1.
     */
    private int status;
    /**
     * Created only in online mode, so in preview mode this and the other comment-related fields
     * stay null.
     */
    private BottomCommentPopup bottomCommentPopup;
    private BottomReportPopup bottomReportPopup;
    /**
     * Follow state of the author, as text: "0" means not followed and any other value means
     * followed. It is set from the article response and updated by goFocus and cancelFocus.
     */
    private String isFocus;
    /**
     * True when the tapped comment's author id equals customerId. It decides whether the popup's
     * second item deletes the comment or opens the report menu.
     */
    private boolean isMyComment;
    private boolean isSelf;
    /**
     * Author id from the intent; used for follow, unfollow and opening the author's page.
     */
    private String customerFollowId;
    private ShowTipDialog showTipDialog;
    /**
     * Menu rows inside the two popups, looked up once after each popup is built.
     */
    private RelativeLayout rl_comment_pop;
    private RelativeLayout rl_report_pop;
    private RelativeLayout rl_dismiss_pop;
    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;
    private TextView tv_report_pop;
    /**
     * Request code passed when opening CommentReportActivity for a free-text report.
     */
    private final int FROM_REPORT = 100;
    /**
     * Context of the last tapped comment row: replyId is that comment, parentCommentId is the
     * top-level comment of its thread, and replyUserId is its author. Reply, delete and report all
     * act on these values, so they change with every row tap.
     */
    private long replyId;
    private long parentCommentId;
    private long replyUserId;
    /**
     * items is the flat row list bound to adapter. Each ParentComment is followed by ChildComment
     * and LoadMoreBean rows, and getSecondCommentPage edits the list in place by index.
     */
    private MultiTypeAdapter adapter;
    private Items items;
    private ParentViewProvider parentViewProvider;
    private ChildViewProvider childViewProvider;
    private MoreViewProvider moreViewProvider;
    private DeleteRecordDialog deleteDialog;
    /**
     * Overwritten by both first-page and reply-page responses, so after replies load it holds that
     * thread's total.
     */
    private int allCount;//评论总数
    /**
     * Index of the row after the tapped comment, that is position + 1.
     */
    private int targetPosition;
    /**
     * JSON of the article's data object. It is refreshed on each article load and sent with the
     * mini-program share.
     */
    private String shareData;
    /**
     * Starts empty. In preview mode it is replaced by the FashionModuleInfo bean; otherwise
     * getArticleById fills it. initView, the counters and sharing all read it.
     */
    private MatchArticleBean dataBean = new MatchArticleBean();
    /**
     * Created for each share; mHandler dismisses it once the download result arrives.
     */
    private ProgressDialog progressDialog = null;


    /**
     * Launch helper; the three extra keys must match the ones read in beforeContentViewSet.
     */
    public static void start(Context context, int status, String articleId, String customerFollowId) {
        Intent starter = new Intent(context, FashionCheckDetailActivity.class);
        starter.putExtra("Status", status);
        starter.putExtra("articleId", articleId);
        starter.putExtra("customerFollowId", customerFollowId);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the launch extras before initData needs them and sets a dark status-bar font.
     */
    @Override
    protected void beforeContentViewSet(Intent i) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        articleId = i.getStringExtra("articleId");
        status = i.getIntExtra("Status", -1);
        customerFollowId = i.getStringExtra("customerFollowId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fashion_check_detail;
    }

    /**
     * Loads the article for articleId as seen by customerId. It also runs after every like or
     * collect response, so initView runs again and rebuilds every adapter from the fresh data.
     */
    private void getArticleById() {
        PXSJApi.getMatchArticle(articleId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // A CodeNotZeroException is only printed and leaves the screen as it was; a
                    // nonzero code in the bean shows the server message instead.
                    CommonBean commonBean = JsonCommon.paseCommonBean(t);
                    if (commonBean.code != null && commonBean.code == 0) {
                        // shareData is captured from the same response before initView, so sharing
                        // always uses the latest article data.
                        shareData = JSON.toJSONString(commonBean.data);
                        dataBean.setData(JsonCommon.PaseTBean(t, MatchArticleBean.DataBean.class));
                        // The bottom bar appears only once an article has loaded; preview mode
                        // keeps it hidden.
                        rl_bottom.setVisibility(View.VISIBLE);
                        initView();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, commonBean.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Runs once status is known and the views are injected. Preview mode renders at once. The
     * online branch starts the article and comment requests and wires up the comment rows, the
     * action popup and the report menu.
     */
    @Override
    protected void initData() {
        setTitle("文章详情");
        // The logged-in user's id; it is sent with every request and compared with comment
        // authors.
        customerId = SPUtil.getUserId(mContext);
        // Preview hides the no-comment hint, bottom bar, comment section and top bar, and builds
        // no comment list or popups.
        if (status == 1) {
            dataBean = FashionModuleInfo.getInstance().initDataBean();
            ll_no_comment.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            ll_comment_total.setVisibility(View.GONE);
            rl_top.setVisibility(View.GONE);
            initView();
        } else {
            // Only the online mode gets the share menu item, which onRightText handles.
            setRight(R.menu.menu_right_share);
            ll_comment_total.setVisibility(View.VISIBLE);
            // Asynchronous: initView for the online mode runs in this request's callback, not
            // here.
            getArticleById();
            parentViewProvider = new ParentViewProvider();
            childViewProvider = new ChildViewProvider();
            moreViewProvider = new MoreViewProvider();
            items = new Items();
            adapter = new MultiTypeAdapter(items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_comment.setLayoutManager(layoutManager);
            // Each row class is bound to its view provider, so items may hold only these three
            // types.
            adapter.register(ParentComment.class, parentViewProvider);
            adapter.register(ChildComment.class, childViewProvider);
            adapter.register(LoadMoreBean.class, moreViewProvider);
            rv_comment.setVisibility(View.VISIBLE);

            // Requests the first 20 top-level comments; the response fills items through
            // setFirstData.
            getFirstCommentPage(1);
            rv_comment.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Tapping a top-level comment opens the action popup. This listener uses
            // bottomCommentPopup, which is created further down in this method, before any tap can
            // reach it.
            parentViewProvider.onClickParentInterface = new ParentViewProvider.onClickParent() {
                @Override
                public void onClickParent(View view, ParentComment parent, int position) {
                    // The label view is fetched on every tap because its text changes with each
                    // comment.
                    tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                    replyUserId = parent.customerId;
                    // The second popup item reads 删除 (delete) for the user's own comment and 举报
                    // (report) otherwise.
                    if (customerId.equals(String.valueOf(replyUserId))) {
                        isMyComment = true;
                        tv_report_pop.setText("删除");
                    } else {
                        isMyComment = false;
                        tv_report_pop.setText("举报");
                    }

                    bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.6f);
                    L.i("parentcommentid_parent=" + parent.commentId + position);
                    // A top-level comment is both the reply target and the root of its own thread,
                    // so both ids take its commentId.
                    replyId = parent.commentId;
                    parentCommentId = parent.commentId;//回复楼主
                    targetPosition = position + 1;
                }
            };
            parentViewProvider.onClickParentCirInterface = new ParentViewProvider.onClickParentCir() {
                @Override
                public void onClickCir(View view, ParentComment parent, int position) {
                    PersonPublishAndCollectionActivity.start(mContext, "" + parent.customerId, parent.focusOrNot);
                }
            };
            // For a reply row, replyId is the reply itself while parentCommentId stays the root of
            // its thread, so an answer lands in the same thread.
            childViewProvider.onClickChildInterface = new ChildViewProvider.onClickChild() {
                @Override
                public void onClickChild(View view, ChildComment child, int position) {
                    tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                    replyUserId = child.customerId;
                    Log.d("bzk==== ", "onClickChild: parentCommentId = " + child.parentCommentId + "replyId =" + child.replyId);
                    if (customerId.equals(String.valueOf(replyUserId))) {
                        isMyComment = true;
                        tv_report_pop.setText("删除");
                    } else {
                        isMyComment = false;
                        tv_report_pop.setText("举报");
                    }
                    bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.6f);
                    L.i("parentcommentid_child=" + child.parentCommentId + position);
                    replyId = child.commentId;
                    parentCommentId = child.parentCommentId;
                    targetPosition = position + 1;
                }
            };
            childViewProvider.onClickChildCirInterface = new ChildViewProvider.onClickChildCir() {
                @Override
                public void onClickChildCir(View view, ChildComment child, int position) {
                    PersonPublishAndCollectionActivity.start(mContext, "" + child.customerId, child.focusOrNot);
                }
            };
            // The load-more row passes its own index and the thread's FirstCommentBean, which
            // holds the toggle text and the page that getSecondCommentPage uses.
            moreViewProvider.onLoadMoreInterface = new MoreViewProvider.onLoadMore() {
                @Override
                public void onLoadMore(int position, FirstCommentBean root) {
                    getSecondCommentPage(root, position, root.commentId);
                }
            };
            // Action popup for a tapped comment, with reply, delete-or-report and cancel.
            // Dismissing it restores full window opacity.
            bottomCommentPopup = new BottomCommentPopup(mContext);
            bottomCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // The menu rows are wired only if the popup produced its menu view.
            if (bottomCommentPopup.getMenuView() != null) {
                rl_comment_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_comment_pop);
                rl_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_report_pop);
                rl_dismiss_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_dismiss_pop);
                rl_comment_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomCommentPopup.dismiss();
                        Log.d("bzk==", "onClick:回复父评论  replyId = " + replyId + " parentCommentId =" + parentCommentId);
                        // A reply passes 0 as its last id; a top-level comment from the bottom bar
                        // passes 0 for all three.
                        goComment(replyId, parentCommentId, 0);
                    }
                });
                rl_report_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user's own comments are deleted at once, without confirmation; other
                        // comments open the reason menu.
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
            // Report reasons: three of them send a fixed type with empty reason text, and the
            // fourth opens CommentReportActivity to collect the text.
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
                rl_advert_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the last tapped comment as 广告内容 (advertising). The next two
                        // handlers differ only in the type string.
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
                rl_other_pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // CommentReportActivity collects the free-text reason and receives the
                        // same comment id and user id.
                        Intent intent = new Intent(mContext, CommentReportActivity.class);
                        intent.putExtra("type", "其他");
                        intent.putExtra("replyId", replyId + "");
                        intent.putExtra("customerId", customerId);
                        startActivityForResult(intent, FROM_REPORT);
                        bottomReportPopup.dismiss();
                    }
                });
            }
        }


    }


    /**
     * Fills the article views from dataBean.getData(). Both modes share the tips, label grids,
     * style tags and modules. Only the online mode sets the author, follow button, counters, and
     * like and collect icons.
     */
    private void initView() {
        tv_fashion_title.setText(dataBean.getData().getArticleTitle());
        tv_fashion_detail.setText(dataBean.getData().getArticleContent());
        // Non-empty tips leave the tips title visible, while null or empty tips hide it; nothing
        // here shows it again on a later call.
        if (dataBean.getData().getArticleTips() != null && !dataBean.getData().getArticleTips().equals("")) {

        } else {
            tv_tips_title.setVisibility(View.GONE);
        }
        tv_tips.setText(dataBean.getData().getArticleTips());

        // Label grids use three columns, and an empty list hides its section.
        if (dataBean.getData().getArticleStyleLabel().size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            manager.setAutoMeasureEnabled(true);
            rv_show_label.setLayoutManager(manager);
            styleLabelAdapter = new LabelSelectedAdapter(this, 7, dataBean.getData().getArticleStyleLabel(), false);
            rv_show_label.setAdapter(styleLabelAdapter);
            styleLabelAdapter.notifyDataSetChanged();
        } else {
            rll_label.setVisibility(View.GONE);
        }
        if (dataBean.getData().getArticleLabel().size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            manager.setAutoMeasureEnabled(true);
            rv_show_label2.setLayoutManager(manager);
            articleLabelAdapter = new LabelSelectedAdapter(this, 7, dataBean.getData().getArticleLabel(), false);
            rv_show_label2.setAdapter(articleLabelAdapter);
            articleLabelAdapter.notifyDataSetChanged();
        } else {
            rll_labe2.setVisibility(View.GONE);
        }
        // The shared label header stays visible while either label list has entries.
        if (dataBean.getData().getArticleLabel().size() > 0 || dataBean.getData().getArticleStyleLabel().size() > 0) {
            rll_model_label.setVisibility(View.VISIBLE);
        } else {
            rll_model_label.setVisibility(View.GONE);
        }

        // Tags for rv_style_label. In preview mode the list is the color temperature first, then
        // the styles, then the shapes: temperature x, styles [a, b] and shapes [c] give [x, a, b,
        // c]. In online mode it holds the styles only.
        ArrayList<String> list = new ArrayList<>();

        if (status == 1) {
            dataBean.getData().getArticleCoverTrue().substring(dataBean.getData().getArticleCoverTrue().length() - 3);
            iv_title_cover.setVisibility(View.VISIBLE);
            // Preview shows getArticleCoverTrue as the cover; online mode shows getArticleFile
            // when it is present.
            Glide.with(mContext)
                    .load(dataBean.getData().getArticleCoverTrue())
                    .into(iv_title_cover);
            list.add(dataBean.getData().getColorTemperature());
            //这里把三个风格标签全部合并
            if (dataBean.getData().getArticleStyle().size() > 0) {
                for (String s : dataBean.getData().getArticleStyle()) {
                    list.add(s);
                }
            }
            if (dataBean.getData().getArticleShape().size() > 0) {
                for (String s : dataBean.getData().getArticleShape()) {
                    list.add(s);
                }
            }

        } else {
            if (dataBean.getData().getArticleStyle().size() > 0) {
                for (String s : dataBean.getData().getArticleStyle()) {
                    list.add(s);
                }
            }
            if (dataBean.getData().getArticleFile() != null) {
                dataBean.getData().getArticleFile().substring(dataBean.getData().getArticleFile().length() - 3);
                iv_title_cover.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(dataBean.getData().getArticleFile())
                        .into(iv_title_cover);
            }

            // The collect and praise flags from the response choose between the filled and empty
            // icons.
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

            // Counts pass through StringUtils.toNumber before they are displayed.
            tv_collect_count.setText(StringUtils.toNumber(dataBean.getData().getArticleCollect()));
            tv_comment_count.setText(StringUtils.toNumber(dataBean.getData().getArticleComment()));
            tv_like_count.setText(StringUtils.toNumber(dataBean.getData().getArticlePraise()));
            // Authors flagged as master get a level badge, loaded by levelSort.
            if (dataBean.getData().getIfMasterVo().isIfMaster()) {// 如果是导师
                iv_level.setVisibility(View.VISIBLE);
                GlideUtil.loadTeacherImage(mContext, dataBean.getData().getIfMasterVo().getLevelSort(), iv_level);
            } else {
                iv_level.setVisibility(View.GONE);
            }
            if (dataBean.getData().customerImg != null) {
                GlideUtil.loadImage(mContext, dataBean.getData().customerImg, cir_view, R.drawable.cir_default_white);
            }
            if (dataBean.getData().customerNickname != null) {
                tv_customerName.setText(dataBean.getData().customerNickname);
            }
            isFocus = dataBean.getData().focusOrNot;
            isSelf = dataBean.getData().mySelf;
            // The article's owner sees the delete control in place of the follow button.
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

        }

        // The style-tag grid is always rebuilt, even when list is empty.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setAutoMeasureEnabled(true);
        rv_style_label.setLayoutManager(manager);
        styleTagAdapter = new LabelSelectedAdapter(this, 8, list, false);
        rv_style_label.setAdapter(styleTagAdapter);
        styleTagAdapter.notifyDataSetChanged();

        // Modules are shown only when present. The adapter gets status and the title image that
        // getTitletype chooses.
        if (dataBean.getData().getMatchModuleList().size() > 0) {
            LinearLayoutManager manager2 = new LinearLayoutManager(this);
            rvModuleStyle.setVisibility(View.VISIBLE);
            rvModuleStyle.setLayoutManager(manager2);
            moduleStyleAdapter = new FashionShowAdapter(this, dataBean.getData().getMatchModuleList(), status, getTitletype(dataBean.getData().getTitleType()));
            rvModuleStyle.setAdapter(moduleStyleAdapter);
            moduleStyleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fades the window while a popup is open: 0.6 on show, 1 on dismiss. FLAG_DIM_BEHIND is added
     * on every call and is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;// 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //获取一级评论
    private void getFirstCommentPage(int page) {//初始page为1
        // page is requested (20 entries), and decides whether firstComments is appended to or replaced.
        PXSJApi.getFirstCommentPage(page, 20, articleId, customerId, new HttpCallback() {
            // Totals and rows are refreshed only when parsing succeeds; a CodeNotZeroException
            // leaves the list as it was.
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getfirstcommentpage.t=" + t);
                PagingBean pb;
                try {
                    JsonCommon.paseCommonBean(t);
                    pb = JsonCommon.PasePagingBean(t, FirstCommentBean.class);
                    // totalSize becomes the heading 共N条 (N in total); for example, 12 gives 共12条.
                    allCount = pb.totalSize;
                    tv_newcomment_count.setText("共" + allCount + "条");
                    pb.content.size();

                    // Posting and deleting both reload page 1, which drops any later pages that
                    // were already appended.
                    if (page != 1) {
                        for (int i = 0; i < pb.content.size(); i++) {
                            firstComments.add((FirstCommentBean) pb.content.get(i));
                        }
                    } else {
                        firstComments.clear();
                        for (int i = 0; i < pb.content.size(); i++) {
                            firstComments.add((FirstCommentBean) pb.content.get(i));
                        }
                    }
                    // An empty list shows the no-comment placeholder.
                    if (firstComments.size() == 0) {
                        ll_no_comment.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_comment.setVisibility(View.GONE);
                    }

                    setFirstData();
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取二级评论
    private void getSecondCommentPage(FirstCommentBean root, int position, long commentId) {
        // Fetches 20 replies for one thread at root.page. position is the index in items of that
        // thread's LoadMoreBean row.
        PXSJApi.getSecondCommentPage(root.page, 20, articleId, commentId + "", customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getsecondcommentpage.t=" + t);
                PagingBean pb;

                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        pb = JsonCommon.PasePagingBean(t, SecondCommentBean.class);
                        allCount = pb.totalSize;

                        // An empty page only triggers a refresh; the branches below still run.
                        if (pb.content.size() == 0) {
                            L.i("走了");
                            adapter.notifyDataSetChanged();
                        }
                        secondComments.clear();
                        // insertPosition is the next insert index. It moves forward after each add, so the
                        // inserted rows keep the reversed order.
                        int insertPosition = position;
                        // Collapse path, taken when the toggle text is 收起更多评论 (collapse). It walks
                        // back from the load-more row, deleting rows until it reaches the
                        // ParentComment, then reinserts this response's first reply and a row
                        // reading 查看更多评论 (view more). Example: [P, C1, C2, C3, M] with M at 4
                        // loses rows 4 to 1; the reply then goes in at 1 and the new M at 2,
                        // giving [P, C, M].
                        if (root.getMoreText().equals("收起更多评论")) {
                            while (!(items.get(insertPosition) instanceof ParentComment)) {
                                items.remove(insertPosition);
                                insertPosition = insertPosition - 1;
                            }
                            // insertPosition now points just past the ParentComment.
                            insertPosition = insertPosition + 1;
                            secondComments.add((SecondCommentBean) pb.content.get(0));
                            items.add(insertPosition, new ChildComment(secondComments.get(0).commentText, secondComments.get(0).commentImg, secondComments.get(0).nickName, secondComments.get(0).customerId, secondComments.get(0).dateStr, secondComments.get(0).commentId, secondComments.get(0).parentCommentId, secondComments.get(0).replyId, secondComments.get(0).replyNickname, secondComments.get(0).replyCommentSon, secondComments.get(0).focusOrNot, secondComments.get(0).getIfMasterVo().isIfMaster(), secondComments.get(0).getIfMasterVo().getLevelSort(), secondComments.get(0).getIfMasterVo().getLevelName()));
                            insertPosition = insertPosition + 1;
                            root.setMoreText("查看更多评论");
                            items.add(insertPosition, new LoadMoreBean(root.getMoreText(), root));
                        } else {
                            // Expand path: the load-more row at position is removed, and the page
                            // is inserted at that index in reverse order.
                            for (int i = 0; i < pb.content.size(); i++) {
                                secondComments.add((SecondCommentBean) pb.content.get(i));
                            }
                            if (secondComments.size() > 0) {
                                items.remove(position);
                                Collections.reverse(secondComments);
                                int base = 0;
                                // On page 1, base is 1, so the last element after reversing (the
                                // page's first reply) is not inserted. Example: rows [P, C, M]
                                // with M at 2 and replies [r1, r2, r3]. M is removed and the list
                                // becomes [r3, r2, r1]. r3 and r2 go in at 2 and 3, and the new M
                                // at 4.
                                if (pb.pageIndex == 1) {
                                    base = base + 1;
                                }
                                for (int i = 0; i < secondComments.size() - base; i++) {
                                    L.i("sercond.commenttext=" + secondComments.get(i).commentText + root.page);
                                    items.add(insertPosition, new ChildComment(secondComments.get(i).commentText, secondComments.get(i).commentImg, secondComments.get(i).nickName, secondComments.get(i).customerId, secondComments.get(i).dateStr, secondComments.get(i).commentId, secondComments.get(i).parentCommentId, secondComments.get(i).replyId, secondComments.get(i).replyNickname, secondComments.get(i).replyCommentSon, secondComments.get(i).focusOrNot, secondComments.get(i).getIfMasterVo().isIfMaster(), secondComments.get(i).getIfMasterVo().getLevelSort(), secondComments.get(i).getIfMasterVo().getLevelName()));
                                    insertPosition = insertPosition + 1;
                                }
                                // With one reply or none, no load-more row is added back, so the
                                // thread loses its toggle. Otherwise the toggle text flips and the
                                // row goes after the inserted replies.
                                if (secondComments.size() > 1) {
                                    if (root.getMoreText().equals("收起更多评论")) {
                                        root.setMoreText("查看更多评论");
                                    } else {
                                        root.setMoreText("收起更多评论");
                                    }
                                    items.add(insertPosition, new LoadMoreBean(root.getMoreText(), root));
                                }
                            }
                        }
                        // A single full refresh follows all the edits, because rows were added and
                        // removed at shifting indices.
                        adapter.notifyDataSetChanged();
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //发评论
    private void goComment(long replyId, long parentcommentId, long secondParentcommentId) {
        // Opens a text popup with the soft keyboard; all the work happens on dismiss. All-zero ids
        // post a top-level comment on the article.
        CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext).autoOpenSoftInput(true).
                setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        String comment = textBottomPopup.getComment();
                        // Only a dismiss flagged as a send posts anything. The flag is reset
                        // first, so a later plain dismiss does not post again.
                        if (textBottomPopup.getIsComment()) {
                            textBottomPopup.setIsComment(false);
                            // Empty input shows a prompt instead of posting.
                            if (!comment.isEmpty()) {
                                commentAndReply(comment, replyId, parentcommentId, secondParentcommentId);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "请输入评论内容");
                            }
                        }
                    }
                }).
                asCustom(textBottomPopup).show();
    }

    //发评论
    private void commentAndReply(String comment, long replyId, long parentcommentId, long secondParentcommentId) {
        L.i("replyid=" + replyId + "parentcommentId=" + parentcommentId + "articleId=" + articleId);

        // Ids are sent as decimal strings, and 0 means none.
        PXSJApi.commentAndReply(customerId, articleId + "", comment, replyId + "", parentcommentId + "", secondParentcommentId + "", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("commentandreply.t=" + t);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                        // Both branches reload page 1. The comment count is then raised locally
                        // (for example, 5 becomes 6) without another article request.
                        if (replyId != 0 && parentcommentId != 0) {
                            getFirstCommentPage(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            getFirstCommentPage(1);
                        }
                        tv_comment_count.setText(StringUtils.toNumber(++dataBean.getData().articleComment));
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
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
     * Rebuilds items from firstComments. Each top-level comment becomes a ParentComment, and each
     * of its preview replies becomes a ChildComment followed immediately by a LoadMoreBean; two
     * replies give [P, C, M, C, M].
     */
    private void setFirstData() {
        items.clear();
        for (FirstCommentBean f : firstComments) {
            items.add(new ParentComment(f.commentText, f.commentImg, f.nickName, f.customerId, f.dateStr, f.commentId, f.focusOrNot, f.getIfMasterVo().isIfMaster(), f.getIfMasterVo().getLevelSort(), f.getIfMasterVo().getLevelName()));
            if (f.secondCommentVo != null && f.secondCommentVo.size() > 0) {
                for (SecondCommentBean s : f.secondCommentVo) {
                    items.add(new ChildComment(s.commentText, s.commentImg, s.nickName, s.customerId, s.dateStr, s.commentId, s.parentCommentId, s.replyId, s.replyNickname, s.replyCommentSon, s.focusOrNot, s.getIfMasterVo().isIfMaster(), s.getIfMasterVo().getLevelSort(), s.getIfMasterVo().getLevelName()));
                    items.add(new LoadMoreBean(f.getMoreText(), f));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the last tapped comment (replyId). Both popups are dismissed on any server answer,
     * before the result is checked.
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
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        // After the event is posted, the list reloads from page 1 and the count
                        // drops locally, never below 0.
                        postHideEvent();

                        getFirstCommentPage(1);
                        if (dataBean.getData().articleComment > 0) {
                            tv_comment_count.setText(StringUtils.toNumber(--dataBean.getData().articleComment));
                        }
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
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

    /**
     * Posts AnyEvent code 106 on the default EventBus for subscribers elsewhere; it is sent after
     * deleting either a comment or the article.
     */
    private void postHideEvent() {
        AnyEvent event = new AnyEvent(106);
        EventBus.getDefault().post(event);
    }

    /**
     * Toggles like (type "1") or collect (type "2"). The server decides the new state and returns
     * it in data, where 1 means on.
     */
    public void goLikeOrCollect(String type) {
        PXSJApi.praiseOrNot(customerId, articleId + "", type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        int newState = (int) cb.data;
                        if (type.equals("1")) {
                            if (newState == 1) {
                                T.showToastInGravity(mContext, Gravity.CENTER, "点赞成功");
                                // A like also broadcasts UpdateEvent with the new state and the
                                // article id as an int; a collect only shows a toast.
                                EventBus.getDefault().post(new UpdateEvent(true, Integer.parseInt(articleId)));

                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "取消点赞成功");
                                EventBus.getDefault().post(new UpdateEvent(false, Integer.parseInt(articleId)));

                            }
                        } else {
                            if (newState == 1) {
                                T.showToastInGravity(mContext, Gravity.CENTER, "收藏成功");

                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "取消收藏成功");

                            }
                        }
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
                    }
                    // Reloads the article for every response that parsed, so the icons and counts
                    // come from the server rather than from a local toggle.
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

    //举报
    private void toReport(String customerId, String replyId, String reportType, String reason) {
        // Reports a comment under reportType, with optional reason text.
        PXSJApi.toReport(customerId, replyId, reportType, reason, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        // Success shows a tip dialog that a Timer dismisses after 3000 ms.
                        showTipDialog = new ShowTipDialog(mContext).builder().setView(R.drawable.img_report_success_v2, "举报成功");
                        showTipDialog.show();
                        // shownDialog holds this exact dialog even if another report replaces
                        // showTipDialog in the meantime; the timer cancels itself after firing
                        // once.
                        final ShowTipDialog shownDialog = showTipDialog;
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                timer.cancel();
                            }
                        }, 3000);

                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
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

    //关注
    private void goFocus() {
        // Follows customerFollowId. onClick leaves the button in its not-followed look, so the
        // button flips only once the server confirms.
        PXSJApi.goFocus(customerId, customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        rl_focus.setBackgroundResource(R.drawable.background_focus_detail_true_v2);
                        tv_focus.setText("已关注");
                        tv_focus.setTextColor(getResources().getColor(R.color.text_agreement_suggest));
                        // isFocus takes data only when data is a String. Otherwise it keeps "0",
                        // so the next tap calls goFocus again.
                        if (cb.data instanceof String) {
                            isFocus = (String) cb.data;
                        }
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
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
        PXSJApi.cancelFocus(customerId, customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "取消关注成功");
                        rl_focus.setBackgroundResource(R.drawable.background_focus_detail_false_v2);
                        tv_focus.setText("关注");
                        tv_focus.setTextColor(getResources().getColor(R.color.white));
                        // Resetting isFocus to "0" makes the next tap follow again.
                        isFocus = "0";
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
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

    //判断样式
    private int getTitletype(String data) {
        // Maps title types "1" to "5" to their header images; any other string, such as "7", gets
        // style 6.
        if (data.equals("1")) {
            return R.mipmap.iv_title_detail_style1;
        } else if (data.equals("2")) {
            return R.mipmap.iv_title_detail_style2;
        } else if (data.equals("3")) {
            return R.mipmap.iv_title_detail_style3;
        } else if (data.equals("4")) {
            return R.mipmap.iv_title_detail_style4;
        } else if (data.equals("5")) {
            return R.mipmap.iv_title_detail_style5;
        } else {
            return R.mipmap.iv_title_detail_style6;
        }
    }

    /**
     * Deletes the whole article; on success it posts the hide event and closes the screen.
     */
    private void deleteArticle() {
        L.i("articleId=" + articleId);
        PXSJApi.deleteMyArticle(articleId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("AritcleDetailActivity" + t);
                try {
                    CommonBean cb = JsonCommon.paseCommonBean(t);
                    if (cb.code != null && cb.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        postHideEvent();
                        finish();
                    } else if (cb.code != null && cb.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, cb.message);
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

    /**
     * Share menu item: shows a progress dialog, then downloads the cover on a new thread, because
     * Android forbids network access on the main thread.
     */
    @Override
    public void onRightText(MenuItem item) {
        super.onRightText(item);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在分享...");
        progressDialog.show();
        new Thread(new DownloadImage()).start();

    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs there and
     * can touch views. The progress dialog closes for any message.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 200 shares a mini program with the author's nickname, the article title,
                // shareData and the downloaded bitmap; code 404 shows a failure toast.
                case 200:
                    //分享到微信小程序
                    WxShareUtils.shareMini(mContext, "WX_APP_ID_PLACEHOLDER", 1, dataBean.getData().customerNickname, dataBean.getData().getArticleTitle(), shareData, (Bitmap) msg.obj);

                    break;
                case 404:
                    T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
                    break;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Downloads getArticleCover as a Bitmap off the main thread (not getArticleFile, which is the
     * displayed image) and reports back through mHandler.
     */
    class DownloadImage implements Runnable {
        public void showUiImage(int responseCode, Bitmap result) {
            // The result code doubles as the message's what: 200 carries a bitmap and 404 carries
            // null.
            Message msg = mHandler.obtainMessage(responseCode);
            msg.obj = result;
            //可以延迟Handle发送的消息，经过若干毫秒后发送。
            mHandler.sendMessageDelayed(msg, 2 * 1000);
        }

        @Override
        public void run() {
            try {
                URL url = new URL(dataBean.getData().getArticleCover());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    // Only the connect step has a limit, set to 5 s.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setRequestMethod("GET");
                    // Any status other than 200 reports 404. An exception, including one from a
                    // bad or null URL, also reports 404.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            // The stream is closed even when decoding throws, and the outer
                            // finally disconnects the connection.
                            inputStream.close();
                        }
                        showUiImage(200, bitmap);
                    } else {
                        showUiImage(404, null);
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUiImage(404, null);
            }
        }
    }


    /**
     * Reached through the injector's debounced listeners for these seven ids.
     */
    @OnClick({R.id.cir_view, R.id.tv_delete, R.id.ll_collect, R.id.ll_like, R.id.ll_comment, R.id.rl_comment, R.id.rl_focus})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the author's page with the current follow state.
            case R.id.cir_view://进入个人页面
                PersonPublishAndCollectionActivity.start(mContext, customerFollowId, isFocus);
                break;
            // Collect sends type "2" and like sends type "1"; the server toggles the state, and
            // goLikeOrCollect then reloads the article.
            case R.id.ll_collect:
                if (isCollect) {
                    goLikeOrCollect("2");
                } else {
                    goLikeOrCollect("2");
                }
                break;
            case R.id.ll_like://点赞
                if (isLike) {
                    goLikeOrCollect("1");
                } else {
                    goLikeOrCollect("1");
                }
                break;
            // Both comment entries open a top-level comment with every id set to 0.
            case R.id.ll_comment://评论
                goComment(0, 0, 0);
                break;
            case R.id.rl_comment://评论
                goComment(0, 0, 0);
                break;
            // Follows when isFocus is "0" and unfollows otherwise. The look set here is the
            // current state; the callback flips it on success.
            case R.id.rl_focus://关注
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
            // Asks for confirmation before calling deleteArticle; cancel only closes the dialog.
            case R.id.tv_delete://删除
                deleteDialog = new DeleteRecordDialog(mContext).builder()
                        .setView("确定删除这条内容吗", new View.OnClickListener() {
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
            default:
                break;

        }
    }


}
