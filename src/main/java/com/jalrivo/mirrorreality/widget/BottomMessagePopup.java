/*
 * Shows an article's comment thread in a bottom sheet and handles replying to, reporting and
 * deleting comments. On creation it wires a multi-type RecyclerView adapter over one flat items
 * list and requests the first page of top-level comments, which setFirstData flattens into parent
 * rows, child rows and load-more rows. Tapping a row stores that comment's ids in shared fields
 * and opens an action menu; the menu then posts a reply, opens a report menu or deletes the
 * comment, all using those stored ids. Successful posts and deletes reload the first page, and a
 * 100403 response code clears all activities and opens the login screen.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kymjs.rxvolley.client.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.ChildViewProvider;
import com.jalrivo.mirrorreality.adapter.MoreViewProvider;
import com.jalrivo.mirrorreality.adapter.ParentViewProvider;
import com.jalrivo.mirrorreality.api.PXSJApi;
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
import com.jalrivo.mirrorreality.ui.activity.CommentReportActivity;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom-sheet popup that owns the comment list state; it must be built with the article id whose
 * comments it loads, and with a type that decides whether the reply editor opens as soon as
 * comments arrive.
 */
public class BottomMessagePopup extends BottomPopupView {
    private Context mContext;
    private CustomEditTextBottomPopup textBottomPopup;
    /**
     * Only read and written through getIsComment and setIsComment; nothing inside this class
     * changes it.
     */
    private boolean isComment = false;
    private String articleId;
    /**
     * Top-level comments from the last load; page 1 replaces the contents, any other page value
     * appends to them.
     */
    private List<FirstCommentBean> firstComments = new ArrayList<>();
    /**
     * Scratch list for one load-more response; cleared at the start of each successful response
     * before it is refilled.
     */
    private List<SecondCommentBean> secondComments = new ArrayList<>();
    private ParentViewProvider parentViewProvider;
    private ChildViewProvider childViewProvider;
    private BottomCommentPopup bottomCommentPopup;
    private BottomReportPopup bottomReportPopup;

    private ShowTipDialog showTipDialog;
    RecyclerView rv_comment;
    private MultiTypeAdapter adapter;
    private int allCount;
    /**
     * When 1, every successful first-page load ends by opening the reply editor with all ids set
     * to 0, that is a new top-level comment.
     */
    private int type = 0;//type是为了区分是否是从评论进入而不是回复
    LinearLayout ll_no_comment;
    TextView tv_newcomment_count;
    private MoreViewProvider moreViewProvider;
    /**
     * Flat backing list of the adapter, mixing ParentComment, ChildComment and LoadMoreBean rows;
     * row positions passed back by the view providers index into this list.
     */
    private Items items;
    /**
     * Id of the comment last tapped; it becomes the reply target, the reported comment id and the
     * deleted comment id.
     */
    private long replyId;//评论id
    /**
     * For a tapped parent this equals replyId; for a tapped child it is the child's own
     * parentCommentId, so replies always attach under a top-level comment.
     */
    private long parentCommentId;//父评论id
    private String customerId;
    private long replyUserId;
    private TextView tv_report_pop;
    /**
     * Set on each row tap by comparing the comment author with the logged-in user; the report row
     * of the action menu deletes when true and opens the report menu when false.
     */
    private boolean isMyComment;//判断是否是自己的评论
    private RelativeLayout rl_comment_pop, rl_report_pop, rl_dismiss_pop, rl_advert_pop, rl_illegal_pop, rl_noFriend_pop, rl_other_pop;



    /**
     * Only stores the arguments; views and network work wait for onCreate, since the layout is not
     * inflated yet.
     */
    public BottomMessagePopup(@NonNull Context context, String articleId, int type) {
        super(context);
        this.mContext = context;
        this.articleId = articleId;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_message_bottom_popup;
    }

    /**
     * Builds the list, registers one view provider per row class, starts the first load and wires
     * all row and menu click handlers; the two menu popups are created here, once, and reused for
     * every tap.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        rv_comment = findViewById(R.id.rv_comment);
        ll_no_comment = findViewById(R.id.ll_no_comment);
        tv_newcomment_count = findViewById(R.id.tv_newcomment_count);
        // Read once here, so later reply, report and delete calls use the user id current at
        // creation.
        customerId = SPUtil.getUserId(mContext);
        parentViewProvider = new ParentViewProvider();
        childViewProvider = new ChildViewProvider();
        moreViewProvider = new MoreViewProvider();
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_comment.setLayoutManager(layoutManager);
        adapter.register(ParentComment.class, parentViewProvider);
        adapter.register(ChildComment.class, childViewProvider);
        adapter.register(LoadMoreBean.class, moreViewProvider);
        rv_comment.setVisibility(View.VISIBLE);
        // The request is asynchronous, so its callback runs after setAdapter below and fills the
        // same items list the adapter already holds.
        getFirstCommentPage(1);
        rv_comment.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs only after onCreate has finished, so bottomCommentPopup, assigned further down, is
        // already set when this handler reads it.
        parentViewProvider.onClickParentInterface = new ParentViewProvider.onClickParent() {
            @Override
            public void onClickParent(View view, ParentComment parentComment, int position) {
                tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                replyUserId = parentComment.customerId;
                // customerId is a string while the comment author id is numeric, so the number is
                // turned into text before comparing.
                if (customerId.equals(String.valueOf(replyUserId))) {
                    isMyComment = true;
                    tv_report_pop.setText("删除");
                } else {
                    isMyComment = false;
                    tv_report_pop.setText("举报");
                }
                // The menu is shown before the ids are stored; both steps run in the same handler,
                // so they are in place before the user can pick a menu item.
                bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                L.i("parentcommentid_parent=" + parentComment.commentId + position);
                replyId = parentComment.commentId;//回复当前评论id
                parentCommentId = parentComment.commentId;//回复父评论id
            }
        };
        parentViewProvider.onClickParentCirInterface = new ParentViewProvider.onClickParentCir() {
            @Override
            public void onClickCir(View view, ParentComment parentComment, int position) {
                PersonPublishAndCollectionActivity.start(mContext, parentComment.customerId + "", parentComment.focusOrNot);
            }
        };
        // Same flow as the parent handler, except that the stored parent id comes from the child
        // comment, so a reply to a child still goes under its top-level comment.
        childViewProvider.onClickChildInterface = new ChildViewProvider.onClickChild() {
            @Override
            public void onClickChild(View view, ChildComment childComment, int position) {
                tv_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.tv_report_pop);
                replyUserId = childComment.customerId;
                Log.d("bzk==== ", "onClickChild: parentCommentId = " + childComment.parentCommentId + "replyId =" + childComment.replyId);

                //如果是我的评论，则可以操作删除
                if (customerId.equals(String.valueOf(replyUserId))) {
                    isMyComment = true;
                    tv_report_pop.setText("删除");
                } else {
                    isMyComment = false;
                    tv_report_pop.setText("举报");
                }
                bottomCommentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                L.i("parentcommentid_child=" + childComment.parentCommentId + position);
                replyId = childComment.commentId;//回复当前评论id
                parentCommentId = childComment.parentCommentId;//回复父评论id
            }
        };
        childViewProvider.onClickChildCirInterface = new ChildViewProvider.onClickChildCir() {
            @Override
            public void onClickChildCir(View view, ChildComment childComment, int position) {
                PersonPublishAndCollectionActivity.start(mContext, childComment.customerId + "", childComment.focusOrNot);
            }
        };
        // The load-more row carries its FirstCommentBean, whose page and moreText state drives
        // getSecondCommentPage; position is the index of the tapped row in items.
        moreViewProvider.onLoadMoreInterface = new MoreViewProvider.onLoadMore() {
            @Override
            public void onLoadMore(int position, FirstCommentBean firstCommentBean) {
                getSecondCommentPage(firstCommentBean, position, firstCommentBean.commentId);
            }
        };
        // The menu items are looked up only when getMenuView returns a view; otherwise the popup
        // still exists but has no click handlers.
        bottomCommentPopup = new BottomCommentPopup(mContext);
        bottomCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (bottomCommentPopup.getMenuView() != null) {
            rl_comment_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_comment_pop);
            rl_report_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_report_pop);
            rl_dismiss_pop = bottomCommentPopup.getMenuView().findViewById(R.id.rl_dismiss_pop);
            rl_comment_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomCommentPopup.dismiss();
                    Log.d("bzk==", "onClick:回复父评论  replyId = " + replyId + " parentCommentId =" + parentCommentId);
                    // The third id is always 0 from this menu, so replies are sent with only the
                    // reply and parent ids filled in.
                    goComment(replyId, parentCommentId, 0);
                }
            });
            rl_report_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same menu row either deletes or reports, depending on the flag set by
                    // the last row tap.
                    if (isMyComment) {
                        deleteComment();
                    } else {
                        bottomCommentPopup.dismiss();
                        bottomReportPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
            rl_dismiss_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomCommentPopup.dismiss();
                }
            });
        }
        // Second-level menu offering report reasons; each reason reports replyId, the comment
        // tapped last.
        bottomReportPopup = new BottomReportPopup(mContext);
        bottomReportPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (bottomReportPopup.getMenuView() != null) {
            rl_advert_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_advert_pop);
            rl_illegal_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_illegal_pop);
            rl_noFriend_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_noFriend_pop);
            rl_other_pop = bottomReportPopup.getMenuView().findViewById(R.id.rl_other_pop);
            rl_advert_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fixed reasons are sent directly with an empty detail text; only the last
                    // option collects more input.
                    toReport(customerId, replyId + "", "广告内容","");
                    bottomReportPopup.dismiss();
                }
            });
            rl_illegal_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport(customerId, replyId + "", "违法违规","");
                    bottomReportPopup.dismiss();
                }
            });
            rl_noFriend_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReport(customerId, replyId + "", "不友善内容","");
                    bottomReportPopup.dismiss();
                }
            });
            rl_other_pop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The free-form reason is handled by another activity, which receives the
                    // reason label, the comment id and the user id as string extras.
                    Intent intent = new Intent(mContext, CommentReportActivity.class);
                    intent.putExtra("type", "其他");
                    intent.putExtra("replyId", replyId + "");
                    intent.putExtra("customerId",customerId);
                    mContext.startActivity(intent);
                    bottomReportPopup.dismiss();
                }
            });
        }
    }

    /**
     * Converts dp to pixels by rounding to nearest; for example 10 dp at density 2.75 gives
     * 10*2.75+0.5 = 28.0, cast to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a new editor popup for each call and submits only in its dismiss callback, when the
     * editor reports that the user chose to send; ids of 0 mean a new top-level comment.
     */
    private void goComment(long replyId, long parentCommentId, long secondParentCommentId) {
        textBottomPopup = new CustomEditTextBottomPopup(mContext);
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .hasShadowBg(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        // The text is read on dismiss, after the popup has closed, so whatever was
                        // typed at that moment is what gets sent.
                        String comment = textBottomPopup.getComment();
                        if (textBottomPopup.getIsComment()) {
                            // The flag is cleared before sending, so a later dismiss of the same
                            // editor does not post the text twice.
                            textBottomPopup.setIsComment(false);
                            // An empty string is not sent; a prompt is shown instead and nothing
                            // reaches the server.
                            if (!comment.isEmpty()) {
                                commentAndReply(comment, replyId, parentCommentId, secondParentCommentId);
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
     * All ids are sent as decimal strings, so a top-level comment goes out with "0" in each id
     * field.
     */
    private void commentAndReply(String commentText, long replyId, long parentCommentId, long secondParentCommentId) {
        L.i("replyid=" + replyId + "parentcommentId=" + parentCommentId);
        PXSJApi.commentAndReply(customerId, articleId, commentText, replyId + "", parentCommentId + "", secondParentCommentId + "", new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("commentandreply.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // A null code counts as neither success nor session expiry and falls through
                    // to showing the server message.
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "评论成功");
                        // Both branches reload page 1 of top-level comments, which rebuilds items
                        // and drops any expanded child lists.
                        if (replyId == 0 || parentCommentId == 0) {
                            getFirstCommentPage(1);
                        } else {
                            getFirstCommentPage(1);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                        onDismiss();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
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
     * Requests 20 child comments for one parent, using the page stored on that parent's
     * FirstCommentBean; the response either collapses the parent's children to one or inserts the
     * fetched ones around position.
     */
    private void getSecondCommentPage(FirstCommentBean parentComment, int position, long parentCommentId) {
        PXSJApi.getSecondCommentPage(parentComment.page, 20, articleId, parentCommentId + "", customerId,new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getsecondcommentpage.t=" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        PagingBean<SecondCommentBean> pb = JsonCommon.PasePagingBean(t, SecondCommentBean.class);
                        // allCount is overwritten with the child total here, though the header
                        // text is only updated by the first-page load.
                        allCount = pb.totalSize;
                        // An empty page only refreshes the list here; the branches below still run
                        // with an empty result.
                        if (pb.content.size() == 0) {
                            L.i("走了");
                            adapter.notifyDataSetChanged();
                        }
                        secondComments.clear();
                        int delPosition = position;
                        // Collapse: starting at the tapped row, rows are removed while walking
                        // backwards until the parent row is reached. For items [P, C1, C2, C3,
                        // More] and position 4, rows 4, 3, 2 and 1 are removed and the walk stops
                        // at 0; one child is then put back at 1 and a new load-more row at 2.
                        if (parentComment.getMoreText().equals("收起更多评论")) {
                            while (!(items.get(delPosition) instanceof ParentComment)) {
                                items.remove(delPosition);
                                delPosition--;
                            }
                            delPosition = delPosition + 1;
                            // After collapsing, the single child shown is the first entry of the
                            // page just fetched.
                            secondComments.add(pb.content.get(0));
                            items.add(delPosition, new ChildComment(secondComments.get(0).commentText, secondComments.get(0).commentImg, secondComments.get(0).nickName, secondComments.get(0).customerId, secondComments.get(0).dateStr, secondComments.get(0).commentId, secondComments.get(0).parentCommentId, secondComments.get(0).replyId, secondComments.get(0).replyNickname, secondComments.get(0).replyCommentSon, secondComments.get(0).focusOrNot, secondComments.get(0).getIfMasterVo().isIfMaster(), secondComments.get(0).getIfMasterVo().getLevelSort(), secondComments.get(0).getIfMasterVo().getLevelName()));
                            delPosition = delPosition + 1;
                            parentComment.setMoreText("查看更多评论");
                            items.add(delPosition, new LoadMoreBean(parentComment.getMoreText(), parentComment));
                        } else {
                            for (int i = 0; i < pb.content.size(); i++) {
                                secondComments.add(pb.content.get(i));
                            }
                            if (secondComments.size() > 0) {
                                items.remove(position);
                                // Reversed before insertion, and on page 1 the loop stops one
                                // short, so the last reversed entry, the server's first, is
                                // skipped. For a server page [A, B, C] on page 1, C then B are
                                // inserted.
                                Collections.reverse(secondComments);
                                for (int i = 0; i < (secondComments.size() - (pb.pageIndex == 1 ? 1 : 0)); i++) {
                                    L.i("sercond.commenttext=" + secondComments.get(i).commentText + parentComment.page);
                                    items.add(delPosition, new ChildComment(secondComments.get(i).commentText,
                                            secondComments.get(i).commentImg,
                                            secondComments.get(i).nickName,
                                            secondComments.get(i).customerId,
                                            secondComments.get(i).dateStr,
                                            secondComments.get(i).commentId,
                                            secondComments.get(i).parentCommentId,
                                            secondComments.get(i).replyId,
                                            secondComments.get(i).replyNickname,
                                            secondComments.get(i).replyCommentSon,
                                            secondComments.get(i).focusOrNot,
                                            secondComments.get(i).getIfMasterVo().isIfMaster(),
                                            secondComments.get(i).getIfMasterVo().getLevelSort(),
                                            secondComments.get(i).getIfMasterVo().getLevelName()));
                                    delPosition++;
                                }
                                // The load-more row is re-added only when more than one child came
                                // back, and its label toggles between the expand and collapse
                                // texts.
                                if (secondComments.size() > 1) {
                                    if (parentComment.getMoreText().equals("收起更多评论")) {
                                        parentComment.setMoreText("查看更多评论");
                                    } else {
                                        parentComment.setMoreText("收起更多评论");
                                    }
                                    items.add(delPosition, new LoadMoreBean(parentComment.getMoreText(), parentComment));
                                }
                            }
                        }
                        // Positions shift after these inserts and removals, so the whole list is
                        // refreshed instead of single ranges.
                        adapter.notifyDataSetChanged();
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                        onDismiss();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends one report for commentId with a reason and an optional detail; success shows a tip
     * dialog that closes by itself.
     */
    private void toReport(String customerId,String commentId,String reportType,String reportDetail) {
        PXSJApi.toReport(customerId,commentId,reportType,reportDetail, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code!=null && result.code==0) {
                        showTipDialog = new ShowTipDialog(mContext)
                                .builder()
                                .setView(R.drawable.img_report_success_v2, "举报成功");
                        showTipDialog.show();
                        // A final local copy is captured so the timer closes the dialog shown here
                        // even if a later report replaces showTipDialog.
                        final ShowTipDialog shownDialog = showTipDialog;
                        Timer timer = new Timer();
                        // Fires once after 3000 ms; cancelling the timer inside the task ends the
                        // Timer thread instead of leaving it idle.
                        timer.schedule(new TimerTask() {//3s后dismiss图片
                            @Override
                            public void run() {
                                shownDialog.dismiss();
                                timer.cancel();
                            }
                        }, 3000);
                    } else if (result.code!=null && result.code==100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                        onDismiss();
                    } else{
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                }catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext,Gravity.CENTER,"举报失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                T.showToastInGravity(mContext,Gravity.CENTER,"举报失败");
            }
        });
    }

    /**
     * Deletes the comment whose id is in replyId, the one last tapped; both menus are closed
     * whatever the server answers.
     */
    private void deleteComment() {
        PXSJApi.deleteMyComment(String.valueOf(replyId), customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                // Menus are dismissed before the response is parsed, so they close even when
                // parsing throws.
                if (bottomReportPopup.isShowing()) {
                    bottomReportPopup.dismiss();
                }
                if (bottomCommentPopup.isShowing()) {
                    bottomCommentPopup.dismiss();
                }
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code!=null && result.code==0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        // The event is posted before the reload starts, so subscribers hear of the
                        // delete before the list is rebuilt.
                        postHideEvent();
                        getFirstCommentPage(1);
                    } else if (result.code!=null && result.code==100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                        onDismiss();
                    } else {
                        T.showToastInGravity(mContext, Gravity.CENTER, result.message);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                    T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
                }
            }

            // Network failure closes the same menus as success so the user is not left in a stale
            // menu.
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
     * Posts an AnyEvent carrying 106 on the default EventBus; only subscribers registered
     * elsewhere react to it.
     */
    private void postHideEvent() {
        AnyEvent event = new AnyEvent(106);
        EventBus.getDefault().post(event);
    }

    /**
     * The request always asks for page 1 with 20 entries; page only decides whether the result
     * replaces firstComments (1) or extends it (any other value).
     */
    private void getFirstCommentPage(int page) {
        PXSJApi.getFirstCommentPage(1, 20, articleId,customerId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("getfirstcommentpage.t=" + t);
                try {
                    // Its return value is not kept; the parsed paging result below supplies every
                    // field used.
                    JsonCommon.paseCommonBean(t);
                    PagingBean<FirstCommentBean> pb = JsonCommon.PasePagingBean(t, FirstCommentBean.class);
                    allCount = pb.totalSize;
                    // The header shows the server's total count, which can exceed the 20 comments
                    // loaded.
                    tv_newcomment_count.setText("共" + allCount + "条");
                    pb.content.size();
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
                    // An empty result hides the list and shows the empty-state layout; otherwise
                    // the reverse.
                    if (firstComments.size() == 0) {
                        ll_no_comment.setVisibility(VISIBLE);
                        rv_comment.setVisibility(GONE);
                    } else {
                        rv_comment.setVisibility(VISIBLE);
                        ll_no_comment.setVisibility(GONE);
                    }
                    setFirstData();
                    // Runs after every successful load, including the reloads after posting or
                    // deleting, so with type 1 the editor reopens each time.
                    if (type == 1) {//评论的
                        goComment(0, 0,0);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds items from firstComments: each parent row is followed, for each embedded second
     * comment, by a child row and then a load-more row. A parent with two embedded children gives
     * P, C1, More, C2, More.
     */
    private void setFirstData() {
        items.clear();
        for (FirstCommentBean firstCommentBean : firstComments) {
            items.add(new ParentComment(firstCommentBean.commentText, firstCommentBean.commentImg, firstCommentBean.nickName, firstCommentBean.customerId, firstCommentBean.dateStr, firstCommentBean.commentId, firstCommentBean.focusOrNot, firstCommentBean.getIfMasterVo().isIfMaster(), firstCommentBean.getIfMasterVo().getLevelSort(), firstCommentBean.getIfMasterVo().getLevelName()));
            // A null or empty embedded list adds only the parent row, with no load-more row for
            // it.
            if (firstCommentBean.secondCommentVo != null && firstCommentBean.secondCommentVo.size() > 0) {
                for (SecondCommentBean secondCommentBean : firstCommentBean.secondCommentVo) {
                    items.add(new ChildComment(secondCommentBean.commentText, secondCommentBean.commentImg, secondCommentBean.nickName, secondCommentBean.customerId, secondCommentBean.dateStr, secondCommentBean.commentId, secondCommentBean.parentCommentId, secondCommentBean.replyId, secondCommentBean.replyNickname, secondCommentBean.replyCommentSon, secondCommentBean.focusOrNot, secondCommentBean.getIfMasterVo().isIfMaster(), secondCommentBean.getIfMasterVo().getLevelSort(), secondCommentBean.getIfMasterVo().getLevelName()));
                    items.add(new LoadMoreBean(firstCommentBean.getMoreText(), firstCommentBean));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Reads et_comment through this popup's own findViewById and returns its current text.
     */
    public String getComment() {
        EditText et = findViewById(R.id.et_comment);
        return et.getText().toString();
    }

    /**
     * Lets a caller read the flag that only setIsComment changes.
     */
    public boolean getIsComment() {
        return isComment;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }

}
