/*
 * Binds the 22 view fields of NewLoginActivity from its layout by id, and hooks the 12 named in
 * the activity's @OnClick list to its single onClick through debouncing listeners. inject fills
 * the fields in the same order the activity declares them, and reset undoes only the field
 * assignments. The activity reads these fields from its text watchers, click handler and
 * countdown, so every field must be bound before any of those run.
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

/**
 * The type bound T lets inject and reset reach the activity's fields and onClick directly. Those
 * fields have no access modifier, so this class must stay in the activity's package.
 */
public class NewLoginActivity$$ViewInjector<T extends NewLoginActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for each id. The layout must already be inflated there, or the
   * first lookup fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call must come right
    // after its own findRequiredView, before view is reassigned.
    View view;
    // findRequiredView fails inject when the id is absent from the layout. The description string
    // names the field and method used in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView checks the found view against the field's declared type, so a widget of another
    // class in the layout fails binding here rather than at first use.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so rapid double taps reach onClick once. The two-tap exit therefore needs two
    // separate taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards the tapped view to the same onClick, which tells the views
          // apart by their ids.
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    // iv_close has its own exit flag in the activity, separate from iv_back's, so one tap on each
    // does not exit.
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    // Fields with no @OnClick entry are only looked up and cast; no listener is attached.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    // The two text fields get their TextWatchers from the activity's initData, not from this
    // injector.
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.ll_error_phone, "field 'll_error_phone'");
    target.ll_error_phone = finder.castView(view, R.id.ll_error_phone, "field 'll_error_phone'");
    view = finder.findRequiredView(source, R.id.ll_error_code, "field 'll_error_code'");
    target.ll_error_code = finder.castView(view, R.id.ll_error_code, "field 'll_error_code'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    // When the phone is valid, a tap on tv_getCode hides it and starts the 60-second countdown
    // shown in tv_getCode_time.
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    // This label gets no listener because it only displays the remaining seconds.
    view = finder.findRequiredView(source, R.id.tv_getCode_time, "field 'tv_getCode_time'");
    target.tv_getCode_time = finder.castView(view, R.id.tv_getCode_time, "field 'tv_getCode_time'");
    view = finder.findRequiredView(source, R.id.tv_getCode_failure, "field 'tv_getCode_failure' and method 'onClick'");
    target.tv_getCode_failure = finder.castView(view, R.id.tv_getCode_failure, "field 'tv_getCode_failure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    // The activity's watchers rewrite this button's label between 登录 and 同意协议并登录.
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    // v_phone and v_code are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_phone, "field 'v_phone'");
    target.v_phone = view;
    view = finder.findRequiredView(source, R.id.v_code, "field 'v_code'");
    target.v_code = view;
    view = finder.findRequiredView(source, R.id.tv_login_pw, "field 'tv_login_pw' and method 'onClick'");
    // tv_login_pw and tv_login_code set loginType to 1 and 0. onClick hides whichever one was
    // tapped and shows the other.
    target.tv_login_pw = finder.castView(view, R.id.tv_login_pw, "field 'tv_login_pw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_error_code, "field 'tv_error_code'");
    target.tv_error_code = finder.castView(view, R.id.tv_error_code, "field 'tv_error_code'");
    view = finder.findRequiredView(source, R.id.tv_error_pw, "field 'tv_error_pw'");
    target.tv_error_pw = finder.castView(view, R.id.tv_error_pw, "field 'tv_error_pw'");
    view = finder.findRequiredView(source, R.id.iv_pw, "field 'iv_pw' and method 'onClick'");
    // iv_pw is visible only in password mode, where each tap flips the password mask.
    target.iv_pw = finder.castView(view, R.id.iv_pw, "field 'iv_pw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_pw_failure, "field 'tv_pw_failure' and method 'onClick'");
    // tv_pw_failure opens mobile recovery, carrying the typed phone.
    target.tv_pw_failure = finder.castView(view, R.id.tv_pw_failure, "field 'tv_pw_failure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_login_code, "field 'tv_login_code' and method 'onClick'");
    target.tv_login_code = finder.castView(view, R.id.tv_login_code, "field 'tv_login_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    // ll_getCode holds the code controls and is hidden in password mode.
    view = finder.findRequiredView(source, R.id.ll_getCode, "field 'll_getCode'");
    target.ll_getCode = finder.castView(view, R.id.ll_getCode, "field 'll_getCode'");
    view = finder.findRequiredView(source, R.id.tv_agreement_customer, "field 'tv_agreement_customer' and method 'onClick'");
    // Both agreement links open the same web screen, told apart by the from extra.
    target.tv_agreement_customer = finder.castView(view, R.id.tv_agreement_customer, "field 'tv_agreement_customer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_agreement_privacy, "field 'tv_agreement_privacy' and method 'onClick'");
    target.tv_agreement_privacy = finder.castView(view, R.id.tv_agreement_privacy, "field 'tv_agreement_privacy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
    // The listener sits on the whole LinearLayout row, so a tap anywhere in it starts WeChat
    // login.
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      }
    );
  }

  /**
   * Nulls every bound field but leaves the click listeners on the views. Code running after reset,
   * such as the countdown tick, must null-check these fields.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.iv_close = null;
    target.et_phone = null;
    target.et_code = null;
    target.ll_error_phone = null;
    target.ll_error_code = null;
    target.tv_getCode = null;
    target.tv_getCode_time = null;
    target.tv_getCode_failure = null;
    target.btn_login = null;
    target.v_phone = null;
    target.v_code = null;
    target.tv_login_pw = null;
    target.tv_error_code = null;
    target.tv_error_pw = null;
    target.iv_pw = null;
    target.tv_pw_failure = null;
    target.tv_login_code = null;
    target.ll_getCode = null;
    target.tv_agreement_customer = null;
    target.tv_agreement_privacy = null;
    target.ll_wechat = null;
  }
}
