/*
 * Edits the article list held by the BeautyModuleInfo singleton. Each row shows an article's
 * category, name and brand. Text watchers on the name and brand EditTexts write edits straight
 * back into the matching singleton entry. A delete icon, shown only while isShow is set, removes
 * the entry and notifies the RecyclerView. Row count and bound data come from the singleton list;
 * the list passed to the constructor is read only to size the range notified after a delete.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;

import java.util.ArrayList;

public class BeautyArticlAddAdapter extends RecyclerView.Adapter<BeautyArticlAddAdapter.ViewHolder> {
    String TAG = "bzk";
    private ArrayList<BeautyModuleInfo.ArticleInfo> mArticleList;
    private String data;
    private String data2;
    private Context context;
    private boolean isShow;

    public BeautyArticlAddAdapter(Context context, ArrayList<BeautyModuleInfo.ArticleInfo> currentSelect) {
        this.context = context;
        mArticleList = currentSelect;
    }

    /**
     * Only stores the flag; rows change visibility when next bound, so visible rows update only
     * after the adapter is notified.
     */
    public void changetShowDelImage(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_beauty_article_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //删除按钮的显示
        if (isShow) {
            holder.ivDetele.setVisibility(View.VISIBLE);
        } else {
            holder.ivDetele.setVisibility(View.GONE);
        }
        //移除旧的文本监听
        if (holder.editName.getTag() instanceof TextWatcher) {
            // A recycled holder still carries the watchers of the row it showed before; removing
            // them before setText keeps that text change from being written into the previous
            // row's article.
            holder.editName.removeTextChangedListener((TextWatcher) holder.editName.getTag());
        }
        if (holder.editBrand.getTag() instanceof TextWatcher) {
            holder.editBrand.removeTextChangedListener((TextWatcher) holder.editBrand.getTag());
        }
        //name brend的显示
        holder.editName.setText(BeautyModuleInfo.getInstance().getmArticleList().get(position).getName());
        holder.editBrand.setText(BeautyModuleInfo.getInstance().getmArticleList().get(position).getBrand());
        //品类的显示
        holder.tvCategory.setText(BeautyModuleInfo.getInstance().getmArticleList().get(position).getCategory());
        //删除逻辑
        holder.ivDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: deleting row 1 of four leaves three entries; notifyItemRemoved(1) takes
                // the row out and, with mArticleList at 3 entries, notifyItemRangeChanged(1, 2)
                // rebinds the shifted rows 1 and 2 so their listeners capture their new positions.
                BeautyModuleInfo.getInstance().getmArticleList().remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, (mArticleList.size() - position));
            }
        });

        TextWatcher listener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed text from the view on every edit, so leading and trailing
                // spaces stay in the field but are dropped from the stored name.
                String name = holder.editName.getText().toString().trim();
                BeautyModuleInfo.getInstance().getmArticleList().get(position).setName(name);
            }
        };
        // The watcher is added only after setText, so filling the field does not fire it, and it
        // is kept as the view's tag so the next bind can find and remove it.
        holder.editName.addTextChangedListener(listener);
        //在设置setTag 标识
        holder.editName.setTag(listener);

        TextWatcher listener2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String brand = holder.editBrand.getText().toString().trim();
                BeautyModuleInfo.getInstance().getmArticleList().get(position).setBrand(brand);
            }
        };
        holder.editBrand.addTextChangedListener(listener2);
        //设置tag标识
        holder.editBrand.setTag(listener2);

    }

    @Override
    public int getItemCount() {
        // Counts the singleton's list, so changes made to it elsewhere show only after the adapter
        // is notified.
        return BeautyModuleInfo.getInstance().getmArticleList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory;
        EditText editBrand;
        EditText editName;
        ImageView ivDetele;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
            editBrand = itemView.findViewById(R.id.edit_brand);
            editName = itemView.findViewById(R.id.edit_name);
            ivDetele = itemView.findViewById(R.id.iv_delete);
        }
    }
}
