/*
 * Binds CameraStyleTestActivity's preview TextureView and three image buttons, and routes each
 * button's clicks to the activity's onClick. For each id, inject finds the required view, casts it
 * to the field's type and, for the buttons, installs a DebouncingOnClickListener. reset nulls the
 * four fields but leaves the click listeners on the views.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class CameraStyleTestActivity$$ViewInjector<T extends CameraStyleTestActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can capture it and call its onClick.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textureView, "field 'previewView'");
    target.previewView = (TextureView) finder.castView(view, R.id.textureView, "field 'previewView'");
    view = finder.findRequiredView(source, R.id.iv_btn_help, "field 'iv_btn_help' and method 'onClick'");
    target.iv_btn_help = (ImageView) finder.castView(view, R.id.iv_btn_help, "field 'iv_btn_help'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot, for example, trigger two captures.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_top_back, "field 'iv_top_back' and method 'onClick'");
    target.iv_top_back = (ImageView) finder.castView(view, R.id.iv_top_back, "field 'iv_top_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_takepack, "field 'iv_takepack' and method 'onClick'");
    target.iv_takepack = (ImageView) finder.castView(view, R.id.iv_takepack, "field 'iv_takepack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared here; the listeners installed by inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.previewView = null;
    target.iv_btn_help = null;
    target.iv_top_back = null;
    target.iv_takepack = null;
  }
}
