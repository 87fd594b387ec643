/*
 * Fills the three view fields that CouponUsedFragment marks with @InjectView, looking each id up
 * in the source through the finder and casting it to the field's type. reset sets those same
 * fields back to null.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponUsedFragment$$ViewInjector<T extends CouponUsedFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent. The quoted field name labels that failure, and
    // the failure castView raises when the view has another type.
    view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  /**
   * Clears exactly the fields that inject sets, so afterwards the fragment keeps none of the bound
   * views.
   */
  @Override public void reset(T target) {
    target.rv_card_list = null;
    target.refreshLayout = null;
    target.ll_empty = null;
  }
}
