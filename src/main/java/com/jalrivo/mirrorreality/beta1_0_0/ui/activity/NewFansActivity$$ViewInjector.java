/*
 * Looks up the refresh layout and the fan list view in the source and stores them in
 * NewFansActivity's fields when ButterKnife injects, then sets both back to null on reset.
 * findRequiredView throws if an id is absent, so after inject both fields are set.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFansActivity$$ViewInjector<T extends NewFansActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");

        view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    }

    @Override
    public void reset(T target) {
        target.refreshLayout = null;
        target.rv_card_list = null;
    }
}
