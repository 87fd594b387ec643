/*
 * Binds the two views a CorrelationTopicFragment needs from its inflated layout and clears them
 * again. inject looks up each id as a required view and casts it to the field's type. reset sets
 * both fields back to null so the fragment keeps no views once the layout is gone.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CorrelationTopicFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.fragment.bzk.CorrelationTopicFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override public void reset(T target) {
    target.rv_card_list = null;
    target.refreshLayout = null;
  }
}
