/*
 * Binds the RecyclerView with id rv_area_city into AreaCityActivity's field on inject, failing
 * through findRequiredView when it is absent, and nulls the field on reset so the view is no
 * longer held.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class AreaCityActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.AreaCityActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_area_city, "field 'rv_area_city'");
    target.rv_area_city = finder.castView(view, R.id.rv_area_city, "field 'rv_area_city'");
  }

  @Override public void reset(T target) {
    target.rv_area_city = null;
  }
}
