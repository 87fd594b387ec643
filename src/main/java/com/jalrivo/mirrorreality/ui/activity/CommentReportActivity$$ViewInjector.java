/*
 * Binds the report screen's views onto a CommentReportActivity. Each required view is looked up in
 * the source, cast to the type of the target field and stored there. The back button and the post
 * button also get click listeners that forward to the activity's single onClick. reset clears the
 * same seven fields, so inject must run before the activity touches any of them.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class CommentReportActivity$$ViewInjector<T extends CommentReportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is not in the layout, and the
    // description string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_report_type, "field 'tv_report_type'");
    target.tv_report_type = finder.castView(view, R.id.tv_report_type, "field 'tv_report_type'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.et_report_content, "field 'et_report_content'");
    target.et_report_content = finder.castView(view, R.id.et_report_content, "field 'et_report_content'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
    target.tv_post = finder.castView(view, R.id.tv_post, "field 'tv_post'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls every field that inject set, which drops the activity's references to the view tree.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.rl_title = null;
    target.tv_title = null;
    target.tv_report_type = null;
    target.tv_count = null;
    target.et_report_content = null;
    target.tv_post = null;
  }
}
