/*
 * Butter Knife binding for the post-publishing screen. inject looks up seven views in the given
 * source, casts each one to the type of the matching field on the target activity and stores it.
 * It also wires the publish view and the circle-picker view to the target's single onClick method,
 * which tells them apart by view id. reset clears the same fields to null. The finder throws when
 * a required view is absent, so the layout must contain every listed id.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

// Generated code from Butter Knife. Do not modify!
public class PublishPostActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ModuleTopic.PublishPostActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when this view cannot be found.
    view = finder.findRequiredView(source, R.id.rv_photo_image, "field 'rv_photo_image'");
    target.rv_photo_image = finder.castView(view, R.id.rv_photo_image, "field 'rv_photo_image'");
    view = finder.findRequiredView(source, R.id.tv_title_count, "field 'tv_title_count'");
    target.tv_title_count = finder.castView(view, R.id.tv_title_count, "field 'tv_title_count'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    // The debouncing wrapper drops further taps until the main thread re-enables it, then passes
    // the tapped view to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_topic_circle, "field 'tv_select_topic_circle' and method 'onClick'");
    target.tv_select_topic_circle = finder.castView(view, R.id.tv_select_topic_circle, "field 'tv_select_topic_circle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the fields lets the view hierarchy be released after unbinding; the click listeners
   * set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.rv_photo_image = null;
    target.tv_title_count = null;
    target.tv_text_count = null;
    target.et_title = null;
    target.et_feedback = null;
    target.tv_publish = null;
    target.tv_select_topic_circle = null;
  }
}
