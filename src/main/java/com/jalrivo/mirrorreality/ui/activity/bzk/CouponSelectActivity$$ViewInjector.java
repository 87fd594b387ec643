/*
 * Binds the coupon list, the pay button and the refresh layout of CouponSelectActivity by id,
 * casting each view to its field's type.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponSelectActivity$$ViewInjector<T extends CouponSelectActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so binding
    // stops at the first absent view.
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = finder.findRequiredView(source, R.id.btn_pay_button, "field 'btn_pay_button'");
    target.btn_pay_button = finder.castView(view, R.id.btn_pay_button, "field 'btn_pay_button'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears the same three fields that inject sets, so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.rv_card_list = null;
    target.btn_pay_button = null;
    target.refreshLayout = null;
  }
}
