/*
 * Backs a ListView with an in-memory list whose rows all use one layout. getView gets the recycled
 * row's ViewHolder, or inflates a new row, then passes the holder, the row's item and its position
 * to the subclass's convert. convert also runs on recycled rows, so any view it leaves unset keeps
 * the value from the row's earlier item. addAllItem and clear change the list and then notify the
 * ListView.
 */
package com.jalrivo.mirrorreality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器：每行用同一个布局，子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty and is never set to null, so getCount returns 0 before the first addAllItem.
     */
    protected List<T> mDatas = new ArrayList<>();
    private final int layoutId;

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    /**
     * 追加数据并刷新
     */
    public void addAllItem(List<T> list) {
        if (list != null) {
            // Appends rather than replaces, so call clear first to show a fresh page. A null list
            // skips the append but still triggers a refresh.
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 绑定第 position 行；item 是该行的数据
     */
    public abstract void convert(ViewHolder vh, T item, int position);
}
