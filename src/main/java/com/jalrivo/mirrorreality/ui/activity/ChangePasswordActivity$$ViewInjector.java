/*
 * Binds the views of ChangePasswordActivity's layout to the activity's fields and routes its
 * clicks. inject looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. The back arrow, the find-password text and the complete button also get
 * a DebouncingOnClickListener that forwards to target.onClick, so all three share one switch in
 * the activity. reset clears the same ten fields.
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

/**
 * The bound on T lets inject write the package-private fields of ChangePasswordActivity, or of a
 * subclass, directly.
 */
public class ChangePasswordActivity$$ViewInjector<T extends ChangePasswordActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a text naming the field, and the click handler when there is one, for
        // the finder to use when it describes this id.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap on back or complete reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = (View) finder.findRequiredView(source, R.id.et_passWord_before, "field 'et_passWord_before'");
        target.et_passWord_before = finder.castView(view, R.id.et_passWord_before, "field 'et_passWord_before'");
        view = (View) finder.findRequiredView(source, R.id.tv_findPw, "field 'tv_findPw' and method 'onClick'");
        target.tv_findPw = finder.castView(view, R.id.tv_findPw, "field 'tv_findPw'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_passWord, "field 'et_passWord'");
        target.et_passWord = finder.castView(view, R.id.et_passWord, "field 'et_passWord'");
        view = (View) finder.findRequiredView(source, R.id.et_passWord_again, "field 'et_passWord_again'");
        target.et_passWord_again = finder.castView(view, R.id.et_passWord_again, "field 'et_passWord_again'");
        view = (View) finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
        target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_oldPw, "field 'rl_oldPw'");
        target.rl_oldPw = finder.castView(view, R.id.rl_oldPw, "field 'rl_oldPw'");
        // v_old is declared as a plain View, so the found view is stored without going through
        // castView.
        view = (View) finder.findRequiredView(source, R.id.v_old, "field 'v_old'");
        target.v_old = view;
    }

    @Override
    public void reset(T target) {
        // Nulling every injected field lets the activity drop its view references; any access to
        // these fields before another inject sees null.
        target.iv_back = null;
        target.tv_title = null;
        target.rl_title = null;
        target.et_passWord_before = null;
        target.tv_findPw = null;
        target.et_passWord = null;
        target.et_passWord_again = null;
        target.tv_complete = null;
        target.rl_oldPw = null;
        target.v_old = null;
    }
}
