/*
 * Looks up the picture ImageView and the submit Button in the inflated layout and stores them in
 * PictureActivity's fields. It routes button taps to the activity's onClick through a debouncing
 * listener. reset nulls both fields so the views are no longer held.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class PictureActivity$$ViewInjector<T extends PictureActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_picture, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.iv_picture, "field 'imageView'");
        // The same looked-up view serves both the button field and the click listener below, so
        // its description names both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'button' and method 'onClick'");
        target.button = (Button) finder.castView(view, R.id.btn_submit, "field 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.imageView = null;
        target.button = null;
    }
}
