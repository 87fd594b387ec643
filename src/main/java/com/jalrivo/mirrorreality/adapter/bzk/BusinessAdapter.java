/*
 * Shows a list of integer codes as images, with codes 1 to 4 each mapped to its own mipmap picture
 * in a single-ImageView row.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument, which is held by reference,
     * so caller changes show after a notify.
     */
    private List<Integer> businessItems = new ArrayList<>();
    private Context mContext;

    private String TAG = "bzk";

    public BusinessAdapter(Context context,List<Integer> businessItems){
        mContext=context;
        this.businessItems=businessItems;
    }

    @Override
    public BusinessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_business,parent,false);
        return new BusinessAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //绑定ViewHolder，为每一项的子项赋值
        switch (businessItems.get(position)) {
            // Only 1 to 4 set an image. Any other code sets nothing, so a recycled row keeps the
            // picture it showed before.
            case 1:
                holder.iv_business.setImageResource(R.mipmap.iv_business_1);
                break;
            case 2:
                holder.iv_business.setImageResource(R.mipmap.iv_business_2);
                break;
            case 3:
                holder.iv_business.setImageResource(R.mipmap.iv_business_3);
                break;
            case 4:
                holder.iv_business.setImageResource(R.mipmap.iv_business_4);
                break;
        }
    }

    @Override
    public int getItemCount() {
        //RecyclerView的数量
        return businessItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_business;

        public ViewHolder(View itemView){
            super(itemView);
            iv_business=(ImageView) itemView.findViewById(R.id.iv_business);
        }
    }
}
