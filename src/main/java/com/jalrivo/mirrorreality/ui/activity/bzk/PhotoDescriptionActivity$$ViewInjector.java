/*
 * Binds the eight views of the photo instructions layout to the activity's package-visible fields,
 * and later clears them. inject looks up each view by resource id in the given source, casts it to
 * the field's type and assigns it. reset sets the same fields back to null, so the activity must
 * not touch them after reset until inject runs again.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class PhotoDescriptionActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.PhotoDescriptionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source. A layout missing any of these ids therefore breaks binding here, rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
    target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.ll_error1, "field 'll_error1'");
    target.ll_error1 = finder.castView(view, R.id.ll_error1, "field 'll_error1'");
    view = finder.findRequiredView(source, R.id.ll_error2, "field 'll_error2'");
    target.ll_error2 = finder.castView(view, R.id.ll_error2, "field 'll_error2'");
    view = finder.findRequiredView(source, R.id.ll_error3, "field 'll_error3'");
    target.ll_error3 = finder.castView(view, R.id.ll_error3, "field 'll_error3'");
    view = finder.findRequiredView(source, R.id.ll_error4, "field 'll_error4'");
    target.ll_error4 = finder.castView(view, R.id.ll_error4, "field 'll_error4'");
    view = finder.findRequiredView(source, R.id.rl_flag, "field 'rl_flag'");
    target.rl_flag = finder.castView(view, R.id.rl_flag, "field 'rl_flag'");
  }

  @Override public void reset(T target) {
    target.iv_select = null;
    target.tv_select = null;
    target.tv_ok = null;
    target.ll_error1 = null;
    target.ll_error2 = null;
    target.ll_error3 = null;
    target.ll_error4 = null;
    target.rl_flag = null;
  }
}
