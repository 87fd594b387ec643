/*
 * Renders one second-level comment (TopicChildComment) as a row in a MultiType list. The row shows
 * the name, the content, a rounded avatar, a teacher level badge when the author is a master, and
 * the time. Replies get an "@name" prefix built as HTML. Clicks on the row and on the avatar are
 * forwarded through two public callback fields that the owner assigns, and each click is dropped
 * when its field is null.
 */
package com.jalrivo.mirrorreality.ModuleTopic.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicChildComment;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 二级评论
 */
public class TopicChildViewProvider extends
        ItemViewProvider<TopicChildComment, TopicChildViewProvider.ViewHolder> {

    /**
     * Caches the row's views once per inflated item_child2 layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private TextView tv_name_been_reply;
        @NonNull
        private TextView tv_name_parent;
        @NonNull
        private TextView tv_content_parent;
        @NonNull
        private ImageView cir_view_parent;
        @NonNull
        private TextView tv_time_parent;
        @NonNull
        private TextView tv_comment_parent;
        @NonNull
        private ImageView iv_level;
        @NonNull
        private RelativeLayout rl_item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_parent = itemView.findViewById(R.id.tv_name_parent);
            tv_content_parent = itemView.findViewById(R.id.tv_content_parent);
            cir_view_parent = itemView.findViewById(R.id.cir_view_parent);
            tv_time_parent = itemView.findViewById(R.id.tv_time_parent);
            tv_comment_parent = itemView.findViewById(R.id.tv_comment_parent);
            iv_level = itemView.findViewById(R.id.iv_level);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }

    @NonNull
    @Override
    protected TopicChildViewProvider.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_child2, parent, false);
        TopicChildViewProvider.ViewHolder viewHolder = new TopicChildViewProvider.ViewHolder(root);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final TopicChildViewProvider.ViewHolder holder,
                                    @NonNull final TopicChildComment comment) {
        // Lets the user select and copy the comment text.
        holder.tv_content_parent.setTextIsSelectable(true);
        holder.tv_name_parent.setText(comment.customerNickname);
        //二级评论是否是回复别人
        if (comment.replyCommentSon) {
            // user text is escaped so it cannot inject markup
            String replyComment = "回复" + "<font color=" + "\"#5157F9\"" + ">@" + TextUtils.htmlEncode(String.valueOf(comment.replyNickname)) + "</font>" + " " + TextUtils.htmlEncode(String.valueOf(comment.comment));
            // Only the font tag is parsed as markup. String.valueOf turns a null nickname or
            // comment into the text "null". Example: nickname Ann and comment hi render as 回复@Ann
            // hi, with @Ann in the accent colour.
            holder.tv_content_parent.setText(Html.fromHtml(replyComment));
        } else {
            // Non-reply comments are set as plain text with no HTML parsing.
            holder.tv_content_parent.setText(comment.comment);
        }
        /**
         * 评论的头像
         */
        ImageUtils.setRoundedImage(comment.customerImg, 200, 15, R.drawable.cir_default_white, holder.cir_view_parent);


        // The badge is hidden again in the else branch so a recycled row never keeps a badge from
        // a previous master comment.
        if (comment.ifMaster) {
            holder.iv_level.setVisibility(View.VISIBLE);
            //设置老师等级
            GlideUtil.loadTeacherImage(holder.itemView.getContext(), comment.levelSort, holder.iv_level);
        } else {
            holder.iv_level.setVisibility(View.GONE);
        }
        holder.tv_time_parent.setText(comment.createTime);
        // Child rows never show the reply-count text.
        holder.tv_comment_parent.setVisibility(View.GONE);

        //点击二级评论
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it reflects later inserts. It
                // can be RecyclerView.NO_POSITION if the row has already been removed.
                if (onClickChildInterface != null)
                    onClickChildInterface.onClickChild(holder.tv_content_parent, comment, holder.getAdapterPosition());
            }
        });

        holder.cir_view_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChildCirInterface != null)
                    onClickChildCirInterface.onClickChildCir(holder.cir_view_parent, comment, holder.getAdapterPosition());
            }
        });
    }

    /**
     * 点击二级评论的回调
     */
    public interface onClickChild {
        /**
         * Receives the content TextView, the clicked comment and its current adapter position.
         */
        void onClickChild(View view, TopicChildComment comment, int position);
    }

    /**
     * Assigned by the owner; when null, row clicks are ignored.
     */
    public onClickChild onClickChildInterface;

    /**
     * 点击二级评论头像的回调
     */
    public interface onClickChildCir {
        /**
         * Receives the avatar view, the comment and its current adapter position.
         */
        void onClickChildCir(View view, TopicChildComment comment, int position);
    }

    /**
     * Assigned by the owner; when null, avatar clicks are ignored.
     */
    public onClickChildCir onClickChildCirInterface;
}
