/*
 * Binds the authentication activity's views by resource ID into its fields and attaches debounced
 * click listeners that forward to the activity's onClick. inject is run against a source that
 * contains the activity layout, and each required lookup fails with the quoted description when
 * the ID is missing. reset is the counterpart that clears every bound field, so the target keeps
 * no view references once unbinding is done.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class AuthenIdActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.wy.authentication.AuthenIdActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView searches source for the ID and throws with the description text if
        // nothing is found, and castView then casts the result to the field's declared type, so a
        // layout missing any of these IDs fails here rather than later with a null field.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_idCard, "field 'etIdCard'");
        target.etIdCard = finder.castView(view, R.id.et_idCard, "field 'etIdCard'");
        // These five views get both a field and a click listener; DebouncingOnClickListener drops
        // repeat clicks that arrive in quick succession and calls doClick once, which hands the
        // view to target.onClick where a switch on the view ID picks the action.
        view = finder.findRequiredView(source, R.id.iv_id_front, "field 'iv_id_front' and method 'onClick'");
        target.iv_id_front = finder.castView(view, R.id.iv_id_front, "field 'iv_id_front'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_front_delete, "field 'btn_front_delete' and method 'onClick'");
        target.btn_front_delete = finder.castView(view, R.id.btn_front_delete, "field 'btn_front_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_id_reverse, "field 'iv_id_reverse' and method 'onClick'");
        target.iv_id_reverse = finder.castView(view, R.id.iv_id_reverse, "field 'iv_id_reverse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_reverse_delete, "field 'btn_reverse_delete' and method 'onClick'");
        target.btn_reverse_delete = finder.castView(view, R.id.btn_reverse_delete, "field 'btn_reverse_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_next, "field 'rl_next' and method 'onClick'");
        target.rl_next = finder.castView(view, R.id.rl_next, "field 'rl_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity holds no view
     * references after reset; the listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.etName = null;
        target.etMobile = null;
        target.etIdCard = null;
        target.iv_id_front = null;
        target.btn_front_delete = null;
        target.iv_id_reverse = null;
        target.btn_reverse_delete = null;
        target.rl_next = null;
    }
}
