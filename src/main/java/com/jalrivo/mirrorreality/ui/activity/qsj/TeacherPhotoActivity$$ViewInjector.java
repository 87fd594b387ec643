/*
 * Binds the photo screen's pager: inject finds the required view with the viewpager id, casts it
 * to ImagesViewPager and stores it on the target, and reset clears the field.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.ImagesViewPager;

public class TeacherPhotoActivity$$ViewInjector<T extends TeacherPhotoActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ImagesViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  public void reset(T target) {
    target.viewPager = null;
  }
}
