/*
 * Binds the fragment's card list and refresh layout fields to views found by id through the given
 * finder, casting each to its declared type, and reset sets both fields back to null.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendTopicFragment$$ViewInjector<T extends RecommendTopicFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        // With both fields null, the fragment's network callbacks see the null views and return
        // early or skip finishing the refresh layout.
        target.rv_card_list = null;
        target.refreshLayout = null;
    }
}
