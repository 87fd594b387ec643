/*
 * Binds the four views of the question-choice screen to the activity's fields: for each id,
 * findRequiredView looks the view up in the source and castView assigns it to the field's declared
 * type. reset sets the same four fields back to null so the activity stops holding the views.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class MatcherServerDetailChoiceActivity$$ViewInjector<T extends MatcherServerDetailChoiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = finder.findRequiredView(source, R.id.topic_type, "field 'topic_type'");
    target.topic_type = finder.castView(view, R.id.topic_type, "field 'topic_type'");
    view = finder.findRequiredView(source, R.id.btn_pass, "field 'btn_pass'");
    target.btn_pass = finder.castView(view, R.id.btn_pass, "field 'btn_pass'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
  }

  /**
   * Clears only the fields that inject filled; no listeners are set here, so none need undoing.
   */
  @Override public void reset(T target) {
    target.rv_card_list = null;
    target.topic_type = null;
    target.btn_pass = null;
    target.btn_next = null;
  }
}
