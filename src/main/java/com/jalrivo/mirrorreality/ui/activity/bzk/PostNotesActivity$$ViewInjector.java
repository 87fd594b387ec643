/*
 * Binds fourteen views of the post-notes layout to the matching fields of PostNotesActivity, and
 * clears them again. inject looks up each id through the finder, casts the view to the field's
 * type and stores it on target. reset later nulls the same fields so the activity stops holding
 * those views.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dueeeke.videoplayer.player.VideoView;
import com.jalrivo.mirrorreality.R;

/**
 * Generic over the activity type, so one binder serves PostNotesActivity and any subclass of it.
 */
public class PostNotesActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.PostNotesActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first finds the id in source and then casts the view to the field's type.
   * The quoted description names the field in the error ButterKnife raises when the view is
   * missing or has the wrong type.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_photo_image, "field 'rv_photo_image'");
    target.rv_photo_image = (RecyclerView) finder.castView(view, R.id.rv_photo_image, "field 'rv_photo_image'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_count, "field 'tv_title_count'");
    target.tv_title_count = (TextView) finder.castView(view, R.id.tv_title_count, "field 'tv_title_count'");
    view = (View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = (View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = (EditText) finder.castView(view, R.id.et_title, "field 'et_title'");
    view = (View) finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = (EditText) finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = (View) finder.findRequiredView(source, R.id.rl_video_area, "field 'rl_video_area'");
    target.rl_video_area = (RelativeLayout) finder.castView(view, R.id.rl_video_area, "field 'rl_video_area'");
    // The layout id vv_title_file fills the field named videoView, so the description names the
    // field, not the id.
    view = (View) finder.findRequiredView(source, R.id.vv_title_file, "field 'videoView'");
    target.videoView = (VideoView) finder.castView(view, R.id.vv_title_file, "field 'videoView'");
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = (ImageView) finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = (View) finder.findRequiredView(source, R.id.ll_preview, "field 'll_preview'");
    target.ll_preview = (LinearLayout) finder.castView(view, R.id.ll_preview, "field 'll_preview'");
    view = (View) finder.findRequiredView(source, R.id.rll_add_label, "field 'rll_add_label'");
    target.rll_add_label = (RelativeLayout) finder.castView(view, R.id.rll_add_label, "field 'rll_add_label'");
    view = (View) finder.findRequiredView(source, R.id.rv_label_style, "field 'rv_label_style'");
    target.rv_label_style = (RecyclerView) finder.castView(view, R.id.rv_label_style, "field 'rv_label_style'");
    view = (View) finder.findRequiredView(source, R.id.btn_release, "field 'btn_release'");
    target.btn_release = (Button) finder.castView(view, R.id.btn_release, "field 'btn_release'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = (View) finder.findRequiredView(source, R.id.tv_video_hint, "field 'tv_video_hint'");
    target.tv_video_hint = (TextView) finder.castView(view, R.id.tv_video_hint, "field 'tv_video_hint'");
  }

  /**
   * Nulls every field that inject bound, in the same set, so no reference to the old views stays
   * on the activity.
   */
  @Override
  public void reset(T target) {
    target.rv_photo_image = null;
    target.tv_title_count = null;
    target.tv_text_count = null;
    target.et_title = null;
    target.et_feedback = null;
    target.rl_video_area = null;
    target.videoView = null;
    target.iv_close = null;
    target.ll_preview = null;
    target.rll_add_label = null;
    target.rv_label_style = null;
    target.btn_release = null;
    target.iv_cover = null;
    target.tv_video_hint = null;
  }
}
