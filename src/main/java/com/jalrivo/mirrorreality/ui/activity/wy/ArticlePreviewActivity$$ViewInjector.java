/*
 * Binds ArticlePreviewActivity's pager and three text fields: inject looks up each id in source,
 * fails with the quoted description if it is absent, and casts the view into the matching field.
 * reset sets the same four fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ArticlePreviewActivity$$ViewInjector<T extends ArticlePreviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    // castView casts to the field's declared type, so a view of another type in the layout fails
    // with the same description.
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.tv_title = null;
    target.tv_topic = null;
    target.tv_content = null;
  }
}
