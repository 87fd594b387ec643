/*
 * Binds the topic list's RecyclerView and SmartRefreshLayout fields of a HomeTopicListFragment
 * target by resource id. Each view is required, so injection fails if either id is missing from
 * the layout. reset nulls both fields so the fragment no longer holds its views.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTopicListFragment$$ViewInjector<T extends HomeTopicListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_topic_list, "field 'rv_topic_list'");
        target.rv_topic_list = finder.castView(view, R.id.rv_topic_list, "field 'rv_topic_list'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.rv_topic_list = null;
        target.refreshLayout = null;
    }
}
