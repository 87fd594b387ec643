/*
 * Binds the four view fields of ServiceReportActivity from the layout and routes clicks on
 * tv_finish to the activity's onClick. reset clears only those four fields.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class ServiceReportActivity$$ViewInjector<T extends ServiceReportActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted description if the id is not in the
    // layout. castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'");
    target.rv_recommend = finder.castView(view, R.id.rv_recommend, "field 'rv_recommend'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'tv_advice'");
    target.tv_advice = finder.castView(view, R.id.tv_advice, "field 'tv_advice'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
    // tv_finish has no field and only gets a listener. DebouncingOnClickListener drops repeated
    // taps that arrive before it re-enables, so finish is not fired twice by a double tap.
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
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
    // The click listener set on tv_finish is left in place.
    target.tv_recommend = null;
    target.rv_recommend = null;
    target.tv_advice = null;
    target.cardView = null;
  }
}
