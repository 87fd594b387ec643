/*
 * Shows the signed-in user either the likes and collections or the comments and replies received
 * on their notes. The integer 'from' extra, read before the content view is set, picks the mode: 1
 * selects likes and collections. initData builds one adapter whose rows read from zanOrCollectList
 * or commentList by position, loads page 1 and tells the server that message type has been read.
 * Pull-to-refresh and load-more call the same two loaders, which share the page counter. In
 * comment mode a row tap opens a bottom menu for replying, opening the note, or deleting or
 * reporting the comment; a delete or a reply reloads the list from page 1.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kymjs.rxvolley.client.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.nostra13.universalimageloader.utils.L;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.CommonAdapter;
import com.jalrivo.mirrorreality.adapter.ViewHolder;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.BeenCollectBean;
import com.jalrivo.mirrorreality.bean.BeenCommentBean;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.bean.PagingBean;
import com.jalrivo.mirrorreality.beta1_0_0.util.AppTokenUpdateUtils;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.StatusBarUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.UILUtil;
import com.jalrivo.mirrorreality.widget.BottomCommentReadPopup;
import com.jalrivo.mirrorreality.widget.BottomReportPopup;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.CustomEditTextBottomPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的评论
 */

public class MyCommentActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;

    @InjectView(R.id.rl_noComment)
    RelativeLayout rl_noComment;

    @InjectView(R.id.listView)
    ListView listView;

    /**
     * Row binding ignores the item it is given and indexes the list that matches 'from'. The
     * adapter must therefore always be filled from that same list, in the same order.
     */
    CommonAdapter adapter;

    /**
     * Collects likes and collections across pages: page 1 replaces the contents and later pages
     * append to them.
     */
    private List<BeenCollectBean> zanOrCollectList = new ArrayList<>();

    /**
     * Scratch holders for the row being bound. Each convert call overwrites them, so the click
     * handlers read the list by position instead.
     */
    private BeenCommentBean bCommentModel;

    private BeenCollectBean bCollectModel;

    /**
     * Comments collected across pages in the same way. Used only when 'from' is not 1.
     */
    private List<BeenCommentBean> commentList = new ArrayList<>();

    /**
     * The signed-in user's id from SPUtil. It is sent with every request and compared with each
     * comment's author to choose between delete and report.
     */
    private String customerId;

    /**
     * Page number, starting at 1, shared by both loaders. Refresh resets it, load-more increments
     * it and a failed request steps it back.
     */
    private int page;

    /**
     * 1 means likes and collections. Any other value, including the default 0 when the extra is
     * missing, means comments.
     */
    private int from;


    /**
     * The comment whose action menu was opened most recently. The menu, report and reply handlers
     * all read it, so they must only run after a row tap has set it.
     */
    private BeenCommentBean currentCommentInfo;

    /**
     * Bottom action menu for a tapped comment. Its third row's label switches between delete and
     * report for each comment.
     */
    private BottomCommentReadPopup bottomCommentPopup;


    private BottomReportPopup bottomReportPopup;


    /**
     * Rows looked up from the menu's view in initData. They stay null if the popup has no menu
     * view.
     */
    private RelativeLayout rl_comment_pop;
    private RelativeLayout rl_read_article_pop;
    private RelativeLayout rl_report_pop;
    private RelativeLayout rl_dismiss_pop;

    private TextView tv_report_pop;

    private RelativeLayout rl_advert_pop;
    private RelativeLayout rl_illegal_pop;
    private RelativeLayout rl_noFriend_pop;
    private RelativeLayout rl_other_pop;


    @InjectView(R.id.iv_tip)
    ImageView iv_tip;

    @InjectView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Set on each comment-row tap. It is true when the tapped comment's author is the signed-in
     * user, which turns the menu's third row into delete.
     */
    private boolean isMyComment;
    /**
     * Comment id of the most recently tapped row; deleteComment sends it.
     */
    private String replyId;
    /**
     * Request code used when starting the report screen.
     */
    private final int FROM_REPORT = 100;
    View decorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        UILUtil.setBarPadding(rl_title, mContext);
        setStatusBar();


        // Needs 'from' to have been set in beforeContentViewSet and the injected views to be
        // non-null at this point. Only the title, the empty-state image and the tip text differ
        // between the two modes.
        if (from == 1) {//赞和收藏
            tv_title.setText("收到的赞和收藏");
            iv_tip.setImageResource(R.mipmap.ic_empty_collection); //添加收藏的空视图
            tv_tip.setText("呜呜~难道没有人喜欢我吗？");
        } else {//评论
            tv_title.setText("收到的评论");
            iv_tip.setImageResource(R.mipmap.img_nocomment_v2);
            tv_tip.setText("不要着急，小伙伴们还在路上……");
        }

    }

    /**
     * On Marshmallow and later, applies StatusBarUtil's transparency and light-status-bar
     * settings. Older versions are left as they are.
     */
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true);
        }
    }

    @Override
    protected void beforeContentViewSet(Intent i) {
        // A missing extra gives 0, which selects comment mode.
        from = i.getIntExtra("from", 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycomment;
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first load, because both loaders fill it in their
        // success callbacks.
        getView();
        page = 1;
        customerId = SPUtil.getUserId(mContext);
        // Type '2' marks likes and collections as read and '3' marks comments as read. This is
        // sent once per opening, not on refresh or load-more.
        if (from == 1) { //赞或者收藏
            receivedPraiseAndCollect();
            readMessageType("2");
        } else {
            receivedComment();
            readMessageType("3");
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // resetNoMoreData turns load-more back on after a short page had marked the list
                // as finished. The page-1 result then replaces the list.
                page = 1;
                refreshLayout.resetNoMoreData();
                if (from == 1) { //赞或者收藏
                    receivedPraiseAndCollect();
                } else {
                    receivedComment();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request. If the request fails, onFailure steps page back, so
                // the next pull asks for the same page again.
                page++;
                if (from == 1) { //赞或者收藏
                    receivedPraiseAndCollect();
                } else {
                    receivedComment();
                }
            }
        });





        bottomCommentPopup = new BottomCommentReadPopup(mContext);
        // However the menu is closed, full window alpha comes back.
        bottomCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        if (bottomCommentPopup.getMenuView() != null) {
            // The menu rows are looked up once; the handlers set below stay on them while the
            // activity lives.
            rl_comment_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_comment_pop);
            rl_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_report_pop);
            rl_read_article_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_read_article_pop);
            rl_dismiss_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_dismiss_pop);
            tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);

            rl_comment_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the menu before opening the reply input for the tapped comment.
                    bottomCommentPopup.dismiss();
                    goComment(currentCommentInfo.replyId, currentCommentInfo.parentCommentId);
                }
            });
            rl_read_article_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // exist being false means the note was deleted, so only a toast is shown.
                    // Otherwise the note opens with the signed-in user's id as customerFollowId.
                    if (currentCommentInfo.exist) {
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);//跳详情
                        intent.putExtra("articleId", currentCommentInfo.articleId + "");
                        intent.putExtra("customerFollowId", customerId);
                        mContext.startActivity(intent);
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, "该笔记已删除");
                    }
                }
            });
            rl_report_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isMyComment was set by the row tap that opened this menu. Delete leaves the
                    // menu open until deleteComment's callback closes it. Report swaps this menu
                    // for the reason popup, which is read from its field at click time and has
                    // been created below by then.
                    if (isMyComment) {
                        deleteComment();
                    } else {
                        bottomCommentPopup.dismiss();
                        bottomReportPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        backgroundAlpha(0.6f);
                    }
                }
            });
            rl_dismiss_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomCommentPopup.dismiss();
                    backgroundAlpha(1f);
                }
            });
        }

        bottomReportPopup = new BottomReportPopup(mContext);
        // As with the menu, closing the reason popup in any way restores full alpha.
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
                public void onClick(View view) {
                    // Each report reason opens the same screen and differs only in the type text.
                    // The report screen reads the reported comment's own id under "replyId".
                    Intent intent = new Intent(mContext, CommentReportActivity.class);
                    intent.putExtra("type", "广告内容");
                    intent.putExtra("replyId", currentCommentInfo.commentId);
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, FROM_REPORT);
                    // The reason popup is closed after the report screen starts, and its dismiss
                    // listener restores window alpha.
                    bottomReportPopup.dismiss();
                }
            });
            rl_illegal_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CommentReportActivity.class);
                    intent.putExtra("type", "违法违规");
                    intent.putExtra("replyId", currentCommentInfo.commentId);
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, FROM_REPORT);
                    bottomReportPopup.dismiss();
                }
            });
            rl_noFriend_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CommentReportActivity.class);
                    intent.putExtra("type", "不友善内容");
                    intent.putExtra("replyId", currentCommentInfo.commentId);
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, FROM_REPORT);
                    bottomReportPopup.dismiss();
                }
            });
            rl_other_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CommentReportActivity.class);
                    intent.putExtra("type", "其他");
                    intent.putExtra("replyId", currentCommentInfo.commentId);
                    intent.putExtra("customerId", customerId);
                    startActivityForResult(intent, FROM_REPORT);
                    bottomReportPopup.dismiss();
                }
            });
        }


    }

    private void getView() {
        // Binds each row from the list that matches 'from' at the given position. Click listeners
        // are replaced on every bind, so each one points at the row's current position.
        adapter = new CommonAdapter(mContext, R.layout.item_mycomment) {
            @Override
            public void convert(ViewHolder vh, Object item, final int position) {

                RelativeLayout rl_comment_top = vh.getView(R.id.rl_comment_top);
                CircleImageView cir_view = vh.getView(R.id.cir_view);
                ImageView iv_level = vh.getView(R.id.iv_level);
                LinearLayout ll_title = vh.getView(R.id.ll_title);
                TextView tv_name = vh.getView(R.id.tv_name);
                ImageView iv_friend = vh.getView(R.id.iv_friend);
                TextView tv_state = vh.getView(R.id.tv_state);
                TextView tv_time = vh.getView(R.id.tv_time);
                TextView tv_title = vh.getView(R.id.tv_title);
                TextView tv_content = vh.getView(R.id.tv_content);
                ImageView iv_content = vh.getView(R.id.iv_content);
                TextView tv_time_note = vh.getView(R.id.tv_time_note);
                TextView tv_comment = vh.getView(R.id.tv_comment);
                RelativeLayout rl_article_info = vh.getView(R.id.rl_article_info);


                // Likes and collections mode: a tap on the row header opens the profile of the
                // user who liked or collected.
                if (from == 1) {//赞和收藏
                    bCollectModel = zanOrCollectList.get(position);
                    rl_comment_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            L.i("点赞的id=" + zanOrCollectList.get(position).customerId + position);
                            PersonPublishAndCollectionActivity.start(mContext, zanOrCollectList.get(position).customerId);
                        }
                    });
                    //赞和收藏
                    if (bCollectModel.type.equals("1")) {//点了赞
                        // A type of '1' is a like; any other value is shown as a collection.
                        tv_state.setText("赞了你的文章");
                    } else {//收藏
                        tv_state.setText("收藏了你的笔记");
                    }
                    tv_time.setText(bCollectModel.operateTimeStr);

                    // When exist is false the note was deleted: the 'my note' label is hidden and
                    // a placeholder replaces the title.
                    if (bCollectModel.exist) {

                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("我的笔记");
                        tv_content.setText(bCollectModel.articleTitle);
                    } else {
                        tv_title.setVisibility(View.GONE);
                        tv_content.setText("哎呀，这篇笔记被删除了");
                    }
                    rl_article_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the note with the liker's id as customerFollowId, or shows a
                            // toast if the note is gone.
                            if (zanOrCollectList.get(position).exist) {
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);//跳详情
                                intent.putExtra("articleId", zanOrCollectList.get(position).articleId + "");
                                intent.putExtra("customerFollowId", zanOrCollectList.get(position).customerId);
                                mContext.startActivity(intent);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "该笔记已删除");
                            }
                        }
                    });
                    // Avatar, name and cover are cleared when absent. Publish time is set only
                    // when present, so a recycled row may keep an earlier value.
                    if (bCollectModel.img != null) {
                        GlideUtil.loadImage(mContext, bCollectModel.img, cir_view);
                    } else {
                        cir_view.setImageDrawable(null);
                    }

                    // Users who are masters get a badge image chosen by their level sort; for
                    // everyone else the badge is hidden.
                    if (bCollectModel.getIfMasterVo().isIfMaster()) {
                        iv_level.setVisibility(View.VISIBLE);

                        GlideUtil.loadTeacherImage(mContext, bCollectModel.getIfMasterVo().getLevelSort(), iv_level);
                    } else {
                        iv_level.setVisibility(View.GONE);
                    }

                    if (bCollectModel.nickName != null) {

                        tv_name.setText(bCollectModel.nickName);
                    } else {
                        tv_name.setText("");
                    }
                    // The comment text line is not used in this mode, so it is hidden.
                    tv_comment.setVisibility(View.GONE);
                    if (bCollectModel.articleCover!=null) {

                        GlideUtil.loadImage(mContext, bCollectModel.articleCover, iv_content);
                    } else {
                        iv_content.setImageDrawable(null);
                    }
                    if (bCollectModel.articlePublishTimeStr != null) {
                        tv_time_note.setText(bCollectModel.articlePublishTimeStr);
                    }
                } else {

                    // Comments mode.
                    bCommentModel = commentList.get(position);

                    // A tap stores the comment id for deletion and sets the menu's third row
                    // before deciding whether to open the menu.
                    rl_comment_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            replyId = commentList.get(position).commentId;//该评论的commentid
                            //根据本人id和评论的客户id是否相同，判断显示举报还是删除。
                            if (customerId.equals(String.valueOf(commentList.get(position).customerId))) {
                                isMyComment = true;
                                tv_report_pop.setText("删除");


                            } else {
                                isMyComment = false;
                                tv_report_pop.setText("举报");

                            }
                            // When delFlag is '1' the comment is deleted. The tap still updates
                            // replyId, isMyComment and the label, but no menu opens and
                            // currentCommentInfo keeps its earlier value.
                            if (!commentList.get(position).delFlag.equals("1")) {
                                currentCommentInfo = commentList.get(position);

                                bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                backgroundAlpha(0.6f);
                            }
                        }
                    });

                    rl_article_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the note with the commenter's id as customerFollowId, or shows
                            // a toast if the note was deleted.
                            if (commentList.get(position).exist) {
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);//跳详情
                                intent.putExtra("articleId", commentList.get(position).articleId + "");
                                intent.putExtra("customerFollowId", commentList.get(position).customerId);
                                mContext.startActivity(intent);
                            } else {
                                T.showToastInGravity(mContext, Gravity.CENTER, "该笔记已删除");
                            }
                        }
                    });

                    // A deleted comment keeps its row, but a placeholder replaces its text.
                    if (bCommentModel.delFlag.equals("1")) {
                        tv_comment.setText("哎呀，该条评论已被删除~");
                    } else {
                        tv_comment.setText(bCommentModel.commentText);
                    }
                    ll_title.setVisibility(View.VISIBLE);
                    // The quoted block shows '@' and the user's own nickname, then the user's own
                    // comment when type is '2', or the note title otherwise.
                    tv_title.setText("@" + bCommentModel.myNickName);
                    if (bCommentModel.type.equals("2")) { //回复了我的评论

                        tv_content.setText(bCommentModel.myComment);
                    } else {

                        tv_content.setText(bCommentModel.articleTitle);
                    }
                    tv_time_note.setText(bCommentModel.myTimeStr);

                    // A type of '1' reads as a comment on the user; any other type reads as a
                    // reply.
                    if (bCommentModel.type.equals("1")) {
                        tv_state.setText("评论了您");
                    } else {
                        tv_state.setText("回复了您");
                    }

                    tv_time.setText(bCommentModel.commentTimeStr);
                    if (bCommentModel.img != null) {

                        GlideUtil.loadImage(mContext, bCommentModel.img, cir_view);
                    } else {
                        cir_view.setImageDrawable(null);
                    }
                    // When the master info is null, the badge keeps whatever visibility the
                    // recycled row already had.
                    if (bCommentModel.getIfMasterVo() != null) {

                        if (bCommentModel.getIfMasterVo().isIfMaster()) {
                            iv_level.setVisibility(View.VISIBLE);

                            GlideUtil.loadTeacherImage(mContext, bCommentModel.getIfMasterVo().getLevelSort(), iv_level);
                        } else {
                            iv_level.setVisibility(View.GONE);
                        }
                    }

                    if (bCommentModel.nickName != null) {
                        tv_name.setText(bCommentModel.nickName);
                    } else {
                        tv_name.setText("");
                    }
                    // Shown again here because likes mode hides it on the same recycled views.
                    tv_comment.setVisibility(View.VISIBLE);
                    if (bCommentModel.articleCover !=null) {

                        GlideUtil.loadImage(mContext, bCommentModel.articleCover, iv_content);
                    } else {
                        iv_content.setImageDrawable(null);
                    }
                }
            }
        };
        listView.setAdapter(adapter);

    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        // Only the back arrow is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;

        }
    }


    /**
     * 删除评论
     */
    private void deleteComment() {
        // Deletes the comment whose id the last row tap stored in replyId.
        PXSJApi.deleteMyComment(replyId, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Both popups are closed on any server response, before the result is looked at.
                if (bottomReportPopup.isShowing()) {
                    bottomReportPopup.dismiss();
                }
                if (bottomCommentPopup.isShowing()) {
                    bottomCommentPopup.dismiss();
                }

                CommonBean result;
                try {
                    result = JsonCommon.paseCommonBean(t);
                    // Code 0 is success. 100403 means the login token is no longer valid and sends
                    // the user to log in. Any other code shows the server's message.
                    if (result.code != null && result.code == 0) {
                        if (bottomCommentPopup != null) {
                            bottomCommentPopup.dismiss();
                        }
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        // Reloads comments from page 1, which replaces the list.
                        page = 1;
                        receivedComment();//刷新界面
                    } else if (result.code != null && result.code == 100403) {
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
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
     * 我收到的赞和收藏
     */
    public void receivedPraiseAndCollect() {
        showLoadingDialog("加载中···");
        // Asks for 20 items of the current page.
        PXSJApi.receivedPraiseAndCollect(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getmypraise.t=" + t);
                try {
                    // Both finish calls run first, because this request may have been started by
                    // either a refresh or a load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        PagingBean pb = JsonCommon.PasePagingBean(t, BeenCollectBean.class);

                        // A page with fewer than 15 items marks the end. For example, 12 items
                        // turns further load-more off, while 15 to 20 items keep it on.
                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();

                        }
                        // Page 1 replaces the list, so a refresh drops old rows. Later pages
                        // append: a second page of 20 after a first page of 20 makes the list 40
                        // long.
                        if (page != 1) {

                            for (int i = 0; i < pb.content.size(); i++) {
                                zanOrCollectList.add((BeenCollectBean) pb.content.get(i));
                            }

                        } else {
                            zanOrCollectList.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                zanOrCollectList.add((BeenCollectBean) pb.content.get(i));
                            }

                        }

                        // The empty-state panel shows only when the whole collected list is empty,
                        // not when just one later page is.
                        if (zanOrCollectList.size() == 0) {
                            rl_noComment.setVisibility(View.VISIBLE);
                        } else {
                            rl_noComment.setVisibility(View.GONE);
                        }

                        // The adapter is refilled with the whole list, so its positions match the
                        // list that convert indexes.
                        adapter.clear();
                        adapter.addAllItem(zanOrCollectList);

                    } else if (result.code != null && result.code == 100403) {//token失效
                        dismissLoadingDialog();
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);

                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // Undoes the load-more increment. For example, a failed page 3 sets page back to
                // 2, so the next load-more asks for page 3 again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (strMsg != null && strMsg.equals("NoConnection error")) {
                }
            }
        });
    }

    /**
     * 我收到的评论
     */
    public void receivedComment() {
        showLoadingDialog("加载中···");
        // Uses the same paging, end-of-list check and error handling as receivedPraiseAndCollect,
        // but fills commentList with comment rows.
        PXSJApi.receivedComment(page, 20, customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getmypraise.t=" + t);
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        dismissLoadingDialog();
                        PagingBean pb = JsonCommon.PasePagingBean(t, BeenCommentBean.class);

                        if (pb.content.size() < 15) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.resetNoMoreData();

                        }
                        if (page != 1) {

                            for (int i = 0; i < pb.content.size(); i++) {
                                commentList.add((BeenCommentBean) pb.content.get(i));
                            }

                        } else {
                            commentList.clear();
                            for (int i = 0; i < pb.content.size(); i++) {
                                commentList.add((BeenCommentBean) pb.content.get(i));
                            }

                        }

                        // Empty-state panel, as in likes mode, based on the whole comment list.
                        if (commentList.size() == 0) {
                            rl_noComment.setVisibility(View.VISIBLE);
                        } else {
                            rl_noComment.setVisibility(View.GONE);
                        }

                        // Keeps the adapter in step with commentList for position-based binding.
                        adapter.clear();
                        adapter.addAllItem(commentList);

                    } else if (result.code != null && result.code == 100403) {//token失效
                        dismissLoadingDialog();
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        dismissLoadingDialog();
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);

                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                // Same step-back as in likes mode; page never goes below 1.
                if (page > 1) {
                    page--;
                }
                if (strMsg != null && strMsg.equals("NoConnection error")) {
                }
            }
        });
    }

    /**
     * 设置页面的透明度
     *
     * @param bgAlpha 1表示不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha, for example to 0.6 while a bottom popup is open and to
        // 1 once it closes. FLAG_DIM_BEHIND is added on every call and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void goComment(String replyId, String parentCommentId) {
        // A new input popup is built for each reply, and the soft keyboard opens with it.
        final CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        String comment = textBottomPopup.getComment();
                        // onDismiss runs on every close, so getIsComment tells a submit apart from
                        // a cancel. It is reset so the same popup cannot send twice.
                        if (textBottomPopup.getIsComment()) {//点了评论按钮才执行评论操作
                            textBottomPopup.setIsComment(false);
                            // Empty input is rejected with a toast and nothing is sent.
                            if (!comment.isEmpty()) {
                                // For example, a comment A with parent '0' sends (A, A, '0'), and
                                // a comment B under A sends (B, A, '0').
                                if (parentCommentId.equals("0")) {//表示评论文章
                                    commentAndReply(comment, currentCommentInfo.commentId, currentCommentInfo.commentId, "0");
                                } else {
                                    commentAndReply(comment, currentCommentInfo.commentId, currentCommentInfo.parentCommentId, "0");
                                }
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
     * 评论或者回复
     */
    private void commentAndReply(String commentText, String replyId, String parentCommentId, String secondParentCommentId) {
        L.i("replyId= " + replyId + "parentCommentId= " + parentCommentId);
        // Takes the article from currentCommentInfo, so it must still be the comment the reply was
        // started from.
        PXSJApi.commentAndReply(customerId, currentCommentInfo.articleId, commentText, replyId, parentCommentId, secondParentCommentId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                com.jalrivo.mirrorreality.util.L.i("commentandreply.t=" + t);
                CommonBean result;
                try {
                    result = JsonCommon.paseCommonBean(t);// 根据是否成功执行不同操作：如果code=0，成功
                    // Success reloads page 1, an expired token sends the user to log in, and any
                    // other code shows the server's message.
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "回复成功");

                        // Reloads from page 1, so the list is replaced.
                        page = 1;
                        receivedComment();
                    } else if (result.code != null && result.code == 100403) {//token失效
                        AppTokenUpdateUtils.startToLogin();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "回复失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext, Gravity.CENTER, "回复失败");
            }
        });
    }

    /**
     * 已读取消息(赞和收藏、评论)
     *
     * @param type 2赞和收藏；3评论
     */
    public void readMessageType(String type) {
        PXSJApi.readMessageType(customerId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommonBean result;
                try {
                    result = JsonCommon.paseCommonBean(t);
                    // A successful call needs no change on screen; only an expired token leads to
                    // any action.
                    if (result.code != null && result.code == 0) {//成功

                    } else if (result.code != null && result.code == 100403) {//token失效
                        AppTokenUpdateUtils.startToLogin();
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

}
