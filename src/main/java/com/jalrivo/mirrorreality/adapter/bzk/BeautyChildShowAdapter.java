/*
 * Lists the inventory entries of a beauty makeup module, one row per entry, showing its product
 * category, name and type in three text views. The list is kept by reference, so each count and
 * bind reads its current contents. BeautyShowAdapter calls notifyDataSetChanged on this adapter
 * when its own row is rebound.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyMakeupArticleBean;

import java.util.List;

public class BeautyChildShowAdapter extends RecyclerView.Adapter<BeautyChildShowAdapter.ViewHolder> {

    private String TAG = "bzk";
    private Context mContext;
    private List<BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList.InventoryDetailList> inventoryDetailList;

    public BeautyChildShowAdapter(Context context, List<BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList.InventoryDetailList> inventoryDetailList) {
        mContext = context;
        this.inventoryDetailList = inventoryDetailList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_beauty_child_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All three fields are set on every bind, so a recycled row never keeps the previous
        // entry's text.
        holder.tv_productCate.setText(inventoryDetailList.get(position).getProductCate());
        holder.tv_productName.setText(inventoryDetailList.get(position).getProductName());
        holder.tv_productType.setText(inventoryDetailList.get(position).getProductType());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since the count is read straight from it.
        return inventoryDetailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_productCate, tv_productName, tv_productType;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_productCate = itemView.findViewById(R.id.tv_productCate);
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_productType = itemView.findViewById(R.id.tv_productType);
        }
    }
}
