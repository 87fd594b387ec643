/*
 * Binds UserInfoActivity's layout views to its fields and click handlers through Butter Knife's
 * Injector contract. inject looks up each ID in source with findRequiredView and casts it to the
 * field's type with castView. For clickable rows it also attaches a listener that forwards to the
 * activity's single onClick(View), where a switch on the view ID picks the action. reset clears
 * the same fields afterwards, so the activity holds no view references past that call.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class UserInfoActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.UserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Views are looked up one after another into the single local view. Each setOnClickListener must
   * come right after its own findRequiredView, before view is reassigned, or the listener lands on
   * the wrong view. The description string passed with each ID only appears in the exception
   * thrown when a required view is absent or has the wrong type, so a missing ID stops injection
   * instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_top gets a field but no listener, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled a posted re-enable, so a fast double tap on a row runs onClick once and opens
    // one screen or dialog, not two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All eleven listeners call the same target.onClick and pass the clicked view, whose ID
          // selects the branch in the activity's switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_edit_cir, "field 'rl_edit_cir' and method 'onClick'");
    target.rl_edit_cir = finder.castView(view, R.id.rl_edit_cir, "field 'rl_edit_cir'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cir_view' and method 'onClick'");
    target.cir_view = finder.castView(view, R.id.cir_view, "field 'cir_view'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name' and method 'onClick'");
    target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // et_name and tv_name share the name row and have no listener of their own; the rl_name branch
    // of onClick and several other branches switch which of the two is visible.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
    target.rl_gender = finder.castView(view, R.id.rl_gender, "field 'rl_gender'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = finder.castView(view, R.id.rl_birthday, "field 'rl_birthday'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rl_message' and method 'onClick'");
    target.rl_message = finder.castView(view, R.id.rl_message, "field 'rl_message'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rl_phone'");
    target.rl_phone = finder.castView(view, R.id.rl_phone, "field 'rl_phone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onClick'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.rl_address_order, "field 'rl_address_order' and method 'onClick'");
    target.rl_address_order = finder.castView(view, R.id.rl_address_order, "field 'rl_address_order'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    // btn_commit and rl_area are bound only for clicks: no field holds them, so reset has nothing
    // to clear for these two.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_area, "method 'onClick'");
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
   * Sets all 22 injected fields to null; the listeners attached in inject stay on the views and
   * are not removed here.
   */
  @Override public void reset(T target) {
    target.rl_top = null;
    target.iv_back = null;
    target.tv_title = null;
    target.rl_edit_cir = null;
    target.cir_view = null;
    target.rl_name = null;
    target.et_name = null;
    target.tv_name = null;
    target.rl_gender = null;
    target.tv_gender = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.rl_message = null;
    target.tv_message = null;
    target.rl_phone = null;
    target.tv_phone = null;
    target.rl_address = null;
    target.tv_address = null;
    target.tv_right = null;
    target.rl_title = null;
    target.rl_address_order = null;
    target.tv_area = null;
  }
}
