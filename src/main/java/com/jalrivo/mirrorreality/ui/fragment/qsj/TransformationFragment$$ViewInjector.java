/*
 * Binds the fragment's three views by resource id: the list, the refresh layout and the
 * back-to-top image. Each view is looked up in the source and cast into the matching fragment
 * field. reset sets the same three fields back to null.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransformationFragment$$ViewInjector<T extends TransformationFragment> implements ButterKnife.Injector<T> {
  @Override  public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.iv_to_top = null;
  }
  @Override  @SuppressWarnings("unchecked")
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here, with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_to_top, "field 'iv_to_top'");
    target.iv_to_top = finder.castView(view, R.id.iv_to_top, "field 'iv_to_top'");
  }
}
