/*
 * Lists topic circles from a ContentBean list that the adapter shares with the caller. Each row
 * shows the heat value, a cover image loaded with Glide, and the circle's name and title. Tapping
 * the cover opens TopicCardListActivity with that circle's id and name.
 */
package com.jalrivo.mirrorreality.ModuleTopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.ModuleTopic.TopicCardListActivity;
import com.jalrivo.mirrorreality.ModuleTopic.bean.TopicPageBean;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.DragZoomImageView;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {
    private String TAG = "bzk";
    private Context mContext;
    private int mCurrentPosition = 0;
    /**
     * Shared with the caller, so the row count follows its size, and changes must be followed by a
     * notify call.
     */
    private List<TopicPageBean.DataBean.ContentBean> mList;


    public TopicListAdapter(Context context, List<TopicPageBean.DataBean.ContentBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public TopicListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_cell, parent, false);
        TopicListAdapter.ViewHolder viewHolder = new TopicListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TopicListAdapter.ViewHolder holder, final int position) {
        // Converted to text so that a numeric value is not taken as a string resource id by
        // setText.
        holder.tv_heatValue.setText(String.valueOf(mList.get(position).getHeatValue()));
        Glide.with(mContext).load(mList.get(position).getTopicCircleOuterUrl()).into(holder.iv_bg_pic);
        holder.tv_topicCircleName.setText(mList.get(position).getTopicCircleName());
        holder.tv_topicCircleTitle.setText(mList.get(position).getTopicCircleTitle());
        holder.iv_bg_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, but the id and name are read from the list
                // when the click happens.
                TopicCardListActivity.start(mContext, mList.get(position).getTopicCircleId(), mList.get(position).getTopicCircleName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows nothing.
        return mList.size();
    }

    /**
     * Holds the cover and the three text views found in item_topic_cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        DragZoomImageView iv_bg_pic;
        TextView tv_heatValue, tv_topicCircleName, tv_topicCircleTitle;

        public ViewHolder(View view) {
            super(view);
            iv_bg_pic = view.findViewById(R.id.iv_bg_pic);
            tv_heatValue = view.findViewById(R.id.tv_heatValue);
            tv_topicCircleName = view.findViewById(R.id.tv_topicCircleName);
            tv_topicCircleTitle = view.findViewById(R.id.tv_topicCircleTitle);

        }
    }
}
