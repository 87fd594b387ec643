/*
 * Looks up the RecyclerView with id rv_add_label in the source and stores it in
 * NoteLabelFragment's rv_add_label field. findRequiredView fails when that id is absent, and reset
 * sets the field back to null.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class NoteLabelFragment$$ViewInjector<T extends NoteLabelFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_add_label, "field 'rv_add_label'");
    target.rv_add_label = finder.castView(view, R.id.rv_add_label, "field 'rv_add_label'");
  }

  @Override public void reset(T target) {
    target.rv_add_label = null;
  }
}
