/*
 * Renders one module of a beauty makeup article in one of two forms, chosen by type. With type 1,
 * each module detail becomes a row with its text and an image, and status picks whether images
 * come from getModuleImgTrue or from the first entry of getModuleImg. With any other type, the
 * adapter has a single row holding a one-column nested RecyclerView that lists the module's
 * inventory through BeautyChildShowAdapter. The inner ViewHolder reads type when created, to show
 * the matching part of the shared layout.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyMakeupArticleBean;

public class BeautyShowAdapter extends RecyclerView.Adapter<BeautyShowAdapter.ViewHolder> {

    private String TAG = "bzk";
    private Context mContext;
    private BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList mModuleStyle;
    public int type;//1：正常布局，其他：单品布局
    public int status;//1：加载getModuleImgTrue的图片，其他：加载getModuleImg的第一张图片

    public BeautyShowAdapter(Context context, BeautyMakeupArticleBean.DataBean.BeautyMakeupModuleList moduleStyles, int type, int status) {
        mContext = context;
        mModuleStyle = moduleStyles;
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_beauty_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (type == 1) {
            holder.textInfo.setText(mModuleStyle.getModuleDetailList().get(position).getModuleContent());
            if (mModuleStyle.getModuleDetailList().size() > 0) {
                if (status == 1) {
                    for (String info : mModuleStyle.getModuleDetailList().get(position).getModuleImgTrue()) {
                        Glide.with(mContext).load(info).into(holder.imageInfo);
                    }
                } else {
                    // A null or empty image list skips the load instead of reaching get(0).
                    if (mModuleStyle.getModuleDetailList().get(position).getModuleImg() != null && mModuleStyle.getModuleDetailList().get(position).getModuleImg().size() > 0) {
                        Glide.with(mContext).load(mModuleStyle.getModuleDetailList().get(position).getModuleImg().get(0)).into(holder.imageInfo);
                    }
                }
            }
        } else {
            // The nested adapter is created once per holder, over this module's inventory list;
            // later binds only ask it to refresh that same list.
            if (holder.rv_article_list.getAdapter() == null) {
                holder.rv_article_list.setAdapter(new BeautyChildShowAdapter(mContext, mModuleStyle.getInventoryDetailList()));
            } else {
                holder.rv_article_list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: a module with three details gives 3 rows when type is 1, and exactly 1 row, the
        // nested list, for any other type.
        if (type == 1) {
            return mModuleStyle.getModuleDetailList().size();
        } else {
            return 1;
        }
    }

    /**
     * Non-static so it can read type, which it reads only here at creation; changing the public
     * type field later leaves existing holders' visibility as it was.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textInfo;
        ImageView imageInfo;
        LinearLayout ll_module_style;
        RecyclerView rv_article_list;

        public ViewHolder(View itemView) {
            super(itemView);
            textInfo = itemView.findViewById(R.id.tv_module_detail);
            imageInfo = itemView.findViewById(R.id.iv_module_pic);
            ll_module_style = itemView.findViewById(R.id.ll_module_style);
            rv_article_list = itemView.findViewById(R.id.rv_article_list);
            if (type == 1) {
                ll_module_style.setVisibility(View.VISIBLE);
                rv_article_list.setVisibility(View.GONE);
            } else {
                ll_module_style.setVisibility(View.GONE);
                rv_article_list.setVisibility(View.VISIBLE);
                // A one-column grid with auto-measure lets the nested list take the height of its
                // own rows inside this row.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 1);
                layoutManager.setAutoMeasureEnabled(true);
                rv_article_list.setLayoutManager(layoutManager);
            }
        }
    }
}
