/*
 * Binds the six views of AuthenMajorActivity's layout to its fields and routes clicks on the year
 * row and the next button to the activity's onClick. inject must run after the layout is inflated,
 * because findRequiredView looks each id up in source. reset clears the same fields so the
 * activity keeps no view references once unbound.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class AuthenMajorActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenMajorActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The year row and the next button each get a DebouncingOnClickListener that passes the
    // clicked view to target.onClick, so the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_year, "field 'rl_year' and method 'onClick'");
    target.rl_year = finder.castView(view, R.id.rl_year, "field 'rl_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.et_info, "field 'et_info'");
    target.et_info = finder.castView(view, R.id.et_info, "field 'et_info'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.rv_photo_image, "field 'rv_photo_image'");
    target.rv_photo_image = finder.castView(view, R.id.rv_photo_image, "field 'rv_photo_image'");
    view = finder.findRequiredView(source, R.id.rl_next, "field 'rl_next' and method 'onClick'");
    target.rl_next = finder.castView(view, R.id.rl_next, "field 'rl_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that inject assigned; the click listeners set on the views are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.rl_year = null;
    target.tv_year = null;
    target.et_info = null;
    target.tv_text_count = null;
    target.rv_photo_image = null;
    target.rl_next = null;
  }
}
