/*
 * Binds GenderSelectActivity's view fields to the views with matching IDs and sends clicks on four
 * of them to its onClick. inject looks up each ID in source through the finder, casts the view to
 * the field's type and stores it on target. reset nulls the same twelve fields so the target no
 * longer holds the views. inject has to run before the activity uses any of these fields, and
 * after reset all of them are null again.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class GenderSelectActivity$$ViewInjector<T extends GenderSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the ID is absent, and the description string names the field, plus
   * the method where one is bound, in that error. castView likewise reports a view of the wrong
   * type. The v_weight and v_height underlines are stored as plain View with no cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener ignores a click that follows too quickly on an earlier one, then
    // passes the clicked view to onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'et_weight'");
    target.et_weight = (EditText) finder.castView(view, R.id.et_weight, "field 'et_weight'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'et_height'");
    target.et_height = (EditText) finder.castView(view, R.id.et_height, "field 'et_height'");
    view = finder.findRequiredView(source, R.id.v_weight, "field 'v_weight'");
    target.v_weight = view;
    view = finder.findRequiredView(source, R.id.v_height, "field 'v_height'");
    target.v_height = view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = (TextView) finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_boy and ll_girl share the same onClick, which tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'll_boy' and method 'onClick'");
    target.ll_boy = (LinearLayout) finder.castView(view, R.id.ll_boy, "field 'll_boy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'll_girl' and method 'onClick'");
    target.ll_girl = (LinearLayout) finder.castView(view, R.id.ll_girl, "field 'll_girl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'iv_boy'");
    target.iv_boy = (ImageView) finder.castView(view, R.id.iv_boy, "field 'iv_boy'");
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'iv_girl'");
    target.iv_girl = (ImageView) finder.castView(view, R.id.iv_girl, "field 'iv_girl'");
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners already set on the views stay
   * in place.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rl_title = null;
    target.et_weight = null;
    target.et_height = null;
    target.v_weight = null;
    target.v_height = null;
    target.tv_next = null;
    target.ll_boy = null;
    target.ll_girl = null;
    target.iv_boy = null;
    target.iv_girl = null;
  }
}
