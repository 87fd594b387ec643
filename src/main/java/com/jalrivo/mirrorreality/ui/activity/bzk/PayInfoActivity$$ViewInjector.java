/*
 * Binds the views of PayInfoActivity's layout to its fields for ButterKnife, and later clears
 * them. inject looks up each view by id in source, casts it to the field's widget type and assigns
 * it, with one pair of calls per field. reset sets the same fourteen fields back to null. The
 * target fields are package-private, and this class sits in PayInfoActivity's package, so it can
 * assign them directly.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

/**
 * T is bounded by PayInfoActivity, so the same injector also binds the inherited fields of any
 * subclass.
 */
public class PayInfoActivity$$ViewInjector<T extends PayInfoActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view is consumed at once by the
        // castView call after it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_pay_button, "field 'btn_pay_button'");
        target.btn_pay_button = (Button) finder.castView(view, R.id.btn_pay_button, "field 'btn_pay_button'");
        view = (View) finder.findRequiredView(source, R.id.tv_to_example, "field 'tv_to_example'");
        target.tv_to_example = (TextView) finder.castView(view, R.id.tv_to_example, "field 'tv_to_example'");
        view = (View) finder.findRequiredView(source, R.id.et_age, "field 'et_age'");
        target.et_age = (EditText) finder.castView(view, R.id.et_age, "field 'et_age'");
        view = (View) finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
        target.et_feedback = (EditText) finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
        view = (View) finder.findRequiredView(source, R.id.et_tall, "field 'et_tall'");
        target.et_tall = (EditText) finder.castView(view, R.id.et_tall, "field 'et_tall'");
        view = (View) finder.findRequiredView(source, R.id.et_weight, "field 'et_weight'");
        target.et_weight = (EditText) finder.castView(view, R.id.et_weight, "field 'et_weight'");
        view = (View) finder.findRequiredView(source, R.id.sex_rg, "field 'sex_rg'");
        target.sex_rg = (RadioGroup) finder.castView(view, R.id.sex_rg, "field 'sex_rg'");
        view = (View) finder.findRequiredView(source, R.id.male_rb, "field 'male_rb'");
        target.male_rb = (RadioButton) finder.castView(view, R.id.male_rb, "field 'male_rb'");
        view = (View) finder.findRequiredView(source, R.id.famale_rb, "field 'famale_rb'");
        target.famale_rb = (RadioButton) finder.castView(view, R.id.famale_rb, "field 'famale_rb'");
        view = (View) finder.findRequiredView(source, R.id.min_matcher, "field 'min_matcher'");
        target.min_matcher = (LinearLayout) finder.castView(view, R.id.min_matcher, "field 'min_matcher'");
        view = (View) finder.findRequiredView(source, R.id.mid_matcher, "field 'mid_matcher'");
        target.mid_matcher = (LinearLayout) finder.castView(view, R.id.mid_matcher, "field 'mid_matcher'");
        view = (View) finder.findRequiredView(source, R.id.heigh_matcher, "field 'heigh_matcher'");
        target.heigh_matcher = (LinearLayout) finder.castView(view, R.id.heigh_matcher, "field 'heigh_matcher'");
        view = (View) finder.findRequiredView(source, R.id.grade_matcher, "field 'grade_matcher'");
        target.grade_matcher = (LinearLayout) finder.castView(view, R.id.grade_matcher, "field 'grade_matcher'");
        view = (View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
        target.tv_text_count = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so the activity stops holding its views. This
     * list must stay in step with inject.
     */
    @Override public void reset(T target) {
        target.btn_pay_button = null;
        target.tv_to_example = null;
        target.et_age = null;
        target.et_feedback = null;
        target.et_tall = null;
        target.et_weight = null;
        target.sex_rg = null;
        target.male_rb = null;
        target.famale_rb = null;
        target.min_matcher = null;
        target.mid_matcher = null;
        target.heigh_matcher = null;
        target.grade_matcher = null;
        target.tv_text_count = null;
    }
}
