/*
 * Binds PayConsultActivity's pay button, character counter and input field into its fields, and
 * nulls them in reset. No click listener is wired here; the activity attaches the pay button's
 * listener itself in initData.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class PayConsultActivity$$ViewInjector<T extends PayConsultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_pay_button, "field 'btn_pay_button'");
    target.btn_pay_button = finder.castView(view, R.id.btn_pay_button, "field 'btn_pay_button'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
  }

  /**
   * Clears the same three fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.btn_pay_button = null;
    target.tv_text_count = null;
    target.et_feedback = null;
  }
}
