/*
 * Supplies the pages of a ViewPager that shows video posts. instantiateItem takes a view from a
 * pool or inflates item_video, binds one ContentBean to it, registers a preload task and wires the
 * page's touch and button handlers; destroyItem detaches the view, drops its preload task and
 * returns it to the pool. Taps on the video are counted over a 400 ms window: one tap toggles the
 * controls and playback, two tap-likes the post and float a heart. Like, collect, delete and
 * follow go through PXSJApi callbacks that update views of the same page. Sharing downloads the
 * cover on a worker thread and passes the bitmap back through mHandler.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.kymjs.rxvolley.client.HttpCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.jalrivo.mirrorreality.AppManager;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.PXSJApi;
import com.jalrivo.mirrorreality.bean.CommonBean;
import com.jalrivo.mirrorreality.common.JsonCommon;
import com.jalrivo.mirrorreality.entity.VideoEntity;
import com.jalrivo.mirrorreality.exception.CodeNotZeroException;
import com.jalrivo.mirrorreality.interfaces.AnyEvent;
import com.jalrivo.mirrorreality.interfaces.UpdateEvent;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.PersonPublishAndCollectionActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.TeacherDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity;
import com.jalrivo.mirrorreality.util.BuriedPointUtil;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;
import com.jalrivo.mirrorreality.util.cache.PreloadManager;
import com.jalrivo.mirrorreality.widget.BottomMessagePopup;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.DeleteRecordDialog;
import com.jalrivo.mirrorreality.widget.TikTokView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages are keyed by their root view, so the object returned from instantiateItem is the view that
 * destroyItem later gets back.
 */
public class Tiktok2Adapter extends PagerAdapter {
    /**
     * Number of ACTION_UP events seen in the current tap window. It is shared by every page and is
     * reset to 0 by the delayed runnable that handles the window.
     */
    int clickCount = 0;
    /**
     * Reassigned on each bind and on every touch event, so it holds the handler made for the most
     * recent event.
     */
    Handler handler;
    /**
     * Length in milliseconds of the window in which taps are counted before acting on them.
     */
    private static int timeout = 400;
    /**
     * One of these angles is picked at random for each heart so that successive hearts tilt
     * differently.
     */
    private float[] likeRotationAngles = {-30f, -20f, 0f, 20f, 30f};
    private Context mContext;
    private DeleteRecordDialog deleteDialog;

    private List<VideoEntity.DataBean.ContentBean> mVideoBeans;
    /**
     * Views released by destroyItem wait here and are reused by instantiateItem, which takes index
     * 0. A view keeps its ViewHolder in its tag, so reuse skips the findViewById lookups.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Shown while a share is being prepared and dismissed by mHandler once DownloadImage reports
     * either outcome.
     */
    private ProgressDialog progressDialog = null;

    /**
     * The post being shared. It is set before the download thread starts, read by that thread for
     * the cover URL, and read again by mHandler for the share fields.
     */
    private VideoEntity.DataBean.ContentBean currentItem;

    /**
     * Receives what DownloadImage sends: what 200 carries the decoded cover bitmap and leads to
     * WxShareUtils.shareMini with the author nickname, title and article id, while 404 shows a
     * failure toast. The no-argument Handler binds to the looper of the thread that builds the
     * adapter, so this runs there and not on the download thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    WxShareUtils.shareMini(mContext, "WX_APP_ID_PLACEHOLDER", 3, currentItem.getCustomerNickname(), currentItem.getArticleTitle(), currentItem.getArticleId() + "", (Bitmap) msg.obj);
                    break;
                case 404:
                    T.showToastInGravity(mContext, Gravity.CENTER, "分享失败");
                    break;
            }
            // Runs after either case, so the progress dialog closes whether sharing went ahead or
            // failed.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };

    public Tiktok2Adapter(List<VideoEntity.DataBean.ContentBean> videoBeans, Context context) {
        mVideoBeans = videoBeans;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty so that the pager shows no pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        final Context context = container.getContext();
        View itemView = null;
        // Reuses a pooled view when one exists; otherwise itemView stays null and a fresh one is
        // inflated below.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        final ViewHolder holder;
        // The ViewHolder constructor stores itself in the view's tag, which is what lets the reuse
        // branch read it back with getTag.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_video, container, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        VideoEntity.DataBean.ContentBean item = mVideoBeans.get(position);
        // The preload task is keyed by the video URL, and destroyItem removes it by the same URL
        // when the page leaves.
        PreloadManager.getInstance(context).addPreloadTask(item.getArticleFile(), position);
        // The thumbnail is loaded from the video file URL itself and not from the cover URL used
        // for sharing.
        Glide.with(context).load(item.getArticleFile()).into(holder.mThumb);
        Glide.with(context).load(item.getCustomerImg()).into(holder.civ_view);
        // When there is no master info, the level badge is hidden.
        if (item.getIfMasterVo() != null) {
            if (item.getIfMasterVo().isIfMaster()) {
                holder.iv_level.setVisibility(View.VISIBLE);
                GlideUtil.loadTeacherImage(mContext, item.getIfMasterVo().getLevelSort(), holder.iv_level);
            } else {
                holder.iv_level.setVisibility(View.GONE);
            }
        } else {
            holder.iv_level.setVisibility(View.GONE);
        }

        // Each ACTION_UP copies the event, bumps clickCount and posts a runnable 400 ms later. The
        // first runnable to fire reads the total: with 1 it toggles controls and playback, with 2
        // it likes and animates. A runnable that fires after the reset finds clickCount 0 and only
        // recycles its own copy. Returning false leaves the event unconsumed, so the view still
        // handles it normally.
        handler = new Handler();
        holder.mTikTokView.setOnTouchListener((v, event) -> {
            handler = new Handler();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The framework reuses the dispatched event after this listener returns, so the
                // tap coordinates are kept in a copy that the runnable recycles when it finishes.
                final MotionEvent upEvent = MotionEvent.obtain(event);
                clickCount++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 单击切换播放，双击点赞
                        if (clickCount == 1) {
                            // The bottom container and the progress bar are flipped separately,
                            // each against its own current visibility, and playback is toggled
                            // alongside them.
                            holder.mTikTokView.getmBottomContainer().setVisibility(holder.mTikTokView.getmBottomContainer().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            holder.mTikTokView.getmBottomProgress().setVisibility(holder.mTikTokView.getmBottomProgress().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            holder.mTikTokView.getmControlWrapper().togglePlay();
                        } else if (clickCount == 2) {
                            // The tag mirrors the heart icon, so a double tap only sends a like
                            // when the post is not liked yet and never un-likes it. The heart
                            // animation plays in both cases.
                            if (holder.ivLike.getTag().equals("ic_like_white")) {
                                goPraise("1", String.valueOf(item.getArticleId()), holder.ivLike, holder.tvLikeCount);
                            }
                            likeAnimation(context, holder.mTikTokView, upEvent);
                        }
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                        upEvent.recycle();
                    }
                }, timeout);
            }
            return false;
        });

        holder.tv_customer_id.setText(String.valueOf(item.getCustomerId()));
        holder.tv_nickname.setText(item.getCustomerNickname());
        holder.tvLikeCount.setText(String.valueOf(item.getArticlePraise()));
        holder.tvCommentCount.setText(String.valueOf(item.getArticleComment()));
        holder.tvCollectCount.setText(String.valueOf(item.getArticleCollect()));
        // A non-empty topic is shown wrapped in hashes; for example, the title "summer" becomes
        // "#summer#".
        if (EmptyUtils.isNotEmpty(item.getTopicTitle())) {
            holder.tv_tag.setText(String.format("#%s#", item.getTopicTitle()));
            holder.tv_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        holder.tvContent.setText(item.getArticleContent());
        holder.ivCollection.setImageResource(item.isCollect() ? R.mipmap.ic_collection_yellow : R.mipmap.ic_collection_white);
        holder.ivLike.setImageResource(item.isPraise() ? R.mipmap.ic_like_red : R.mipmap.ic_like_white);
        // This tag is the state the double-tap check reads; goPraise updates it together with the
        // icon.
        holder.ivLike.setTag(item.isPraise() ? "ic_like_red" : "ic_like_white");

        // Type "2" sends a collect toggle for this post and updates the collect icon and count.
        holder.ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPraise("2", String.valueOf(item.getArticleId()), holder.ivCollection, holder.tvCollectCount);
            }
        });
        // Type "1" sends a like toggle. Unlike the double tap, this button also un-likes a post
        // that is already liked.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPraise("1", String.valueOf(item.getArticleId()), holder.ivLike, holder.tvLikeCount);
            }
        });

        // When the signed-in user is the author, the consult entry is hidden and the delete entry
        // is shown; otherwise it is the other way round.
        if (SPUtil.getUserId(mContext).equals(String.valueOf(item.getCustomerId()))) {
            holder.tv_to_service.setVisibility(View.GONE);
            holder.rl_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_to_service.setVisibility(View.VISIBLE);
            holder.rl_delete.setVisibility(View.GONE);
        }
        holder.civ_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonPublishAndCollectionActivity.start(mContext, String.valueOf(item.getCustomerId()), item.getFocusOrNot());
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Confirm deletes the post at the position captured
                // when this page was bound, and both buttons close the dialog.
                deleteDialog = new DeleteRecordDialog(mContext).builder().setView("确定删除这条内容吗", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteArticle(position);
                        deleteDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }
        });
        holder.tv_to_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics event before opening the author's teacher detail screen.
                BuriedPointUtil.goMTAPointThing(mContext, "discover_case_result_click", "咨询搭配师", "OK");
                TeacherDetailActivity.start(mContext, item.getCustomerId());
            }
        });
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both comment entries open the same popup for this article; they differ only in
                // the type passed, 0 here and 1 for rlComment.
                commentShow(String.valueOf(item.getArticleId()), 0);
            }
        });
        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentShow(String.valueOf(item.getArticleId()), 1);
            }
        });
        // Back finishes the host activity, which is cast to VideoNoteActivity.
        holder.rv_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoNoteActivity) (mContext)).finish();
            }
        });

        holder.rv_top_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress dialog, records the post in currentItem and starts a download
                // of the cover; mHandler finishes the share and closes the dialog.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("正在分享...");
                progressDialog.show();
                currentItem = item;
                new Thread(new DownloadImage()).start();
            }
        });

        // The holder remembers which adapter position its view currently shows.
        holder.mPosition = position;
        container.addView(itemView);
        return itemView;
    }
    /**
     * 点赞动画
     */
    final void likeAnimation(Context context, TikTokView mTikTokView, MotionEvent event) {
        // Builds a 300x300 heart whose bottom centre sits on the tap. For a tap at (500, 900) the
        // left margin is 500-150=350 and the top margin is 900-300=600.
        ImageView imageView = new ImageView(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
        //显示位置参考点击的位置
        params.leftMargin = (int) event.getX() - 150;
        params.topMargin = (int) event.getY() - 300;
        //设置图片，可以通过自动以view的方式定义样式（比如各种点赞动画的效果）
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_home_like_after));
        imageView.setLayoutParams(params);
        mTikTokView.addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        // All animators start together and differ by start delay. From 0 to 100 ms the heart
        // shrinks from 2x to 0.9x and fades in, from 150 to 200 ms it settles at 1x, and from 400
        // ms it fades out by 700 ms while growing to 3x by 1100 ms. It also rises 600 px, ending
        // at 1200 ms. The rotation has one value and zero duration, so the heart snaps straight to
        // its random tilt.
        AnimatorSet.Builder builder = animatorSet.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(imageView, 0, 0, likeRotationAngles[new Random().nextInt(likeRotationAngles.length)]))
                .with(alpha(imageView, 0, 1f, 100, 0))
                .with(scale(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(scale(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(imageView, 0, -600, 800, 400))
                .with(alpha(imageView, 1f, 0, 300, 400))
                .with(scale(imageView, "scaleX", 1f, 3f, 700, 400))
                .with(scale(imageView, "scaleY", 1f, 3f, 700, 400));
        animatorSet.start();
        // Adding the listener after start still works because the set runs on later frames; at the
        // end the heart is removed so hearts do not pile up in the view.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTikTokView.removeViewInLayout(imageView);
            }
        });
    }

    /**
     * Reads the article id from the list at the given position. Code 0 shows a toast, posts the
     * hide event and finishes the screen. Code 100403 closes all activities and opens
     * NewLoginActivity. Any other code shows the server message, and a parse exception or a
     * network failure shows a failure toast.
     */
    private void deleteArticle(int position) {
        String articleId = mVideoBeans.get(position).getArticleId() + "";
        L.i("articleId=" + articleId);
        PXSJApi.deleteMyArticle(articleId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                L.i("AritcleDetailActivity" + t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    // code is compared only after a null check, because comparing a null boxed
                    // code with 0 would throw.
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "删除成功");
                        postHideEvent();
                        ((VideoNoteActivity) (mContext)).finish();
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        ((VideoNoteActivity) (mContext)).startActivity(intent);
                        ((VideoNoteActivity) (mContext)).finish();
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
                T.showToastInGravity(mContext, Gravity.CENTER, "删除失败");
            }
        });
    }

    private void postHideEvent() {
        // Broadcasts AnyEvent 106 on the default EventBus so that its subscribers can react to the
        // deletion.
        AnyEvent event = new AnyEvent(106);
        EventBus.getDefault().post(event);
    }

    /**
     * 点赞或者收藏
     */
    final void goPraise(String type, String articleId, ImageView imageView, TextView tvCount) {
        // type is "1" for like and "2" for collect, as the callers pass. On code 0 the server's
        // data must be an Integer giving the new state, with 1 meaning on. The shown count is
        // parsed and moved by one, so "12" becomes "13" for state 1 and "11" otherwise. Only likes
        // post an UpdateEvent and update the tag; code 100403 sends the user to login.
        String customerId = SPUtil.getUserId(mContext);
        PXSJApi.praiseOrNot(customerId, articleId, type, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code == 0) {
                        // The cast unboxes data, so it has to hold an Integer for this line to
                        // succeed.
                        int newState = (int) result.data;
                        if (newState == 1) {
                            tvCount.setText(String.valueOf(Integer.parseInt(tvCount.getText().toString()) + 1));
                        } else {
                            tvCount.setText(String.valueOf(Integer.parseInt(tvCount.getText().toString()) - 1));
                        }
                        // Likes also notify other screens through an UpdateEvent carrying the new
                        // state and the numeric article id, and they refresh the tag the
                        // double-tap check depends on.
                        if (type.equals("1")) {
                            EventBus.getDefault().post(new UpdateEvent(newState == 1 ? true : false, Integer.parseInt(articleId)));
                            imageView.setImageResource(newState == 1 ? R.mipmap.ic_like_red : R.mipmap.ic_like_white);
                            imageView.setTag(newState == 1 ? "ic_like_red" : "ic_like_white");
                        } else {
                            imageView.setImageResource(newState == 1 ? R.mipmap.ic_collection_yellow : R.mipmap.ic_collection_white);
                        }
                    } else if (result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (CodeNotZeroException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows customerFollowId as the signed-in user. On code 0 it restyles the button as followed
     * and tells the host VideoNoteActivity through listFocus. It handles code 100403 and other
     * codes the same way deleteArticle does, except that it does not finish the current screen.
     */
    private void goFocus(String customerFollowId, TextView textView, RelativeLayout rl_focus) {
        // 调用参数： customerId:登陆人id，customerFollowedId：关注人id
        PXSJApi.goFocus(SPUtil.getUserId(mContext), customerFollowId, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    CommonBean result = JsonCommon.paseCommonBean(t);
                    if (result.code != null && result.code == 0) {
                        T.showToastInGravity(mContext, Gravity.CENTER, "关注成功");
                        rl_focus.setBackgroundResource(R.drawable.background_focus_detail_true_v2);
                        textView.setText("已关注");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_agreement_suggest));
                        ((VideoNoteActivity) (mContext)).listFocus(customerFollowId);
                    } else if (result.code != null && result.code == 100403) {
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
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
     * Opens the comment popup for an article through XPopup. The keyboard is not raised
     * automatically, the popup does not move up for it, and there is no dimmed background; both
     * callbacks are empty.
     */
    private void commentShow(String articleId, int type) {
        XPopup.Builder builder = null;
        BottomMessagePopup messageBottomPopup = new BottomMessagePopup(mContext, articleId, type);
        builder = new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .hasShadowBg(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        builder.asCustom(messageBottomPopup)
                .show();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page, cancels its preload by video URL and pools the view for the next
        // instantiateItem.
        View itemView = (View) object;
        container.removeView(itemView);
        VideoEntity.DataBean.ContentBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(item.getArticleFile());
        mViewPool.add(itemView);
    }

    /**
     * Caches the page's views once per inflated layout. The player container and the customer id
     * are looked up from the item root, and every other view is looked up inside the TikTokView
     * subtree.
     */
    public static class ViewHolder {
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TextView tv_tag;
        public TikTokView mTikTokView;
        public int mPosition;
        public TextView tvContent;
        public TextView tvLikeCount;
        public TextView tvCommentCount;
        public TextView tvCollectCount;
        public ImageView ivLike;
        public ImageView ivComment;
        public ImageView ivCollection;
        public RelativeLayout rlComment;
        public LinearLayout ll_comment;
        public TextView tv_to_service;
        public CircleImageView civ_view;
        public ImageView iv_level;
        public TextView tv_nickname;
        public TextView tv_customer_id;
        public RelativeLayout rv_top_back;
        public RelativeLayout rv_top_share;
        public RelativeLayout rl_delete;
        public TextView tv_delete;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            tv_customer_id = itemView.findViewById(R.id.tv_customer_id);
            mPlayerContainer = itemView.findViewById(R.id.container);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            tv_tag = mTikTokView.findViewById(R.id.tv_tag);
            tv_to_service = mTikTokView.findViewById(R.id.tv_to_service);
            tv_nickname = mTikTokView.findViewById(R.id.tv_nickname);
            civ_view = mTikTokView.findViewById(R.id.civ_view);
            iv_level = mTikTokView.findViewById(R.id.iv_level);
            tvContent = mTikTokView.findViewById(R.id.tv_content);
            rlComment = mTikTokView.findViewById(R.id.rl_comment);
            ivComment = mTikTokView.findViewById(R.id.iv_comments);
            ivCollection = mTikTokView.findViewById(R.id.iv_collect);
            tvCollectCount = mTikTokView.findViewById(R.id.tv_collect_count);
            tvCommentCount = mTikTokView.findViewById(R.id.tv_comment_count);
            tvLikeCount = mTikTokView.findViewById(R.id.tv_like_count);
            ivLike = mTikTokView.findViewById(R.id.iv_like);
            ll_comment = mTikTokView.findViewById(R.id.ll_comment);
            rv_top_back = mTikTokView.findViewById(R.id.rv_top_back);
            tv_delete = mTikTokView.findViewById(R.id.tv_delete);
            rl_delete = mTikTokView.findViewById(R.id.rl_delete);
            rv_top_share = mTikTokView.findViewById(R.id.rv_top_share);
            // Storing the holder in the tag lets a pooled view be rebound without looking its
            // views up again.
            itemView.setTag(this);
        }
    }

    /**
     * Animates a float property such as scaleX linearly from one value to another, with the given
     * duration and start delay in milliseconds.
     */
    private ObjectAnimator scale(View view, String propertyName, float from, float to, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        return animator;
    }

    /**
     * Linear vertical move of the view; negative target values move it up.
     */
    private ObjectAnimator translationY(View view, float from, float to, long time, long delayTime) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY",
                from, to);
        translation.setInterpolator(new LinearInterpolator());
        translation.setStartDelay(delayTime);
        translation.setDuration(time);
        return translation;
    }

    /**
     * Linear fade from one alpha to another, with the given duration and start delay.
     */
    private ObjectAnimator alpha(View view, float from, float to, long time, long delayTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delayTime);
        animator.setDuration(time);
        return animator;
    }

    /**
     * The interpolator returns its input, which makes the rotation linear like the other helpers.
     * A single value animates from the view's current rotation to that value.
     */
    private ObjectAnimator rotation(View view, long time, long delayTime, float... values) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", values);
        rotation.setDuration(time);
        rotation.setStartDelay(delayTime);
        rotation.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return rotation;
    }

    /**
     * Runs on a worker thread, so the network call stays off the handler's looper; the result goes
     * back only through mHandler messages.
     */
    class DownloadImage implements Runnable {
        public void showUiImage(int response, Bitmap bitmap) {
            //给handler发消息
            //只是在消息中加入需要传递到UI线程的数据
            Message message = mHandler.obtainMessage(response);
            message.obj = bitmap;
            // The message is delivered 2000 ms late, so the progress dialog stays up at least that
            // long before the share or the failure toast.
            mHandler.sendMessageDelayed(message, 2000);
        }

        @Override
        public void run() {
            HttpURLConnection httpURLConnection = null;
            try {
                // Fetches the cover with a GET request and a 5 second connect timeout; a 200
                // response is decoded into a bitmap and reported with what 200.
                URL url = new URL(currentItem.getArticleCover());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(5000);
                httpURLConnection.setRequestMethod("GET");
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    showUiImage(200, bitmap);
                } else {
                    showUiImage(404, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUiImage(404, null);
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
    }
}
