/*
 * Binds the five views of CouponListActivity from the layout by id and casts each one to its
 * field's type; reset clears them again.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrivo.mirrorreality.R;

public class CouponListActivity$$ViewInjector<T extends CouponListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
  }

  /**
   * Nulls the same five fields that inject sets, so the activity stops holding the views after
   * they are torn down.
   */
  @Override public void reset(T target) {
    target.indicator = null;
    target.viewPager = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
  }
}
