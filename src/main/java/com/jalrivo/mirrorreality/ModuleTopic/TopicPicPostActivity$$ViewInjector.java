/*
 * Binds the reply screen's photo grid, character counter and text input for ButterKnife: each view
 * is looked up by id in the source, cast to its field type and assigned to the activity, and reset
 * nulls all three.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class TopicPicPostActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ModuleTopic.TopicPicPostActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView is used for every id, so a layout lacking any of the three views fails here
   * rather than leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_photo_image, "field 'rv_photo_image'");
    target.rv_photo_image = (RecyclerView) finder.castView(view, R.id.rv_photo_image, "field 'rv_photo_image'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = (EditText) finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
  }

  @Override public void reset(T target) {
    target.rv_photo_image = null;
    target.tv_text_count = null;
    target.et_feedback = null;
  }
}
