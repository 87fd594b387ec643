/*
 * Binds FindPasswordActivity's six views by id. inject casts each required view into its field and
 * attaches debounced click listeners to the back icon and the complete button, both forwarding to
 * the activity's onClick. reset nulls the same six fields in the same order.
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

public class FindPasswordActivity$$ViewInjector<T extends FindPasswordActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    	View view;
        // The description names both the field and onClick, so a missing id reports both bindings
        // at once.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
        // The title text, title bar and both password fields get no listener; they are only looked
        // up and cast.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.et_passWord, "field 'et_passWord'");
        target.et_passWord = (EditText) finder.castView(view, R.id.et_passWord, "field 'et_passWord'");
        view = finder.findRequiredView(source, R.id.et_passWord_again, "field 'et_passWord_again'");
        target.et_passWord_again = (EditText) finder.castView(view, R.id.et_passWord_again, "field 'et_passWord_again'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
        target.tv_complete = (TextView) finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });

    }


    /**
     * Drops the activity's view references only. The listeners set in inject remain on the views.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.rl_title = null;
        target.et_passWord = null;
        target.et_passWord_again = null;
        target.tv_complete = null;
    }
}
