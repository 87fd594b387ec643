/*
 * Binds the feedback screen's text box, image list and character counter to the activity's fields,
 * and routes clicks on the commit button to the activity's onClick. The button is looked up but
 * not kept in a field, so only its listener ties it to the activity.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class MirrorFeedBackActivity$$ViewInjector<T extends MirrorFeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.rv_feed_image, "field 'rv_feed_image'");
    target.rv_feed_image = finder.castView(view, R.id.rv_feed_image, "field 'rv_feed_image'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The commit button's listener is not removed here; only the three fields are cleared.
   */
  @Override public void reset(T target) {
    target.et_title = null;
    target.rv_feed_image = null;
    target.tv_text_count = null;
  }
}
