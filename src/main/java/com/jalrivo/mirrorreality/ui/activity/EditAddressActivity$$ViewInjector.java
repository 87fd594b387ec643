/*
 * Binds the address-editing screen's nine views onto an EditAddressActivity. Each required view is
 * found in the source, cast to its field type and stored. The back button, the save text and the
 * default-address image also get debouncing click listeners, all forwarding to the activity's
 * single onClick, which tells them apart by id. reset later nulls the same nine fields.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class EditAddressActivity$$ViewInjector<T extends EditAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the failure raised when the id is not in the layout,
    // naming both the field and the bound method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // tv_right is the screen's save action; binding its click here routes taps into the validation
    // and upload path in onClick.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_province, "field 'et_province'");
    target.et_province = finder.castView(view, R.id.et_province, "field 'et_province'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    // The selection image is clickable too, so a tap on it flips the default-address flag in
    // onClick.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clearing every field drops the activity's view references once the views are unbound.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.rl_title = null;
    target.tv_title = null;
    target.tv_right = null;
    target.et_province = null;
    target.et_address = null;
    target.et_name = null;
    target.et_phone = null;
    target.iv_select = null;
  }
}
