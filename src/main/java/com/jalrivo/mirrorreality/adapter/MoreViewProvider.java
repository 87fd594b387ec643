/*
 * Shows the footer row that loads more replies under a first-level comment. onBindViewHolder puts
 * the bean's text in tv_more and makes the whole row clickable. A tap hands the row's current
 * adapter position and the bean's firstComment to onLoadMoreInterface, which the owner sets and
 * which is skipped while null.
 */
package com.jalrivo.mirrorreality.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FirstCommentBean;
import com.jalrivo.mirrorreality.bean.LoadMoreBean;

import me.drakeet.multitype.ItemViewProvider;

public class MoreViewProvider extends ItemViewProvider<LoadMoreBean, MoreViewProvider.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private TextView  tv_more;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadMoreBean comment) {
        holder.tv_more.setText(comment.text);
        // The listener sits on itemView rather than only the text, so a tap anywhere on the footer
        // counts. The position is read at tap time, so it stays correct if rows above were
        // inserted after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLoadMoreInterface != null) {
                    onLoadMoreInterface.onLoadMore(holder.getAdapterPosition(), comment.firstComment);
                }
            }
        });
    }

    public onLoadMore onLoadMoreInterface;
    public interface onLoadMore {
        void onLoadMore(int position, FirstCommentBean firstComment);
    }
}
