/*
 * Binds the six tab-bar views of IndexActivity. inject looks up each id in source, casts the view
 * to the target field's type and assigns it. reset sets the same six fields back to null.
 */
package com.jalrivo.mirrorreality;

import android.view.View;

import butterknife.ButterKnife;

public class IndexActivity$$ViewInjector<T extends IndexActivity>
        implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails when an id is missing from source, and the quoted field name only
    // labels that failure. Because the fields are assigned directly, they cannot be private in
    // IndexActivity.
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = finder.castView(view, R.id.rg_tab, "field 'rgTab'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view = finder.findRequiredView(source, R.id.rb_msg, "field 'rb_msg'");
    target.rb_msg = finder.castView(view, R.id.rb_msg, "field 'rb_msg'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rb_home'");
    target.rb_home = finder.castView(view, R.id.rb_home, "field 'rb_home'");
    view = finder.findRequiredView(source, R.id.rb_find, "field 'rb_find'");
    target.rb_find = finder.castView(view, R.id.rb_find, "field 'rb_find'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rb_me'");
    target.rb_me = finder.castView(view, R.id.rb_me, "field 'rb_me'");
  }

  @Override
  public void reset(T target) {
    target.rgTab = null;
    target.ivMenu = null;
    target.rb_msg = null;
    target.rb_home = null;
    target.rb_find = null;
    target.rb_me = null;
  }
}
