/*
 * Binds each view field of LoginPwCodeActivity to the view with the matching id in its layout, and
 * sends clicks on iv_back, ll_again and tv_notGetCode to the activity's onClick, which tells them
 * apart by view id. inject must run after the layout is set, because every lookup is required.
 * reset sets all nineteen bound fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class LoginPwCodeActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.LoginPwCodeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView looks the id up in source, and if the view is absent, ButterKnife fails
   * with the quoted description naming the field. castView then casts the found view to the
   * declared field type, so a layout view of the wrong class also fails here rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a second click delivered before the first has been handled, so
    // a quick double tap on back reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'et_1'");
    target.et_1 = finder.castView(view, R.id.et_1, "field 'et_1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'et_2'");
    target.et_2 = finder.castView(view, R.id.et_2, "field 'et_2'");
    view = finder.findRequiredView(source, R.id.et_3, "field 'et_3'");
    target.et_3 = finder.castView(view, R.id.et_3, "field 'et_3'");
    view = finder.findRequiredView(source, R.id.et_4, "field 'et_4'");
    target.et_4 = finder.castView(view, R.id.et_4, "field 'et_4'");
    view = finder.findRequiredView(source, R.id.et_5, "field 'et_5'");
    target.et_5 = finder.castView(view, R.id.et_5, "field 'et_5'");
    view = finder.findRequiredView(source, R.id.et_6, "field 'et_6'");
    target.et_6 = finder.castView(view, R.id.et_6, "field 'et_6'");
    view = finder.findRequiredView(source, R.id.v_1, "field 'v_1'");
    // The six v_ fields are declared as plain View, so the found view is assigned directly with no
    // cast.
    target.v_1 = view;
    view = finder.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.v_2 = view;
    view = finder.findRequiredView(source, R.id.v_3, "field 'v_3'");
    target.v_3 = view;
    view = finder.findRequiredView(source, R.id.v_4, "field 'v_4'");
    target.v_4 = view;
    view = finder.findRequiredView(source, R.id.v_5, "field 'v_5'");
    target.v_5 = view;
    view = finder.findRequiredView(source, R.id.v_6, "field 'v_6'");
    target.v_6 = view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // ll_again is both stored and given a click listener; the activity shows or hides it as the
    // countdown runs, and a click while visible asks for a new code.
    view = finder.findRequiredView(source, R.id.ll_again, "field 'll_again' and method 'onClick'");
    target.ll_again = finder.castView(view, R.id.ll_again, "field 'll_again'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_notGetCode, "field 'tv_notGetCode' and method 'onClick'");
    target.tv_notGetCode = finder.castView(view, R.id.tv_notGetCode, "field 'tv_notGetCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned, in the same order; the click listeners set on the
   * views are not removed here.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.rl_title = null;
    target.tv_title = null;
    target.tv_mobile = null;
    target.et_1 = null;
    target.et_2 = null;
    target.et_3 = null;
    target.et_4 = null;
    target.et_5 = null;
    target.et_6 = null;
    target.v_1 = null;
    target.v_2 = null;
    target.v_3 = null;
    target.v_4 = null;
    target.v_5 = null;
    target.v_6 = null;
    target.tv_time = null;
    target.ll_again = null;
    target.tv_notGetCode = null;
  }
}
