/*
 * Binds the three annotated views of FashionTitleActivity to its fields and routes taps on the
 * cover image to its onClick. inject looks up each id as a required view, casts it to the field's
 * type and assigns it to the target. reset sets the same fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class FashionTitleActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.FashionTitleActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = (EditText) finder.castView(view, R.id.et_title, "field 'et_title'");
        view = (View) finder.findRequiredView(source, R.id.rl_first_image, "field 'rl_first_image'");
        target.rl_first_image = (RelativeLayout) finder.castView(view, R.id.rl_first_image, "field 'rl_first_image'");
        view = (View) finder.findRequiredView(source, R.id.iv_fashion_title, "field 'iv_fashion_title' and method 'onClick'");
        target.iv_fashion_title = (ImageView) finder.castView(view, R.id.iv_fashion_title, "field 'iv_fashion_title'");
        // The debouncing listener drops a tap that comes right after an earlier one, so a quick
        // double tap on the cover does not start two pickers.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    @Override 
    public void reset(T target) {
        // Nulls each field that inject set, so the target no longer holds its views.
        target.et_title = null;
        target.rl_first_image = null;
        target.iv_fashion_title = null;
    }
}
