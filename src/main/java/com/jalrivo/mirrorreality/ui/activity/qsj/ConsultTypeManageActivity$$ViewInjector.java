/*
 * Binds the four SwitchButton fields of ConsultTypeManageActivity to views found in the given
 * source by resource id, and clears them again. inject must run before the activity touches those
 * fields, and after reset they are null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.SwitchButton;

public class ConsultTypeManageActivity$$ViewInjector<T extends ConsultTypeManageActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, so each of the four switches
    // must exist in it.
    view = (View) finder.findRequiredView(source, R.id.sb_zfsj, "field 'sb_zfsj'");
    target.sb_zfsj = (SwitchButton) finder.castView(view, R.id.sb_zfsj, "field 'sb_zfsj'");
    view = (View) finder.findRequiredView(source, R.id.sb_fzsj, "field 'sb_fzsj'");
    target.sb_fzsj = (SwitchButton) finder.castView(view, R.id.sb_fzsj, "field 'sb_fzsj'");
    view = (View) finder.findRequiredView(source, R.id.sb_cydp, "field 'sb_cydp'");
    target.sb_cydp = (SwitchButton) finder.castView(view, R.id.sb_cydp, "field 'sb_cydp'");
    view = (View) finder.findRequiredView(source, R.id.sb_tjxp, "field 'sb_tjxp'");
    target.sb_tjxp = (SwitchButton) finder.castView(view, R.id.sb_tjxp, "field 'sb_tjxp'");
  }

  @Override public void reset(T target) {
    target.sb_zfsj = null;
    target.sb_fzsj = null;
    target.sb_cydp = null;
    target.sb_tjxp = null;
  }
}
