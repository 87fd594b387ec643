/*
 * Looks up the rg_tab view on ImageSelectActivity, casts it to RadioGroup and stores it in rgTab;
 * reset puts the field back to null. Because the view is required, a layout without it fails at
 * lookup.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ImageSelectActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.ImageSelectActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
        target.rgTab = (RadioGroup) finder.castView(view, R.id.rg_tab, "field 'rgTab'");
    }

    @Override 
    public void reset(T target) {
        target.rgTab = null;
    }
}
