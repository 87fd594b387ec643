/*
 * Feeds the tag cloud one TextView per title: centred, 14sp, dark grey, with the title wrapped as
 * #title#. The titles are read once in the constructor, so the cloud shows a fixed set. A null
 * list gives an empty cloud with a count of 0.
 */
package com.jalrivo.mirrorreality.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单中热门话题的标签云：每个话题标题一个文字标签
 */
public class MenuTextTagAdapter extends TagsAdapter {

    private final List<String> dataSet = new ArrayList<>();

    /**
     * The titles are copied, so refilling the caller's list later does not change this adapter.
     */
    public MenuTextTagAdapter(List<String> list) {
        if (list != null) {
            dataSet.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        TextView tv = new TextView(context);
        // For example, the title "Spring" is shown as "#Spring#".
        tv.setText("#" + dataSet.get(position) + "#");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bare title, without the # marks added for display.
        return dataSet.get(position);
    }
}
