/*
 * Shows chosen labels as buttons. For types 1 and 2, it reads the singleton's style-label or
 * scene-label list on every bind and count, so changes made by LabelSelectAdapter appear after
 * notifyDataSetChanged. For types 7 and 8, it shows the list given to the constructor, each type
 * with its own background drawable. isCancel picks the cancel layout and, for types 1 and 2 only,
 * makes a tap on a label remove it. Any other type shows no rows.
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
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;

import java.util.List;

public class LabelSelectedAdapter extends RecyclerView.Adapter<LabelSelectedAdapter.ViewHolder>{
    private int type;
    private String TAG = "bzk";
    private Context mContext;
    private ViewHolder mLastholder;
    private int mCurrentPosition = -1;
    private List<String> articleLabel;
    /**
     * isCancel is unboxed in onCreateViewHolder, so it must not be null.
     */
    private Boolean isCancel;

    /**
     * articleLabel stays null here, so this constructor suits types 1 and 2, which read the
     * singleton; types 7 and 8 need the other constructor's list.
     */
    public LabelSelectedAdapter(Context context, int type, Boolean isCancel){
        mContext = context;
        this.type=type;
        this.isCancel=isCancel;
    }

    public LabelSelectedAdapter(Context context,int type,List<String> articleLabel,Boolean isCancel){
        mContext = context;
        this.type=type;
        this.articleLabel=articleLabel;
        this.isCancel=isCancel;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The two layouts must both contain a btn_label_show Button for the ViewHolder to find.
        if(isCancel){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_select_cancel,parent,false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_select,parent,false);

        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        if(type==1){
            viewHolder.btn_label_show.setText(FashionModuleInfo.getInstance().getmArticleStyleLabel().get(i));
            if(isCancel){
                viewHolder.btn_label_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // remove(i) takes the int overload and removes by index, using the
                        // position captured at bind. The full notifyDataSetChanged rebinds every
                        // row so the remaining listeners get new indices. For example, [a,b,c]
                        // with b tapped (i=1) becomes [a,c], and c is rebound with i=1.
                        FashionModuleInfo.getInstance().getmArticleStyleLabel().remove(i);
                        notifyDataSetChanged();
                    }
                });
            }
        }else if(type==2){
            viewHolder.btn_label_show.setText(FashionModuleInfo.getInstance().getmArticleLabel().get(i));
            if(isCancel){
                viewHolder.btn_label_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FashionModuleInfo.getInstance().getmArticleLabel().remove(i);
                        notifyDataSetChanged();
                    }
                });
            }
        }else if(type==7){
            // Types 7 and 8 differ only in background drawable, and neither gets a click listener,
            // even when isCancel is true.
            viewHolder.btn_label_show.setBackground(mContext.getDrawable(R.drawable.background_btn_label1));
            viewHolder.btn_label_show.setTextColor(mContext.getColor(R.color.label_color));
            viewHolder.btn_label_show.setText(articleLabel.get(i));
        }else if(type==8){
            viewHolder.btn_label_show.setBackground(mContext.getDrawable(R.drawable.background_btn_label2));
            viewHolder.btn_label_show.setTextColor(mContext.getColor(R.color.label_color));
            viewHolder.btn_label_show.setText(articleLabel.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the same source that onBindViewHolder indexes, so positions stay in
        // range after removals.
        if(type==1){
            return FashionModuleInfo.getInstance().getmArticleStyleLabel().size();
        }else if(type==2){
            return FashionModuleInfo.getInstance().getmArticleLabel().size();
        }else if(type==7||type==8){
            return articleLabel.size();
        }else{
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        Button btn_label_show;

        public ViewHolder(View itemView) {
            super(itemView);

            btn_label_show = itemView.findViewById(R.id.btn_label_show);
        }
    }

}
