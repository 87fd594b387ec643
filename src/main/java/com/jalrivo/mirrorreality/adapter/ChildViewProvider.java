/*
 * Renders one reply row of a comment thread from a ChildComment and reports taps back to whoever
 * owns the provider. The multitype adapter calls onCreateViewHolder to inflate item_child and
 * cache its views in ViewHolder, then calls onBindViewHolder for each reply, which fills text,
 * avatar and badge and installs fresh click listeners. The two public listener fields are read
 * only when a tap happens, so the owner can set or replace them at any time; while a field is
 * null, taps on that view do nothing.
 */
package com.jalrivo.mirrorreality.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.ChildComment;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;

import me.drakeet.multitype.ItemViewProvider;

public class ChildViewProvider extends ItemViewProvider<ChildComment, ChildViewProvider.ViewHolder> {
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
        private TextView tv_name_been_reply;
        @NonNull
        private TextView tv_time_parent;
        @NonNull
        private TextView tv_comment_parent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_parent = (TextView) itemView.findViewById(R.id.tv_name_parent);
            tv_content_parent = (TextView) itemView.findViewById(R.id.tv_content_parent);
            cir_view_parent = (ImageView) itemView.findViewById(R.id.cir_view_parent);
            tv_time_parent = (TextView) itemView.findViewById(R.id.tv_time_parent);
            tv_comment_parent = (TextView) itemView.findViewById(R.id.tv_comment_parent);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_child, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ChildComment comment) {
        holder.tv_name_parent.setText(comment.customerNickname);
        // A reply to another reply gets a prefix: the label 回复, then @ and the replied-to nickname
        // in colour #5157F9, a space and the text. For example, nickname Ann and text hi give
        // 回复@Ann hi, with @Ann coloured once Html.fromHtml turns the font tag into a span.
        if (comment.replyCommentSon) {
            String str = "回复<font color=\"#5157F9\">" + "@" + comment.replyNickname + "</font>" + " " + comment.comment;
            holder.tv_content_parent.setText(Html.fromHtml(str));
        } else {
            holder.tv_content_parent.setText(comment.comment);
        }
        ImageUtils.setRoundedImage(comment.customerImg,200,15,R.drawable.cir_default_white,holder.cir_view_parent);
        // Visibility is set in both branches because holders are recycled; without the else, a
        // badge from an earlier master row would stay on this one.
        if (comment.ifMaster) {
            holder.iv_level.setVisibility(View.VISIBLE);
            GlideUtil.loadTeacherImage(holder.itemView.getContext(), comment.levelSort, holder.iv_level);
        }else{
            holder.iv_level.setVisibility(View.GONE);
        }
        holder.tv_time_parent.setText(comment.createTime);
        // The reply-count text is always hidden on reply rows.
        holder.tv_comment_parent.setVisibility(View.GONE);
        // Listeners are replaced on every bind. The position is read with getAdapterPosition when
        // the tap happens rather than captured at bind time, so it follows rows inserted or
        // removed after binding.
        holder.tv_content_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChildInterface != null) {
                    onClickChildInterface.onClickChild(holder.tv_content_parent, comment, holder.getAdapterPosition());
                }
            }
        });
        holder.cir_view_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChildCirInterface != null) {
                    onClickChildCirInterface.onClickChildCir(holder.cir_view_parent, comment, holder.getAdapterPosition());
                }
            }
        });
    }

    public onClickChild onClickChildInterface;
    public interface onClickChild {
        void onClickChild(View view, ChildComment parentComment, int position);
    }

    public onClickChildCir onClickChildCirInterface;
    public interface onClickChildCir {
        void onClickChildCir(View view, ChildComment parentComment, int position);
    }
}
