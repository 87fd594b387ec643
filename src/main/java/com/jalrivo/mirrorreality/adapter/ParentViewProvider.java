/*
 * Renders a first-level comment row from a ParentComment and forwards taps on its text and avatar
 * to two optional listeners. onCreateViewHolder inflates item_parent and ViewHolder caches the
 * views. onBindViewHolder then fills name, rounded avatar, text and time, toggles the master badge
 * and attaches the listeners. Unlike the reply row, the text is set as plain text with no reply
 * prefix.
 */
package com.jalrivo.mirrorreality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.ParentComment;
import com.jalrivo.mirrorreality.util.GlideUtil;
import com.jalrivo.mirrorreality.util.ImageUtils;

import me.drakeet.multitype.ItemViewProvider;

public class ParentViewProvider extends ItemViewProvider<ParentComment, ParentViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private TextView tv_name_parent;
        @NonNull
        private TextView tv_content_parent;
        @NonNull
        private LinearLayout ll_comment;
        @NonNull
        private ImageView cir_view_parent;
        @NonNull
        private ImageView iv_level;
        @NonNull
        private TextView tv_time_parent;
        @NonNull
        private TextView tv_comment_parent;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name_parent = (TextView) itemView.findViewById(R.id.tv_name_parent);
            tv_content_parent = (TextView) itemView.findViewById(R.id.tv_content_parent);
            cir_view_parent = (ImageView) itemView.findViewById(R.id.cir_view_parent);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_time_parent = (TextView) itemView.findViewById(R.id.tv_time_parent);
            ll_comment = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_parent, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ParentComment comment) {
        holder.tv_name_parent.setText(comment.customerNickname);
        ImageUtils.setRoundedImage(comment.customerImg,200,15,R.drawable.cir_default_white,holder.cir_view_parent);
        holder.tv_content_parent.setText(comment.comment);
        holder.tv_time_parent.setText(comment.createTime);
        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // badge loaded for an earlier master comment would remain on a non-master row. For
        // masters, levelSort is passed to GlideUtil.loadTeacherImage to load the badge.
        if (comment.ifMaster) {
            holder.iv_level.setVisibility(View.VISIBLE);
            GlideUtil.loadTeacherImage(holder.itemView.getContext(), comment.levelSort, holder.iv_level);
        }else{
            holder.iv_level.setVisibility(View.GONE);
        }
        // A tap on the text reports the text view, the bound comment and the position read at tap
        // time to onClickParentInterface; nothing happens while it is null.
        holder.tv_content_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickParentInterface != null) {
                    onClickParentInterface.onClickParent(holder.tv_content_parent, comment, holder.getAdapterPosition());
                }
            }
        });
        // Avatar taps go to onClickParentCirInterface through its onClickCir method, carrying the
        // avatar view, the comment and the tap-time position.
        holder.cir_view_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickParentCirInterface != null) {
                    onClickParentCirInterface.onClickCir(holder.cir_view_parent, comment, holder.getAdapterPosition());
                }
            }
        });
    }

    public ParentViewProvider.onClickParent onClickParentInterface;

    public interface onClickParent {

        void onClickParent(View view, ParentComment parentComment, int position);
    }
    public ParentViewProvider.onClickParentCir onClickParentCirInterface;

    public interface onClickParentCir {
        void onClickCir(View view, ParentComment parentComment, int position);
    }
}
