/*
 * Renders one row per match module: an optional title header with an icon, plus the first detail
 * entry's text and one picture. The status chosen at construction decides which image list feeds
 * the picture, and moduleImg, a drawable resource, is loaded as the header icon in every titled
 * row.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.MatchArticleBean;

import java.util.List;

public class FashionShowAdapter extends RecyclerView.Adapter<FashionShowAdapter.ViewHolder> {

    private Context mContext;
    private String TAG = "bzk";
    /**
     * Fixed at construction; 1 selects the detail's getModuleImgTrue list, any other value its
     * getModuleImg list.
     */
    public int status;
    public int moduleImg;
    private List<MatchArticleBean.DataBean.MatchModuleList> mModuleStyle;

    public FashionShowAdapter(Context context, List<MatchArticleBean.DataBean.MatchModuleList> moduleStyle, int status, int moduleImg) {
        mContext = context;
        mModuleStyle = moduleStyle;
        this.status = status;
        this.moduleImg = moduleImg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fashion_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An empty title hides the whole header; the title must be non-null, since equals is
        // called on it.
        if (!mModuleStyle.get(position).getModuleTitle().equals("")){
            holder.rl_module_title.setVisibility(View.VISIBLE);
            holder.tv_module_title.setText(mModuleStyle.get(position).getModuleTitle());
            Glide.with(mContext).load(moduleImg).into(holder.iv_module_title);
        } else {
            holder.rl_module_title.setVisibility(View.GONE);
        }

        // A module with no detail entries is left with empty text and image.
        holder.textInfo.setText("");
        // Clearing the Glide request before reuse stops an image still loading for a row this
        // holder showed earlier from landing on the new row.
        Glide.with(mContext).clear(holder.imageInfo);
        holder.imageInfo.setImageDrawable(null);
        if (mModuleStyle.get(position).getModuleDetailList().size() > 0) {
            holder.textInfo.setText(mModuleStyle.get(position).getModuleDetailList().get(0).getModuleContent());
            if (status == 1) {
                // Every URL is loaded into the same view and each request replaces the one before,
                // so the last URL is what remains: with three URLs the third shows, with none the
                // view stays empty.
                for (String info : mModuleStyle.get(position).getModuleDetailList().get(0).getModuleImgTrue()) {
                    Glide.with(mContext).load(info).into(holder.imageInfo);
                }
            } else {
                // Only the first image of a non-null, non-empty list is shown; a null or empty
                // list leaves the cleared view blank.
                if (mModuleStyle.get(position).getModuleDetailList().get(0).getModuleImg() != null
                        && !mModuleStyle.get(position).getModuleDetailList().get(0).getModuleImg().isEmpty()) {
                    Glide.with(mContext).load(mModuleStyle.get(position).getModuleDetailList().get(0).getModuleImg().get(0)).into(holder.imageInfo);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mModuleStyle.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageInfo;
        ImageView imageInfo2;
        ImageView imageInfo3;
        ImageView imageInfo4;
        TextView textInfo;
        RelativeLayout rl_module_title;
        RelativeLayout titllStyle;
        TextView tv_module_title;
        ImageView iv_module_title;

        public ViewHolder(View itemView) {
            super(itemView);
            textInfo = itemView.findViewById(R.id.tv_module_detail);
            imageInfo = itemView.findViewById(R.id.iv_module_pic);
            rl_module_title = itemView.findViewById(R.id.rl_module_title);
            tv_module_title = itemView.findViewById(R.id.tv_module_title);
            iv_module_title = itemView.findViewById(R.id.iv_module_title);
        }
    }

}
