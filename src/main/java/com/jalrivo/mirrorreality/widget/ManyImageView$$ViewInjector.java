/*
 * Binds the ll_type1 layout from an inflated view tree into a ManyImageView field through
 * ButterKnife's Finder, which fails if that id is absent or has the wrong type, and clears the
 * field on reset.
 */
package com.jalrivo.mirrorreality.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ManyImageView$$ViewInjector<T extends ManyImageView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_type1, "field 'll_type1'");
        target.ll_type1 = (LinearLayout) finder.castView(view, R.id.ll_type1, "field 'll_type1'");
    }

    @Override
    public void reset(T target) {
        target.ll_type1 = null;
    }

}
