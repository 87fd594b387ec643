/*
 * Looks up the four views that AttentionTopicFragment injects by id from the inflated source and
 * assigns them to its fields, and reset nulls the same four fields so the fragment stops holding
 * on to them.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionTopicFragment$$ViewInjector<T extends AttentionTopicFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout that lacks one of these ids fails here instead of
        // leaving a null field. castView then checks that the found view has the field's type.
        view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh'");
        target.tv_refresh = (TextView) finder.castView(view, R.id.tv_refresh, "field 'tv_refresh'");
    }

    @Override
    public void reset(T target) {
        // Clearing mirrors inject field for field, so a field added to inject also has to be
        // nulled here.
        target.rv_card_list = null;
        target.refreshLayout = null;
        target.ll_empty = null;
        target.tv_refresh = null;
    }
}
