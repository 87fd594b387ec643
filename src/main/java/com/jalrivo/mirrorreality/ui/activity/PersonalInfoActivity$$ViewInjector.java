/*
 * Binds the personal-info screen's eight views onto PersonalInfoActivity's fields and later clears
 * them. inject looks up each id through the ButterKnife Finder and casts it to the field's type.
 * For iv_back and rl_upLoad it also attaches a debouncing click listener that forwards to
 * target.onClick, which tells the two apart by view id. reset nulls the same fields so the
 * activity stops holding its views after unbinding.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class PersonalInfoActivity$$ViewInjector<T extends PersonalInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with the
     * quoted field description, not later with a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on back or save reaches
        // onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.et_info, "field 'et_info'");
        target.et_info = finder.castView(view, R.id.et_info, "field 'et_info'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        // The rl_upLoad row is the save action; onClick reads et_info, so et_info must be bound
        // before any click can arrive, which holds because binding finishes before the activity
        // returns to the user.
        view = finder.findRequiredView(source, R.id.rl_upLoad, "field 'rl_upLoad' and method 'onClick'");
        target.rl_upLoad = finder.castView(view, R.id.rl_upLoad, "field 'rl_upLoad'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
        target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    }

    /**
     * Must clear every field that inject set, so a field added to inject needs a matching line
     * here.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.ll_top = null;
        target.tv_right = null;
        target.tv_title = null;
        target.et_info = null;
        target.rl_title = null;
        target.rl_upLoad = null;
        target.tv_text_count = null;
    }
}
