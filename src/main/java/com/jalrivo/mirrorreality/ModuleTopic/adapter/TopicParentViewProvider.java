/*
 * Binds one top-level topic comment into a list row for a multitype RecyclerView adapter, showing
 * author name, avatar, time, text, like state and count, a level label, a master badge and a
 * three-column grid of attached images. Taps on the row, the text, the avatar, the reply view and
 * the settings icon are forwarded to host-set listener interfaces, together with the comment and
 * its current adapter position. Tapping the like icon posts to the server and writes the returned
 * like flag and count back into both the comment object and the row, so later rebinds agree.
 * Tapping an image in the grid opens a full-screen preview over that comment's image list.
 */
package com.jalrivo.mirrorreality.ModuleTopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kymjs.rxvolley.client.HttpParams;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicParentComment;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.api.AsyncHttpHelp;
import com.jalrivo.mirrorreality.api.HttpClient;
import com.jalrivo.mirrorreality.api.JsonCallback;
import com.jalrivo.mirrorreality.beta1_0_0.bean.LikeOrDislikeBean;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.SpaceItemDecoration;

import java.util.List;

import me.drakeet.multitype.ItemViewProvider;

public class TopicParentViewProvider extends ItemViewProvider<TopicParentComment, TopicParentViewProvider.ViewHolder> {

    /**
     * Replaced on every bind that has images, so it refers only to the grid adapter of the most
     * recently bound row with images; each grid's click handler uses its own comment's url list
     * instead.
     */
    private    CardShowAdapter mAdapter;
    /**
     * Host-set callbacks; each may be null, in which case the matching tap does nothing.
     */
    public com.jalrivo.mirrorreality.ModuleTopic.adapter.TopicParentViewProvider.onClickParentCir onClickParentCirInterface;
    public com.jalrivo.mirrorreality.ModuleTopic.adapter.TopicParentViewProvider.onClickParent onClickParentInterface;
    public onClickReport onClickReportInterface;
    public onClickreply onClickreplyInterface;
    /**
     * Load strategy handed to the image previewer, left at the library's default.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    /**
     * Context from the constructor, used for the grid layout manager, the user id lookup in the
     * like request and the image preview.
     */
    private Context mContext;

    public TopicParentViewProvider(Context ctx) {

        mContext = ctx;
    }

    @NonNull
    @Override
    protected TopicParentViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                    @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_topic_parent, parent, false);
        return new TopicParentViewProvider.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopicParentViewProvider.ViewHolder holder,
                                    @NonNull TopicParentComment topicComment) {
        holder.tv_name_parent.setText(topicComment.customerNickname);
        ImageUtils.setRoundedImage(topicComment.customerImg, 200, 15,
                R.drawable.cir_default_white, holder.cir_view_parent);
        holder.tv_time.setText(topicComment.commentTime);
        holder.tv_content_parent.setText(topicComment.comment);
        holder.tv_like_count.setText(String.valueOf(topicComment.likeCount));
        // Level 0 hides the label; any other value shows it as "Lv" plus the number, e.g.
        // customerLevel 3 gives "Lv3".
        if (topicComment.customerLevel == 0) {
            holder.tv_level_name.setVisibility(View.GONE);
        } else {
            holder.tv_level_name.setVisibility(View.VISIBLE);
            holder.tv_level_name.setText("Lv" + topicComment.customerLevel);
        }
        // Every branch sets visibility or the icon explicitly, because the holder may be recycled
        // from a comment in the opposite state.
        if (topicComment.mySelf) {
            holder.iv_is_author.setVisibility(View.VISIBLE);
        } else {
            holder.iv_is_author.setVisibility(View.GONE);

        }
        // praise picks the filled like icon. The like request below updates this field and the
        // views.
        if (topicComment.praise) {
            holder.iv_like.setImageResource(R.mipmap.topic_iv_toped);

        } else {
            holder.iv_like.setImageResource(R.mipmap.topic_iv_top);
        }
        // Master comments show a badge picked by levelSort through GlideUtil; others hide the
        // badge view.
        if (topicComment.ifMaster) {
            holder.iv_level.setVisibility(View.VISIBLE);
            GlideUtil.loadTeacherImage(holder.itemView.getContext(),topicComment.levelSort,holder.iv_level);
        } else {
            holder.iv_level.setVisibility(View.GONE);
        }

        // The position is read when the tap happens, not at bind time, so it matches the row's
        // current place after inserts or removals above it; RecyclerView may report NO_POSITION
        // (-1) if the row is no longer bound.
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickParentInterface != null) {
                    onClickParentInterface.onClickParent(holder.ll_comment, topicComment,
                            holder.getAdapterPosition());
                }
            }
        });
        // The content text needs its own listener because making it selectable in the ViewHolder
        // also makes it clickable, so it consumes taps instead of passing them to ll_comment.
        holder.tv_content_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickParentInterface != null) {
                    onClickParentInterface.onClickParent(holder.tv_content_parent, topicComment,
                            holder.getAdapterPosition());
                }
            }
        });
        // Avatar taps go to the separate avatar callback.
        holder.cir_view_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickParentCirInterface != null) {
                    onClickParentCirInterface.onClickCir(holder.cir_view_parent, topicComment,
                            holder.getAdapterPosition());
                }
            }
        });

        // The reply view routes to the reply callback with the same comment and live position.
        holder.tv_comment_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickreplyInterface != null) {
                    onClickreplyInterface.onClickreply(holder.tv_comment_parent, topicComment,
                            holder.getAdapterPosition());
                }
            }
        });

        //举报
        holder.iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings icon routes to the report callback.
                if (onClickReportInterface != null) {
                    onClickReportInterface.onClickReport(holder.tv_comment_parent, topicComment,
                            holder.getAdapterPosition());
                }
            }
        });

//点赞/取消
        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the request from the shared base params plus the comment id, narrowed to
                // int, and the user id stored through SPUtil.
                HttpParams params = AsyncHttpHelp.getHttpParams();
                params.put("postCommentId", (int) topicComment.postCommentId);
                params.put("customerId", SPUtil.getUserId(mContext));
                // Nothing changes locally until the server answers, because there is no optimistic
                // toggle; only onSuccess is overridden, so after a failed request the row and the
                // comment keep their previous state.
                HttpClient.post( "https://api.app.example/topicCircle/likeComment", params,
                        LikeOrDislikeBean.class, new JsonCallback<LikeOrDislikeBean>() {
                            @Override
                            public void onSuccess(LikeOrDislikeBean entity) {
                                super.onSuccess(entity);
                                // topicComment.praise and likeCount take the server's values,
                                // so a later rebind shows the same state.
                                topicComment.praise = entity.getData().isIfLike();
                                topicComment.likeCount = entity.getData().getLikeCount();
                                // Both branches write the same count and differ only in the icon,
                                // which is filled when the server reports that the user now likes
                                // the comment.
                                if (entity.getData().isIfLike()) {
                                    holder.iv_like.setImageResource(R.mipmap.topic_iv_toped);

                                    holder.tv_like_count.setText(String.valueOf(entity.getData().getLikeCount()));
                                } else {
                                    holder.iv_like.setImageResource(R.mipmap.topic_iv_top);
                                    holder.tv_like_count.setText(String.valueOf(entity.getData().getLikeCount()));
                                }
                            }
                        });
            }
        });
        // A null or empty commentUrl hides the grid; otherwise a fresh three-column adapter is
        // built for this comment's urls on every bind.
        if (topicComment.commentUrl != null && topicComment.commentUrl.size() > 0) {
            holder.rv_production.setVisibility(View.VISIBLE);
            holder.rv_production.setLayoutManager(new GridLayoutManager(mContext, 3));
            mAdapter = new CardShowAdapter(R.layout.item_producation3, topicComment.commentUrl);

            // A recycled holder keeps the decorations added on its earlier binds, so removing them
            // first leaves exactly the two spacers below instead of stacking more spacing on each
            // bind.
            while (holder.rv_production.getItemDecorationCount() > 0) {
                holder.rv_production.removeItemDecorationAt(0);
            }
            holder.rv_production.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL, 3, 0));
            holder.rv_production.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 3, 0));
            holder.rv_production.setAdapter(mAdapter);
            // The grid position is passed straight through as the preview's start index, which
            // lines up because the adapter was given this same url list.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    preview(position, topicComment.commentUrl);

                }
            });

        } else {
            holder.rv_production.setVisibility(View.GONE);

        }


    }


    /**
     * Opens the library's full-screen previewer on Items starting at position (0-based), e.g.
     * tapping the third thumbnail starts at index 2; a tap or a drag closes it, the close and
     * download buttons are hidden, a page indicator is shown and load errors show a placeholder
     * instead of a toast.
     */
    private void preview(int position, List<String> Items) {
        ImagePreview.getInstance().setContext(mContext)
                // <- 必填项
                .setIndex(position) //<- 选填项 从0开始
                .setImageList(Items) //<- 数据源
                .setLoadStrategy(loadStrategy)
                .setFolderName("怎么穿好看")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    // All three page callbacks are empty, so paging through the preview triggers
                    // nothing here.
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
                .start();
    }

    /**
     * Host callback for taps on the comment row or its text.
     */
    public interface onClickParent {
        void onClickParent(View view, TopicParentComment topicComment, int position);
    }

    /**
     * Host callback for taps on the author's avatar.
     */
    public interface onClickParentCir {
        void onClickCir(View view, TopicParentComment topicComment, int position);
    }

    /**
     * Host callback for taps on the reply view.
     */
    public interface onClickreply {
        void onClickreply(View view, TopicParentComment topicComment, int position);
    }

    /**
     * Host callback for taps on the settings icon.
     */
    public interface onClickReport {
        void onClickReport(View view, TopicParentComment topicComment, int position);
    }

    /**
     * Looks up each child view once when the row is created, so that every bind reuses the same
     * references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private TextView tv_name_parent;
        @NonNull
        private TextView tv_content_parent;
        @NonNull
        private ImageView cir_view_parent;
        @NonNull
        private ImageView iv_level;
        @NonNull
        private TextView tv_comment_parent;
        @NonNull
        private LinearLayout ll_like;
        @NonNull
        private ImageView iv_like;
        @NonNull
        private TextView tv_like_count;
        @NonNull
        private RecyclerView rv_production;
        @NonNull
        private TextView tv_floor;
        @NonNull
        private TextView tv_time;
        @NonNull
        private ImageView iv_is_author;
        @NonNull
        private ImageView iv_setting;
        @NonNull
        private TextView tv_level_name;
        @NonNull private TextView tv_time_parent;
        @NonNull
        private LinearLayout ll_comment;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name_parent = itemView.findViewById(R.id.tv_name_parent);
            tv_content_parent = itemView.findViewById(R.id.tv_content_parent);
            cir_view_parent = itemView.findViewById(R.id.cir_view_parent);
            iv_level = itemView.findViewById(R.id.iv_level);
            tv_comment_parent = itemView.findViewById(R.id.tv_comment_parent);
            ll_like = itemView.findViewById(R.id.ll_like);
            iv_like = itemView.findViewById(R.id.iv_like);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);
            rv_production = itemView.findViewById(R.id.rv_production);
            tv_floor = itemView.findViewById(R.id.tv_floor);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_is_author = itemView.findViewById(R.id.iv_is_author);
            iv_setting = itemView.findViewById(R.id.iv_setting);
            // Selectability is set once here because it is a property of the view and survives
            // rebinds.
            tv_content_parent.setTextIsSelectable(true);
            tv_level_name = itemView.findViewById(R.id.tv_level_name);
            ll_comment=itemView.findViewById(R.id.ll_comment);

        }
    }
}
