/*
 * Binds the next button, the five style check boxes and the root constraint layout of the male
 * style-selection screen onto the activity's fields by resource id, and reset nulls them again.
 * inject has to run before initData, which registers listeners on these check boxes and collects
 * them into the list that is used for counting.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ManStyleSelectActivity$$ViewInjector<T extends ManStyleSelectActivity> implements ButterKnife.Injector<T> {
  public ManStyleSelectActivity$$ViewInjector() {
  }

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view = (View)finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = (Button)finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = (View)finder.findRequiredView(source, R.id.cb_man_hx, "field 'cb_man_hx'");
    target.cb_man_hx = (AppCompatCheckBox)finder.castView(view, R.id.cb_man_hx, "field 'cb_man_hx'");
    view = (View)finder.findRequiredView(source, R.id.cb_man_wy, "field 'cb_man_wy'");
    target.cb_man_wy = (AppCompatCheckBox)finder.castView(view, R.id.cb_man_wy, "field 'cb_man_wy'");
    view = (View)finder.findRequiredView(source, R.id.cb_man_rx, "field 'cb_man_rx'");
    target.cb_man_rx = (AppCompatCheckBox)finder.castView(view, R.id.cb_man_rx, "field 'cb_man_rx'");
    view = (View)finder.findRequiredView(source, R.id.cb_man_jy, "field 'cb_man_jy'");
    target.cb_man_jy = (AppCompatCheckBox)finder.castView(view, R.id.cb_man_jy, "field 'cb_man_jy'");
    view = (View)finder.findRequiredView(source, R.id.cb_man_ss, "field 'cb_man_ss'");
    target.cb_man_ss = (AppCompatCheckBox)finder.castView(view, R.id.cb_man_ss, "field 'cb_man_ss'");
    // The field name differs from the id here: the view with id constraintLayout is stored in
    // mConstraintLayout. The message names the field, so a missing or wrongly typed view is
    // reported against mConstraintLayout.
    view = (View)finder.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'");
    target.mConstraintLayout = (ConstraintLayout)finder.castView(view, R.id.constraintLayout, "field 'mConstraintLayout'");
  }

  @Override
  public void reset(T target) {
    target.btn_next = null;
    target.cb_man_hx = null;
    target.cb_man_wy = null;
    target.cb_man_rx = null;
    target.cb_man_jy = null;
    target.cb_man_ss = null;
    target.mConstraintLayout = null;
  }
}
