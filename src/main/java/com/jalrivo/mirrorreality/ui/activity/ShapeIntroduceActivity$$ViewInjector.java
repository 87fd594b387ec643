/*
 * Looks up eleven views by id in the given source, casts each into the matching field of the
 * target activity, and routes clicks on the back image to the target's onClick; reset sets the
 * same eleven fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class ShapeIntroduceActivity$$ViewInjector<T extends ShapeIntroduceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the finder fails with the quoted description when the id is
    // absent from the layout, and injection stops at that view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // A debouncing listener drops clicks that arrive in quick succession, so a rapid double tap on
    // the back image is passed to onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.vp_shape, "field 'vp_shape'");
    target.vp_shape = finder.castView(view, R.id.vp_shape, "field 'vp_shape'");
    view = finder.findRequiredView(source, R.id.iv_xj, "field 'iv_xj'");
    target.iv_xj = finder.castView(view, R.id.iv_xj, "field 'iv_xj'");
    view = finder.findRequiredView(source, R.id.iv_pg, "field 'iv_pg'");
    target.iv_pg = finder.castView(view, R.id.iv_pg, "field 'iv_pg'");
    view = finder.findRequiredView(source, R.id.iv_li, "field 'iv_li'");
    target.iv_li = finder.castView(view, R.id.iv_li, "field 'iv_li'");
    view = finder.findRequiredView(source, R.id.iv_cm, "field 'iv_cm'");
    target.iv_cm = finder.castView(view, R.id.iv_cm, "field 'iv_cm'");
    view = finder.findRequiredView(source, R.id.iv_sl, "field 'iv_sl'");
    target.iv_sl = finder.castView(view, R.id.iv_sl, "field 'iv_sl'");
    view = finder.findRequiredView(source, R.id.tv_trait, "field 'tv_trait'");
    target.tv_trait = finder.castView(view, R.id.tv_trait, "field 'tv_trait'");
  }

  /**
   * Nulls every field injected above so the target no longer holds the views; the click listener
   * set on the back view is not removed here.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.rl_title = null;
    target.tv_content = null;
    target.vp_shape = null;
    target.iv_xj = null;
    target.iv_pg = null;
    target.iv_li = null;
    target.iv_cm = null;
    target.iv_sl = null;
    target.tv_trait = null;
  }
}
