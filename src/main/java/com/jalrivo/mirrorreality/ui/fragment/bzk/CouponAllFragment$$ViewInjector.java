/*
 * Binds the three views that CouponAllFragment marks for injection. inject looks up rv_card_list,
 * refreshLayout and ll_empty by id in the source, casts each one to its field's type and stores it
 * on the target. reset sets the same three fields back to null.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponAllFragment$$ViewInjector<T extends CouponAllFragment> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  @Override 
  public void reset(T target) {
    target.rv_card_list = null;
    target.refreshLayout = null;
    target.ll_empty = null;
  }
}
