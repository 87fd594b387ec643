/*
 * Binds the ten views that StyleSelectActivity reads into its fields: the next button, eight style
 * check boxes and the root ConstraintLayout. inject finds each view by id in source and casts it
 * to the field type. reset nulls the same fields, so the activity may use them only between the
 * two calls.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

/**
 * The type parameter lets this binder serve StyleSelectActivity or a subclass, writing its
 * package-visible fields directly.
 */
public class StyleSelectActivity$$ViewInjector<T extends StyleSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * source is searched by finder, and the quoted field name is carried into any failure so that
   * the missing or mistyped view can be identified.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = (Button) finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = (View) finder.findRequiredView(source, R.id.cb_fs, "field 'cb_fs'");
    target.cb_fs = (AppCompatCheckBox) finder.castView(view, R.id.cb_fs, "field 'cb_fs'");
    view = (View) finder.findRequiredView(source, R.id.cb_tq, "field 'cb_tq'");
    target.cb_tq = (AppCompatCheckBox) finder.castView(view, R.id.cb_tq, "field 'cb_tq'");
    view = (View) finder.findRequiredView(source, R.id.cb_zx, "field 'cb_zx'");
    target.cb_zx = (AppCompatCheckBox) finder.castView(view, R.id.cb_zx, "field 'cb_zx'");
    view = (View) finder.findRequiredView(source, R.id.cb_gz, "field 'cb_gz'");
    target.cb_gz = (AppCompatCheckBox) finder.castView(view, R.id.cb_gz, "field 'cb_gz'");
    view = (View) finder.findRequiredView(source, R.id.cb_hx, "field 'cb_hx'");
    target.cb_hx = (AppCompatCheckBox) finder.castView(view, R.id.cb_hx, "field 'cb_hx'");
    view = (View) finder.findRequiredView(source, R.id.cb_yd, "field 'cb_yd'");
    target.cb_yd = (AppCompatCheckBox) finder.castView(view, R.id.cb_yd, "field 'cb_yd'");
    view = (View) finder.findRequiredView(source, R.id.cb_fg, "field 'cb_fg'");
    target.cb_fg = (AppCompatCheckBox) finder.castView(view, R.id.cb_fg, "field 'cb_fg'");
    view = (View) finder.findRequiredView(source, R.id.cb_tm, "field 'cb_tm'");
    target.cb_tm = (AppCompatCheckBox) finder.castView(view, R.id.cb_tm, "field 'cb_tm'");
    // The layout id constraintLayout is bound to a field with a different name, mConstraintLayout.
    // That field name is the one used in failure text.
    view = (View) finder.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'");
    target.mConstraintLayout = (ConstraintLayout) finder.castView(view, R.id.constraintLayout, "field 'mConstraintLayout'");
  }

  /**
   * Clears every field that inject assigned.
   */
  @Override public void reset(T target) {
    target.btn_next = null;
    target.cb_fs = null;
    target.cb_tq = null;
    target.cb_zx = null;
    target.cb_gz = null;
    target.cb_hx = null;
    target.cb_yd = null;
    target.cb_fg = null;
    target.cb_tm = null;
    target.mConstraintLayout = null;
  }
}
