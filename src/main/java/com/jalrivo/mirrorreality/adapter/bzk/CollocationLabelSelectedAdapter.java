/*
 * Shows a list of label strings as buttons in one of two modes fixed at construction by isCancel.
 * In cancel mode rows use the cancel layout and theme background, and tapping a label removes it
 * from the list passed in. Otherwise rows are display-only, with a gray text color and a plain
 * label background.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;

import java.util.ArrayList;

public class CollocationLabelSelectedAdapter extends RecyclerView.Adapter<CollocationLabelSelectedAdapter.ViewHolder>{

    private ArrayList<String> articleLabel;
    private Context mContext;
    private String TAG = "bzk";
    private int mCurrentPosition = -1;
    private ViewHolder mLastholder;
    private int type;
    /**
     * Unboxed in each if, so a null value throws NullPointerException on the first row creation.
     */
    private Boolean isCancel;//点击是否可以取消标签

    public CollocationLabelSelectedAdapter(Context context,ArrayList<String> articleLabel,Boolean isCancel){
        mContext=context;
        this.articleLabel=articleLabel;
        this.isCancel = isCancel;
    }

    @Override
    public CollocationLabelSelectedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout depends only on isCancel, so all rows of one adapter share a single layout.
        if(isCancel){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_select_cancel,parent,false);
        }else {
            view= LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_select,parent,false);
        }
        return new CollocationLabelSelectedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if(isCancel){
            viewHolder.btn_label_show.setText(articleLabel.get(position));
            viewHolder.btn_label_show.setBackground(mContext.getDrawable(R.drawable.background_radio_theme2));
            viewHolder.btn_label_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bind-time position, then rebinds every row so each click
                    // listener picks up its shifted index. This mutates the caller's list.
                    articleLabel.remove(position);
                    notifyDataSetChanged();
                }
            });
        }else {
            // Both background and text color are set on each bind, so recycled rows always get the
            // read-only style.
            viewHolder.btn_label_show.setBackground(mContext.getDrawable(R.drawable.background_btn_label1));
            viewHolder.btn_label_show.setTextColor(mContext.getColor(R.color.gray));
            viewHolder.btn_label_show.setText(articleLabel.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return articleLabel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        Button btn_label_show;

        public ViewHolder(View itemView){
            super(itemView);
            btn_label_show=(Button)itemView.findViewById(R.id.btn_label_show);
        }
    }

}
