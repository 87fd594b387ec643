/*
 * Binds the three views of StylePicDesActivity's layout to its fields and clears them again.
 * inject looks each id up in the given source, casts the view to the field's type and assigns it;
 * reset sets every bound field back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class StylePicDesActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.StylePicDesActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
        target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
        view = finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'");
        target.tv_select = finder.castView(view, R.id.tv_select, "field 'tv_select'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    }

    @Override
    public void reset(T target) {
        target.iv_select = null;
        target.tv_select = null;
        target.tv_ok = null;
    }
}
