/*
 * Binds the rating bar, the comment-image list and the comment text of EvaluateInfoActivity by id
 * and casts each one to its field's type.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

import per.wsj.library.AndRatingBar;

public class EvaluateInfoActivity$$ViewInjector<T extends EvaluateInfoActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field if the layout lacks the id, so
    // all three views must exist.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.rv_comment_image, "field 'rv_comment_image'");
    target.rv_comment_image = finder.castView(view, R.id.rv_comment_image, "field 'rv_comment_image'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
  }

  /**
   * Clears the three fields that inject sets, dropping the activity's references to the views.
   */
  @Override public void reset(T target) {
    target.ratingBar = null;
    target.rv_comment_image = null;
    target.tv_comment = null;
  }
}
