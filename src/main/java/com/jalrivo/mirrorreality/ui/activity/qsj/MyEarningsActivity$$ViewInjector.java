/*
 * Binds the four views of MyEarningsActivity's layout to its fields, and clears them again. inject
 * looks up each required view by id in the given source and casts it to the field's type. reset
 * nulls the same four fields so that the activity no longer holds them.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyEarningsActivity$$ViewInjector<T extends MyEarningsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, so a layout that lacks any
        // of these views cannot be injected.
        View view = (View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View)finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw'");
        target.tv_withdraw = (TextView)finder.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'");
        view = (View)finder.findRequiredView(source, R.id.tv_my_money, "field 'tv_my_money'");
        target.tv_my_money = (TextView)finder.castView(view, R.id.tv_my_money, "field 'tv_my_money'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_withdraw = null;
        target.tv_my_money = null;
    }
}
