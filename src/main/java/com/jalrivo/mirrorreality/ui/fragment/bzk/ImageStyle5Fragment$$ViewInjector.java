/*
 * Binds the seven view fields of ImageStyle5Fragment from an inflated layout and clears them
 * again. inject resolves each id in source through the finder, casts the view to the field's type
 * and assigns it to the target. The three add-picture containers are also wired so that a click
 * reaches target.onClick, which chooses the slot to fill. reset nulls the same fields, so the
 * fragment must not touch them between reset and the next inject.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class ImageStyle5Fragment$$ViewInjector<T extends ImageStyle5Fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws, naming the quoted field, when the id cannot be found in source,
        // so fragment_image_style5 must contain every id bound here.
        view = (View) finder.findRequiredView(source, R.id.rll_module_style, "field 'rll_module_style'");
        target.rll_module_style = finder.castView(view, R.id.rll_module_style, "field 'rll_module_style'");

        view = (View) finder.findRequiredView(source, R.id.rll_add_pic, "field 'rll_add_pic' and method 'onClick'");
        target.rll_add_pic = finder.castView(view, R.id.rll_add_pic, "field 'rll_add_pic'");
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // which keeps a double tap from opening the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rll_add_pic2, "field 'rll_add_pic2' and method 'onClick'");
        target.rll_add_pic2 = finder.castView(view, R.id.rll_add_pic2, "field 'rll_add_pic2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rll_add_pic3, "field 'rll_add_pic3' and method 'onClick'");
        target.rll_add_pic3 = finder.castView(view, R.id.rll_add_pic3, "field 'rll_add_pic3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_module_style_show, "field 'iv_module_style_show'");
        target.iv_module_style_show = finder.castView(view, R.id.iv_module_style_show, "field 'iv_module_style_show'");

        view = (View) finder.findRequiredView(source, R.id.iv_module_style_show2, "field 'iv_module_style_show2'");
        target.iv_module_style_show2 = finder.castView(view, R.id.iv_module_style_show2, "field 'iv_module_style_show2'");

        view = (View) finder.findRequiredView(source, R.id.iv_module_style_show3, "field 'iv_module_style_show3'");
        target.iv_module_style_show3 = finder.castView(view, R.id.iv_module_style_show3, "field 'iv_module_style_show3'");
    }

    @Override
    public void reset(T target) {
        // Clearing all seven fields lets the fragment let go of the destroyed views; later reads
        // return null rather than stale views.
        target.rll_module_style = null;
        target.rll_add_pic = null;
        target.rll_add_pic2 = null;
        target.rll_add_pic3 = null;
        target.iv_module_style_show = null;
        target.iv_module_style_show2 = null;
        target.iv_module_style_show3 = null;
    }
}
