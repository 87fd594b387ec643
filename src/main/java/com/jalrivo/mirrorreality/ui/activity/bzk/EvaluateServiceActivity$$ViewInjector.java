/*
 * Binds the evaluation screen's views to the fields of an EvaluateServiceActivity and clears them
 * again. inject looks up eleven views by resource id, casts each to its field's type and assigns
 * it; reset sets those same eleven fields back to null. ButterKnife runs inject when the
 * activity's layout is bound and reset when it is unbound, so the fields hold views only between
 * those two calls.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

import per.wsj.library.AndRatingBar;

/**
 * Each field name and view type here must match the field declared in EvaluateServiceActivity, or
 * the assignments below stop compiling.
 */
public class EvaluateServiceActivity$$ViewInjector<T extends EvaluateServiceActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; castView checks that the found view fits the
        // field's declared type before it is assigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = (AndRatingBar) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = (View) finder.findRequiredView(source, R.id.rv_comment_image, "field 'rv_comment_image'");
        target.rv_comment_image = (RecyclerView) finder.castView(view, R.id.rv_comment_image, "field 'rv_comment_image'");
        view = (View) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
        target.tv_teacher_name = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_teacher_height, "field 'tv_teacher_height'");
        target.tv_teacher_height = (TextView) finder.castView(view, R.id.tv_teacher_height, "field 'tv_teacher_height'");
        view = (View) finder.findRequiredView(source, R.id.tv_teacher_weight, "field 'tv_teacher_weight'");
        target.tv_teacher_weight = (TextView) finder.castView(view, R.id.tv_teacher_weight, "field 'tv_teacher_weight'");
        view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = (TextView) finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = (View) finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
        target.civ_head = (CircleImageView) finder.castView(view, R.id.civ_head, "field 'civ_head'");
        view = (View) finder.findRequiredView(source, R.id.iv_teacher_gender, "field 'iv_teacher_gender'");
        target.iv_teacher_gender = (ImageView) finder.castView(view, R.id.iv_teacher_gender, "field 'iv_teacher_gender'");
        view = (View) finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
        target.iv_level = (ImageView) finder.castView(view, R.id.iv_level, "field 'iv_level'");
        view = (View) finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
        target.et_feedback = (EditText) finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
        view = (View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
        target.tv_text_count = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");

    }

    @Override
    public void reset(T target) {
        target.ratingBar = null;
        target.rv_comment_image = null;
        target.tv_teacher_name = null;
        target.tv_teacher_height = null;
        target.tv_teacher_weight = null;
        target.tv_score = null;
        target.civ_head = null;
        target.iv_teacher_gender = null;
        target.iv_level = null;
        target.et_feedback = null;
        target.tv_text_count = null;
    }
}
