/*
 * Binds the password-reset screen's views to FindLoginPwActivity. inject finds five required views
 * in source, casts each into the matching field, and routes taps on the save button, back icon and
 * visibility icon to the activity's single onClick. reset nulls the same five fields, so adding a
 * bound view means changing both methods.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class FindLoginPwActivity$$ViewInjector<T extends FindLoginPwActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    	View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.et_pw, "field 'et_pw'");
        target.et_pw = (EditText) finder.castView(view, R.id.et_pw, "field 'et_pw'");
        view = finder.findRequiredView(source, R.id.et_pw_again, "field 'et_pw_again'");
        target.et_pw_again = (EditText) finder.castView(view, R.id.et_pw_again, "field 'et_pw_again'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = (Button) finder.castView(view, R.id.tv_save, "field 'tv_save'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap on save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_pw, "field 'iv_pw' and method 'onClick'");
        target.iv_pw = (ImageView) finder.castView(view, R.id.iv_pw, "field 'iv_pw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });

    }


    /**
     * Clears exactly the fields inject assigns. The click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.et_pw = null;
        target.et_pw_again = null;
        target.tv_save = null;
        target.iv_back = null;
        target.iv_pw = null;
    }
}
