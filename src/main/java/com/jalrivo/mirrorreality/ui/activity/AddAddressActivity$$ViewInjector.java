/*
 * Wires AddAddressActivity's nine view fields to their views in source: the title bar parts, the
 * four EditText inputs and the select icon. Clicks on the back icon, the right-hand text and the
 * select icon all go to the activity's onClick, which picks the action by view id. reset nulls
 * every field inject set, so its list must match inject's.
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

public class AddAddressActivity$$ViewInjector<T extends AddAddressActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, naming both the field and the click method in
        // the error text.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // tv_right acts as the save button, so this listener starts the form submission through
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_province, "field 'et_province'");
        target.et_province = finder.castView(view, R.id.et_province, "field 'et_province'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        // The select icon's listener toggles the default flag through onClick; like the others,
        // repeated clicks are filtered by the debouncing wrapper first.
        view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
        target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs when the views are released; afterwards the activity's EditText references are null, so
     * reading them would fail.
     */
    @Override
    public void reset(T target) {
        target.iv_back = null;
        target.rl_title = null;
        target.tv_title = null;
        target.tv_right = null;
        target.et_province = null;
        target.et_address = null;
        target.et_name = null;
        target.et_phone = null;
        target.iv_select = null;
    }
}
