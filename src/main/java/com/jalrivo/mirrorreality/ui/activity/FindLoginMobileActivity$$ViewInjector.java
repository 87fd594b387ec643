/*
 * Binds the views of FindLoginMobileActivity's layout to its fields and sends clicks on three of
 * them to its onClick. inject looks up each id in source through the finder, casts the view to the
 * field's type and assigns it. reset later nulls the same ten fields, so inject must run once the
 * layout exists and before the activity reads any field.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class FindLoginMobileActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.FindLoginMobileActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent, with the quoted field name in the message, so a
   * layout missing any of these ten ids fails here instead of leaving a null field behind.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.ll_error_phone, "field 'll_error_phone'");
    target.ll_error_phone = finder.castView(view, R.id.ll_error_phone, "field 'll_error_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.ll_error_code, "field 'll_error_code'");
    target.ll_error_code = finder.castView(view, R.id.ll_error_code, "field 'll_error_code'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the next main-loop pass, so a fast double tap on the code button calls onClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_getCode_time, "field 'tv_getCode_time'");
    target.tv_getCode_time = finder.castView(view, R.id.tv_getCode_time, "field 'tv_getCode_time'");
    // Same routing as tv_getCode; the activity's single onClick tells the three sources apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_getCode, "field 'll_getCode'");
    target.ll_getCode = finder.castView(view, R.id.ll_getCode, "field 'll_getCode'");
    view = finder.findRequiredView(source, R.id.tv_mobile_hint, "field 'tv_mobile_hint'");
    target.tv_mobile_hint = finder.castView(view, R.id.tv_mobile_hint, "field 'tv_mobile_hint'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners set in inject stay on the views. After this runs,
   * activity code sees null in these fields, which the countdown runnable checks before touching
   * the views.
   */
  @Override public void reset(T target) {
    target.et_phone = null;
    target.ll_error_phone = null;
    target.et_code = null;
    target.ll_error_code = null;
    target.tv_getCode = null;
    target.tv_getCode_time = null;
    target.btn_next = null;
    target.ll_getCode = null;
    target.tv_mobile_hint = null;
    target.iv_back = null;
  }
}
