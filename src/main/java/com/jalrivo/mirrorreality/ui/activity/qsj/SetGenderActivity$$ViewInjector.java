/*
 * Binds SetGenderActivity's avatar view, nickname field, gender group and start button. Clicks on
 * the avatar and on the start button both go to the same onClick, which tells them apart by view
 * id. reset clears the four fields.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class SetGenderActivity$$ViewInjector<T extends SetGenderActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // cir_view is both stored as a field and given a click listener, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cir_view' and method 'onClick'");
    target.cir_view = finder.castView(view, R.id.cir_view, "field 'cir_view'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rg_gender'");
    target.rg_gender = finder.castView(view, R.id.rg_gender, "field 'rg_gender'");
    // A debounced listener means a quick double tap on the start button reaches onClick only once,
    // limiting duplicate update requests.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  @Override
  public void reset(T target) {
    // Nulling the fields does not remove the two click listeners.
    target.cir_view = null;
    target.et_nickname = null;
    target.rg_gender = null;
    target.btn_start = null;
  }
}
