/*
 * Binds the fashion identification screen's views into the matching fields of its activity, and
 * clears them again. inject looks up each required view by id in the given source and casts it to
 * the field's declared type. reset sets every one of those ten fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.zhpan.bannerview.BannerViewPager;

public class FashionIdentificationActivity$$ViewInjector<T extends FashionIdentificationActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs one find-then-cast pair per field. If a required id is absent from the source,
     * ButterKnife reports it using the quoted field description.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup. Each lookup reassigns it before its
        // cast.
        View view;
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickName'");
        target.etNickName = finder.castView(view, R.id.et_nickname, "field 'etNickName'");
        view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
        target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
        view = finder.findRequiredView(source, R.id.rb_girl, "field 'rbGirl'");
        target.rbGirl = finder.castView(view, R.id.rb_girl, "field 'rbGirl'");
        view = finder.findRequiredView(source, R.id.rb_boy, "field 'rbBoy'");
        target.rbBoy = finder.castView(view, R.id.rb_boy, "field 'rbBoy'");
        view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
        target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
        view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
        target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
        view = finder.findRequiredView(source, R.id.btn_test_ai, "field 'btnTestAi'");
        target.btnTestAi = finder.castView(view, R.id.btn_test_ai, "field 'btnTestAi'");
        view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
        target.tvTest = finder.castView(view, R.id.tv_test, "field 'tvTest'");
        view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
        target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
        // The banner field keeps its generic type, BannerViewPager<Integer, FashionHolder>,
        // through castView's inferred return type.
        view = finder.findRequiredView(source, R.id.banner_view, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.banner_view, "field 'mViewPager'");
    }

    /**
     * Nulls every injected field, including the banner, so later code that checks mViewPager for
     * null sees it cleared.
     */
    @Override
    public void reset(T target) {
        target.etNickName = null;
        target.rgGender = null;
        target.rbGirl = null;
        target.rbBoy = null;
        target.etHeight = null;
        target.etWeight = null;
        target.btnTestAi = null;
        target.tvTest = null;
        target.btnTest = null;
        target.mViewPager = null;
    }
}
