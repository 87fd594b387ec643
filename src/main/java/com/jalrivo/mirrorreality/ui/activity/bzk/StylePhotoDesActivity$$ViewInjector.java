/*
 * Binds the four views StylePhotoDesActivity uses to its fields by id and nulls them again, with
 * inject run on the inflated layout before initData reads the fields.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class StylePhotoDesActivity$$ViewInjector<T extends StylePhotoDesActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView finds each id in source, castView converts it to the field's type, and the
   * quoted description names the field in the error raised when it is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
    target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.rl_flag, "field 'rl_flag'");
    target.rl_flag = finder.castView(view, R.id.rl_flag, "field 'rl_flag'");
  }

  @Override public void reset(T target) {
    target.iv_select = null;
    target.tv_select = null;
    target.tv_ok = null;
    target.rl_flag = null;
  }
}
