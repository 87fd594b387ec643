/*
 * Binds the province screen's RecyclerView, location TextView and select ImageView by id into the
 * activity's fields, and routes clicks on the select image to the activity's onClick. reset nulls
 * the three fields.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class AreaProvinceActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.AreaProvinceActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_area_province, "field 'rv_area_province'");
    target.rv_area_province = finder.castView(view, R.id.rv_area_province, "field 'rv_area_province'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the check image does not toggle it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.rv_area_province = null;
    target.tv_location = null;
    target.iv_select = null;
  }
}
