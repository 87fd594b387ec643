/*
 * Connects AccountActivity's six view fields to views found in source and sends clicks on the back
 * icon, change-mobile text and change-password row to the activity's single onClick, which tells
 * them apart by view id. inject must run once the layout is in place, and reset clears the same
 * six fields so the activity stops referring to its views.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class AccountActivity$$ViewInjector<T extends AccountActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description in its message when the id is missing from
        // the layout, so a layout lacking any of these ids fails here rather than later with a
        // null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The debouncing wrapper filters a rapid repeat click before it reaches onClick, so one
        // burst of taps does not finish twice or launch a second screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
        view = finder.findRequiredView(source, R.id.tv_change_mobile, "field 'tv_change_mobile' and method 'onClick'");
        target.tv_change_mobile = finder.castView(view, R.id.tv_change_mobile, "field " +
                "'tv_change_mobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_change_pw, "field 'rl_change_pw' and method 'onClick'");
        target.rl_change_pw = finder.castView(view, R.id.rl_change_pw, "field 'rl_change_pw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.rl_title = null;
        target.tv_mobile = null;
        target.tv_change_mobile = null;
        target.rl_change_pw = null;
    }
}
