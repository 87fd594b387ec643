/*
 * Shows the subcategory titles of one beauty category as a single-highlight list and reports taps
 * through OnItemClickListener. getItemCount picks the title array for currentSelect from
 * BeautyModuleInfo and stores it in currentList. onBindViewHolder then reads currentList, so
 * binding depends on the count having been taken first. selectedPosition and lastHolder track the
 * highlighted row: binding restores or assigns the highlight, and the click handler moves it.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;

public class BeautyArticleAdapter extends RecyclerView.Adapter<BeautyArticleAdapter.ViewHolder> {

    String TAG = "bzk";
    private Context context;
    private String currentSelect;
    private String[] currentList;
    private ViewHolder lastHolder;
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    /**
     * currentSelect must not be null, since getItemCount calls equals on it.
     */
    public BeautyArticleAdapter(Context context, String currentSelect) {
        this.context = context;
        this.currentSelect = currentSelect;
    }

    /**
     * Switches category and clears the highlight; the next row bound afterwards becomes
     * highlighted.
     */
    public void setCurrentSelect(String currentSelect) {
        this.currentSelect = currentSelect;
        selectedPosition = -1;
        if (lastHolder != null) {
            lastHolder.ivSelect.setSelected(false);
            lastHolder.tvTitle.setTextColor(context.getColor(R.color.fashion_title));
        }
        lastHolder = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_beauty_article_detail, parent, false);
        return new BeautyArticleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(currentList[position]);
        // The holder may have shown the highlighted row before it was recycled; dropping it from
        // lastHolder and resetting its look keeps a later click from un-highlighting a view that
        // now shows another title.
        if (lastHolder == holder) {
            lastHolder = null;
        }
        holder.ivSelect.setSelected(false);
        holder.tvTitle.setTextColor(context.getColor(R.color.fashion_title));

        //默认显示第一个
        if (selectedPosition == -1 || selectedPosition == position) {
            // Whichever row binds while no row is selected becomes the highlighted one, which on a
            // fresh list is the first row.
            Log.d(TAG, "onBindViewHolder: " + currentList[position]);
            holder.ivSelect.setSelected(true);
            holder.tvTitle.setTextColor(context.getColor(R.color.white));
            selectedPosition = position;
            lastHolder = holder;
        }

        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already highlighted changes nothing on screen but still
                // reaches the listener below.
                if (lastHolder != holder) {
                    holder.ivSelect.setSelected(true);
                    holder.tvTitle.setTextColor(context.getColor(R.color.white));
                    if (lastHolder != null) {
                        lastHolder.ivSelect.setSelected(false);
                        lastHolder.tvTitle.setTextColor(context.getColor(R.color.fashion_title));
                    }
                    selectedPosition = position;
                    lastHolder = holder;
                }

                if (listener != null) {
                    listener.onClick(position, currentList[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The three named categories map to CategoryDetail1 through CategoryDetail3; any other
        // value falls back to CategoryDetail4.
        if (currentSelect.equals("好物推荐")) {
            currentList = BeautyModuleInfo.getInstance().CategoryDetail1;
        } else if (currentSelect.equals("美妆分享")) {
            currentList = BeautyModuleInfo.getInstance().CategoryDetail2;
        } else if (currentSelect.equals("化妆教程")) {
            currentList = BeautyModuleInfo.getInstance().CategoryDetail3;
        } else {
            currentList = BeautyModuleInfo.getInstance().CategoryDetail4;
        }
        return currentList.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Receives the tapped row's position and its title from currentList.
     */
    public interface OnItemClickListener {
        void onClick(int position, String title);
    }
}
