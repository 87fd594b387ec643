/*
 * Lists every label from one of two fixed arrays on the FashionModuleInfo singleton: CategoryStyle
 * when type is 1, CategoryScene when type is 2. Tapping a row's select icon appends that label to
 * the matching selected-label list on the same singleton, with at most three labels and no
 * duplicates. After each tap, the LabelSelectedAdapter passed in is redrawn so it shows the
 * updated list. The two adapters share state only through the singleton, and LabelSelectedAdapter
 * reads the list that matches its own type, so giving both the same type keeps them on one list.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.util.T;

public class LabelSelectAdapter extends RecyclerView.Adapter<LabelSelectAdapter.ViewHolder>{
    private int type;
    private String TAG = "bzk";
    private Context mContext;
    private ViewHolder mLastholder;
    private int mCurrentPosition = -1;
    private LabelSelectedAdapter labelSelectedAdapter;

    /**
     * labelSelectedAdapter is called on every tap without a null check, so it must be given.
     */
    public LabelSelectAdapter(Context context,int type,LabelSelectedAdapter labelSelectedAdapter){
        mContext = context;
        this.type=type;
        this.labelSelectedAdapter = labelSelectedAdapter;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_detail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        // For any type other than 1 or 2 the text stays unset, and getItemCount reports a single
        // row.
        if(type==1){
            viewHolder.textInfo.setText(FashionModuleInfo.getInstance().CategoryStyle[i]);
        }else if(type==2){
            viewHolder.textInfo.setText(FashionModuleInfo.getInstance().CategoryScene[i]);
        }

        // The listener is set again on each bind, so it captures the position i of the current
        // binding.
        viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==1){
                    int state = 0;
                    // The size cap is checked before duplicates. With two labels chosen, a new one
                    // is added (size 2 < 3), and any later tap shows the toast, even on a label
                    // already chosen.
                    if(FashionModuleInfo.getInstance().getmArticleStyleLabel().size()<3){
                        for (String label:FashionModuleInfo.getInstance().getmArticleStyleLabel()) {
                            // state becomes 1 on any equal string, so repeated taps on one row add
                            // its label only once.
                            if(label.equals(FashionModuleInfo.getInstance().CategoryStyle[i])) state = 1;
                        }
                        if(state == 0)
                            FashionModuleInfo.getInstance().getmArticleStyleLabel().add(FashionModuleInfo.getInstance().CategoryStyle[i]);
                    }else{
                        // The toast tells the user that the three-label limit is reached.
                        T.showToastInGravity(mContext, Gravity.CENTER,"最多添加三条标签");
                    }
                }else if(type == 2){
                    int state = 0;
                    if(FashionModuleInfo.getInstance().getmArticleLabel().size()<3){
                        for (String label:FashionModuleInfo.getInstance().getmArticleLabel()) {
                            if(label.equals(FashionModuleInfo.getInstance().CategoryScene[i])) state = 1;
                        }
                        if(state == 0)
                            FashionModuleInfo.getInstance().getmArticleLabel().add(FashionModuleInfo.getInstance().CategoryScene[i]);
                    }else{
                        T.showToastInGravity(mContext, Gravity.CENTER,"最多添加三条标签");
                    }
                }

                // The redraw runs even when nothing was added.
                labelSelectedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so each index i in onBindViewHolder is in range
        // for types 1 and 2.
        if(type==1){
            return FashionModuleInfo.getInstance().CategoryStyle.length;
        }else if(type==2){
            return FashionModuleInfo.getInstance().CategoryScene.length;
        }else{
            return 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_select;
        TextView textInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            // iv_select is the tap target, and tv_title shows the label text.
            iv_select = itemView.findViewById(R.id.iv_select);
            textInfo = itemView.findViewById(R.id.tv_title);
        }
    }

}
