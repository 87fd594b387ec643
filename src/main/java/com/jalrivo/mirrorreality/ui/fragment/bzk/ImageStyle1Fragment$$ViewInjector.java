/*
 * Binds ImageStyle1Fragment's three view fields to views found by id and routes clicks on the
 * module container to the fragment's onClick. inject runs once the fragment's view exists, and
 * reset drops the references afterwards.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class ImageStyle1Fragment$$ViewInjector<T extends ImageStyle1Fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and the description names the
        // field and method in that error; the same View is then cast and given the listener.
        view = (View) finder.findRequiredView(source, R.id.rll_module_style, "field 'rll_module_style' and method 'onClick'");
        target.rll_module_style = (RelativeLayout) finder.castView(view, R.id.rll_module_style, "field 'rll_module_style'");
        // The debouncing listener ignores rapid repeat taps, so one quick double tap opens the
        // picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_module_show, "field 'iv_module_show'");
        target.iv_module_show = (ImageView) finder.castView(view, R.id.iv_module_show, "field 'iv_module_show'");
        view = (View) finder.findRequiredView(source, R.id.iv_module_add, "field 'iv_module_add'");
        target.iv_module_add = (ImageView) finder.castView(view, R.id.iv_module_add, "field 'iv_module_add'");
    }

    @Override
    public void reset(T target) {
        target.rll_module_style = null;
        target.iv_module_show = null;
        target.iv_module_add = null;
    }
}
