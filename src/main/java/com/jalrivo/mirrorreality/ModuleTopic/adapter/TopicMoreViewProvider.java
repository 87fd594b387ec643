/*
 * Renders the "load more replies" footer row for a TopicLoadMoreBean in a MultiType list. Its
 * click forwards the footer's current adapter position and the first-level comment the bean
 * carries to onLoadMoreInterface, which the owner assigns. Clicks do nothing while that field is
 * null.
 */
package com.jalrivo.mirrorreality.ModuleTopic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicCommentBean;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicLoadMoreBean;
import com.jalrivo.mirrorreality.R;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 加载更多二级评论的
 */

public class TopicMoreViewProvider extends
        ItemViewProvider<TopicLoadMoreBean, TopicMoreViewProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private TextView tv_more;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_more = itemView.findViewById(R.id.tv_more);
        }
    }

    @NonNull
    @Override
    protected TopicMoreViewProvider.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // Uses the shared item_footer layout; only tv_more is looked up from it.
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        TopicMoreViewProvider.ViewHolder viewHolder = new TopicMoreViewProvider.ViewHolder(root);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,
                                    @NonNull final TopicLoadMoreBean comment) {


        // The whole row is the touch target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it is current even after rows above the
                // footer have changed.
                if (onLoadMoreInterface != null)
                    onLoadMoreInterface.onLoadMore(holder.getAdapterPosition(), comment.firstComment);
            }
        });
    }

    /**
     * 点击加载更多二级评论的回调
     */
    public interface onLoadMore {
        void onLoadMore(int position, TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean firstComment);
    }

    /**
     * Assigned by the owner; when null, footer clicks are ignored.
     */
    public onLoadMore onLoadMoreInterface;
}
