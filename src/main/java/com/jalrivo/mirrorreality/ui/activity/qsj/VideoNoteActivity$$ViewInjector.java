/*
 * Looks up the view with id vvp in the given source and stores it, cast to the field's type, in
 * the activity's mViewPager, failing if that view is absent; reset sets the field back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class VideoNoteActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.qsj.VideoNoteActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vvp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vvp, "field 'mViewPager'");
  }

  @Override
  public void reset(T target) {
    target.mViewPager = null;
  }
}
