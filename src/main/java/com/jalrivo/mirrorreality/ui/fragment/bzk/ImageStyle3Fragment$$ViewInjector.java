/*
 * Binds ImageStyle3Fragment's five view fields by id and sends clicks from its two add-picture
 * containers to the fragment's onClick; the module container gets a field but no listener. inject
 * needs the fragment's view to exist, and reset undoes every assignment.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class ImageStyle3Fragment$$ViewInjector<T extends ImageStyle3Fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing from source, and
        // castView throws the same way when the view is not a RelativeLayout.
        view = (View) finder.findRequiredView(source, R.id.rll_module_style, "field 'rll_module_style'");
        target.rll_module_style = (RelativeLayout) finder.castView(view, R.id.rll_module_style, "field 'rll_module_style'");
        view = (View) finder.findRequiredView(source, R.id.rll_add_pic, "field 'rll_add_pic' and method 'onClick'");
        target.rll_add_pic = (RelativeLayout) finder.castView(view, R.id.rll_add_pic, "field 'rll_add_pic'");
        // Both add containers call the same target.onClick, which picks the slot by view id; the
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rll_add_pic2, "field 'rll_add_pic2' and method 'onClick'");
        target.rll_add_pic2 = (RelativeLayout) finder.castView(view, R.id.rll_add_pic2, "field 'rll_add_pic2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_module_style_show, "field 'iv_module_style_show'");
        target.iv_module_style_show = (ImageView) finder.castView(view, R.id.iv_module_style_show, "field 'iv_module_style_show'");
        view = (View) finder.findRequiredView(source, R.id.iv_module_style_show2, "field 'iv_module_style_show2'");
        target.iv_module_style_show2 = (ImageView) finder.castView(view, R.id.iv_module_style_show2, "field 'iv_module_style_show2'");
    }

    @Override
    public void reset(T target) {
        // Nulling all five fields releases the fragment's hold on the destroyed views.
        target.rll_module_style = null;
        target.rll_add_pic = null;
        target.rll_add_pic2 = null;
        target.iv_module_style_show = null;
        target.iv_module_style_show2 = null;
    }
}
