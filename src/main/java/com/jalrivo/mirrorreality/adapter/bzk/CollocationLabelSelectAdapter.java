/*
 * Lists every label from labelTotal. Tapping a row's select icon appends that label to the
 * selected list, skipping duplicates and capping the list at nine. After each tap the
 * selected-labels adapter given at construction is refreshed so it redraws.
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
import com.jalrivo.mirrorreality.util.T;

import java.util.ArrayList;
import java.util.List;

public class CollocationLabelSelectAdapter extends RecyclerView.Adapter<CollocationLabelSelectAdapter.ViewHolder> {

    /**
     * Selected labels; this adapter only appends to it.
     */
    private ArrayList<String> list;
    /**
     * Every label on offer; it sets both the row count and each row's text.
     */
    private List<String> labelTotal;
    private Context mContext;
    private String TAG = "bzk";
    private int mCurrentPosition = -1;
    private CollocationLabelSelectedAdapter labelSelectedAdapter;
    private ViewHolder mLastholder;

    public CollocationLabelSelectAdapter(Context context,ArrayList<String> list,CollocationLabelSelectedAdapter labelSelectAdapter,List<String> labelTotal){
        mContext=context;
        this.list= list;
        this.labelSelectedAdapter=labelSelectAdapter;
        this.labelTotal=labelTotal;
    }

    @Override
    public CollocationLabelSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_fashion_article_detail,parent,false);
        return new CollocationLabelSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.textInfo.setText(labelTotal.get(position));
        viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int state=0;
                // Adding is allowed only while fewer than nine are selected, so the list never
                // grows past 9 here. At 9 a toast is shown instead. For example, with ["a"]
                // selected, tapping "a" sets state to 1 and nothing is added.
                if(list.size()<9){
                    for (String str:list){
                        if(str.equals(labelTotal.get(position))){
                            state=1;
                        }
                    }
                    if(state==0){
                        list.add(labelTotal.get(position));
                    }
                } else{
                    T.showToastInGravity(mContext, Gravity.CENTER, "最多添加九条标签");
                }
                // Runs even when nothing was added, so the selected view always redraws after a
                // tap.
                labelSelectedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labelTotal.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_select;
        TextView textInfo;

        public ViewHolder(View itemView){
            super(itemView);
            iv_select=(ImageView)itemView.findViewById(R.id.iv_select);
            textInfo=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }
}
