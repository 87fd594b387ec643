/*
 * Binds the ten view fields of BodyTestActivity to their layout views and clears them again.
 * inject looks up each id through the ButterKnife Finder as a required view, casts it to the
 * field's declared type and assigns it. reset nulls those same ten fields. The quoted strings name
 * the field and are the text the Finder uses when a lookup or cast fails.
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

public class BodyTestActivity$$ViewInjector<T extends BodyTestActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object the Finder searches, such as the activity or its root view. The single
     * local view is reused for each lookup-then-cast pair, so every cast must use the id that was
     * just looked up.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickName'");
        target.etNickName = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickName'");
        view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
        target.rgGender = (RadioGroup) finder.castView(view, R.id.rg_gender, "field 'rgGender'");
        view = finder.findRequiredView(source, R.id.rb_girl, "field 'rbGirl'");
        target.rbGirl = (RadioButton) finder.castView(view, R.id.rb_girl, "field 'rbGirl'");
        view = finder.findRequiredView(source, R.id.rb_boy, "field 'rbBoy'");
        target.rbBoy = (RadioButton) finder.castView(view, R.id.rb_boy, "field 'rbBoy'");
        view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
        target.etHeight = (EditText) finder.castView(view, R.id.et_height, "field 'etHeight'");
        view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
        target.etWeight = (EditText) finder.castView(view, R.id.et_weight, "field 'etWeight'");
        view = finder.findRequiredView(source, R.id.btn_test_photo, "field 'btn_test_photo'");
        target.btn_test_photo = (Button) finder.castView(view, R.id.btn_test_photo, "field 'btn_test_photo'");
        view = finder.findRequiredView(source, R.id.btn_test_album, "field 'btn_test_album'");
        target.btn_test_album = (Button) finder.castView(view, R.id.btn_test_album, "field 'btn_test_album'");
        view = finder.findRequiredView(source, R.id.ll_gender, "field 'll_gender'");
        target.ll_gender = (LinearLayout) finder.castView(view, R.id.ll_gender, "field 'll_gender'");
        // The view is cast to the raw BannerViewPager type, so its generic arguments on the target
        // field are not checked here.
        view = finder.findRequiredView(source, R.id.banner_view, "field 'mViewPager'");
        target.mViewPager = (BannerViewPager) finder.castView(view, R.id.banner_view, "field 'mViewPager'");
    }

    /**
     * After this call none of the bound views may be used until inject runs again.
     */
    @Override public void reset(T target) {
        target.etNickName = null;
        target.rgGender = null;
        target.rbGirl = null;
        target.rbBoy = null;
        target.etHeight = null;
        target.etWeight = null;
        target.btn_test_photo = null;
        target.btn_test_album = null;
        target.ll_gender = null;
        target.mViewPager = null;
    }
}
