/*
 * Binds the change-mobile screen's nine views into the matching fields of a ChangeMobileActivity
 * and sends clicks on three of them to its onClick. inject looks up each view in a fixed sequence
 * and reuses a single local, so each click listener is set on the view found just before it. reset
 * clears the same nine fields so the activity no longer refers to them after unbinding.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class ChangeMobileActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.ChangeMobileActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source; the description string names
        // the field and method, so that error says which binding failed.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // Clicks pass through DebouncingOnClickListener, which drops quick repeat taps, then go to
        // target.onClick, where the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        // tv_getCode uses the same onClick; the activity starts its countdown and code request
        // from there.
        view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
        target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_next is the last clickable view here; the fields bound after it get no listener.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_getCode_time, "field 'tv_getCode_time'");
        target.tv_getCode_time = finder.castView(view, R.id.tv_getCode_time, "field 'tv_getCode_time'");
        view = finder.findRequiredView(source, R.id.et_newMobile, "field 'et_newMobile'");
        target.et_newMobile = finder.castView(view, R.id.et_newMobile, "field 'et_newMobile'");
    }

    /**
     * Must null exactly the fields inject assigned; a field set in inject but missing here would
     * keep pointing at its view after reset.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_title = null;
        target.rl_title = null;
        target.tv_mobile = null;
        target.et_code = null;
        target.tv_getCode = null;
        target.tv_next = null;
        target.tv_getCode_time = null;
        target.et_newMobile = null;
    }
}
