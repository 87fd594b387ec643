/*
 * Copies the RecyclerView and SmartRefreshLayout found by id in the inflated layout into a
 * NewTopicFragment's fields, and reset sets both back to null; findRequiredView throws if either
 * id is absent.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewTopicFragment$$ViewInjector<T extends NewTopicFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * After reset the fragment's view fields are null, so fragment code that runs later has to
     * check them before use.
     */
    @Override public void reset(T target) {
        target.rv_card_list = null;
        target.refreshLayout = null;
    }
}
