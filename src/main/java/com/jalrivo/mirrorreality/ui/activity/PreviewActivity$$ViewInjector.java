/*
 * Binds PreviewActivity's image view and its close and delete buttons, and clears them again.
 * inject finds each required id through the Finder and casts it to the field type. Only the two
 * buttons get a debouncing click listener that forwards to target.onClick. reset nulls all three
 * fields.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class PreviewActivity$$ViewInjector<T extends PreviewActivity> implements ButterKnife.Injector<T> {
    /**
     * A missing id fails at lookup with the quoted description; iv_img gets no listener because it
     * only displays the image.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the same three fields that inject set.
     */
    @Override public void reset(T target) {
        target.iv_img = null;
        target.iv_close = null;
        target.iv_delete = null;
    }
}
