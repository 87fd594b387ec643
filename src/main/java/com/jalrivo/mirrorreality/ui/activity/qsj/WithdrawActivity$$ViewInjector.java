/*
 * Binds the withdraw screen's views by id into the activity's fields, failing with the given
 * description if any view is missing. Clicks on the two tab buttons, the withdraw button and the
 * all-amount text are all routed to the activity's single onClick, and reset nulls every bound
 * field.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class WithdrawActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.qsj.WithdrawActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the layout lacks the id; the two
    // cursors are plain Views, so no cast is needed.
    view = finder.findRequiredView(source, R.id.id_tab_cursor, "field 'id_tab_cursor'");
    target.id_tab_cursor = view;
    view = finder.findRequiredView(source, R.id.id_tab_cursor2, "field 'id_tab_cursor2'");
    target.id_tab_cursor2 = view;
    view = finder.findRequiredView(source, R.id.btn_send_consult, "field 'btn_send_consult' and method 'onClick'");
    target.btn_send_consult = finder.castView(view, R.id.btn_send_consult, "field 'btn_send_consult'");
    // DebouncingOnClickListener ignores a further click that arrives before the re-enable it posts
    // has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_receive_consult, "field 'btn_receive_consult' and method 'onClick'");
    target.btn_receive_consult = finder.castView(view, R.id.btn_receive_consult, "field 'btn_receive_consult'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onClick'");
    target.btn_withdraw = finder.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      }
    );
    // The amount field and balance label are bound without listeners; only the onClick targets get
    // one.
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.tv_my_money, "field 'tv_my_money'");
    target.tv_my_money = finder.castView(view, R.id.tv_my_money, "field 'tv_my_money'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      }
    );
  }

  /**
   * Clears every field bound in inject; the click listeners set on the views stay in place.
   */
  @Override
  public void reset(T target) {
    target.id_tab_cursor = null;
    target.id_tab_cursor2 = null;
    target.btn_send_consult = null;
    target.btn_receive_consult = null;
    target.btn_withdraw = null;
    target.et_amount = null;
    target.tv_my_money = null;
    target.tv_all = null;
  }
}
