/*
 * Binds each of the eight view fields of a StyleTestActivity to the view with the matching id
 * under the given source, then clears those same fields again on reset.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.zhpan.bannerview.BannerViewPager;

public class StyleTestActivity$$ViewInjector<T extends StyleTestActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls works the same way: findRequiredView looks up the id under source, and
   * castView casts the result to the field's type. The quoted field name goes into the error
   * ButterKnife raises when the view is missing or has another type, so a layout without one of
   * these ids fails here instead of later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickName'");
    target.etNickName = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickName'");
    view = (View) finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = (RadioGroup) finder.castView(view, R.id.rg_gender, "field 'rgGender'");
    view = (View) finder.findRequiredView(source, R.id.rb_girl, "field 'rbGirl'");
    target.rbGirl = (RadioButton) finder.castView(view, R.id.rb_girl, "field 'rbGirl'");
    view = (View) finder.findRequiredView(source, R.id.rb_boy, "field 'rbBoy'");
    target.rbBoy = (RadioButton) finder.castView(view, R.id.rb_boy, "field 'rbBoy'");
    view = (View) finder.findRequiredView(source, R.id.btn_test_photo, "field 'btn_test_photo'");
    target.btn_test_photo = (Button) finder.castView(view, R.id.btn_test_photo, "field 'btn_test_photo'");
    view = (View) finder.findRequiredView(source, R.id.btn_test_album, "field 'btn_test_album'");
    target.btn_test_album = (Button) finder.castView(view, R.id.btn_test_album, "field 'btn_test_album'");
    view = (View) finder.findRequiredView(source, R.id.ll_gender, "field 'll_gender'");
    target.ll_gender = (LinearLayout) finder.castView(view, R.id.ll_gender, "field 'll_gender'");
    // The cast is to the raw BannerViewPager, so its Integer and FashionHolder type arguments are
    // not checked here.
    view = (View) finder.findRequiredView(source, R.id.banner_view, "field 'mViewPager'");
    target.mViewPager = (BannerViewPager) finder.castView(view, R.id.banner_view, "field 'mViewPager'");
  }

  /**
   * Nulls the same eight fields that inject sets; any field added to inject needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    target.etNickName = null;
    target.rgGender = null;
    target.rbGirl = null;
    target.rbBoy = null;
    target.btn_test_photo = null;
    target.btn_test_album = null;
    target.ll_gender = null;
    target.mViewPager = null;
  }
}
