/*
 * Binds the activity center screen's RecyclerView, found by id rv_topic_circle, into the
 * activity's field on inject, failing through findRequiredView if the view is absent; reset clears
 * that field.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ActivityCenterActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.ActivityCenterActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_topic_circle, "field 'rv_topic_circle'");
    target.rv_topic_circle = finder.castView(view, R.id.rv_topic_circle, "field 'rv_topic_circle'");
  }

  /**
   * Drops the view reference so the target no longer holds the RecyclerView.
   */
  @Override public void reset(T target) {
    target.rv_topic_circle = null;
  }
}
