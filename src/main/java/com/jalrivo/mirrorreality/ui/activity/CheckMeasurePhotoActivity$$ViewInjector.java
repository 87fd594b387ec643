/*
 * Binds the photo preview screen's views to the fields of a CheckMeasurePhotoActivity, and sends
 * taps on the back arrow and the four photo views to the activity's onClick. inject looks up each
 * view by id in source through the finder, casts it to the field's type and stores it on target.
 * Where a click is wanted, it also attaches a debouncing listener. reset sets the same nine fields
 * back to null, so the activity stops holding the views. Every lookup is required, so inject only
 * works once a layout holding all these ids is in place.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class CheckMeasurePhotoActivity$$ViewInjector<T extends CheckMeasurePhotoActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description names both the field and the method, so an error from a missing id tells
        // which binding needed it.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = ((ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'"));
        // The debouncing wrapper ignores a second tap that comes before the first has been
        // handled, so a quick double tap on the back arrow reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_title and the other layout-only fields get no listener; the activity only reads or
        // changes them.
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = ((RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'"));
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = ((TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'"));
        view = (View) finder.findRequiredView(source, R.id.ll_fine, "field 'll_fine'");
        target.ll_fine = ((LinearLayout) finder.castView(view, R.id.ll_fine, "field 'll_fine'"));
        view = (View) finder.findRequiredView(source, R.id.iv_photo_front, "field 'iv_photo_front' and method 'onClick'");
        target.iv_photo_front = ((ImageView) finder.castView(view, R.id.iv_photo_front, "field 'iv_photo_front'"));
        // Each photo view gets its own listener instance, but all of them forward to the same
        // onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_photo_left, "field 'iv_photo_left' and method 'onClick'");
        target.iv_photo_left = ((ImageView) finder.castView(view, R.id.iv_photo_left, "field 'iv_photo_left'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_photo_back, "field 'iv_photo_back' and method 'onClick'");
        target.iv_photo_back = ((ImageView) finder.castView(view, R.id.iv_photo_back, "field 'iv_photo_back'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_photo_right, "field 'iv_photo_right' and method 'onClick'");
        target.iv_photo_right = ((ImageView) finder.castView(view, R.id.iv_photo_right, "field 'iv_photo_right'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_gone is the last required lookup; a missing id anywhere above stops injection before
        // this field is set.
        view = (View) finder.findRequiredView(source, R.id.ll_gone, "field 'll_gone'");
        target.ll_gone = ((LinearLayout) finder.castView(view, R.id.ll_gone, "field 'll_gone'"));
    }

    @Override
    public void reset(T target) {
        // Clearing every field set by inject lets the views be freed once the activity is done
        // with them.
        target.iv_back = null;
        target.rl_title = null;
        target.tv_title = null;
        target.ll_fine = null;
        target.iv_photo_front = null;
        target.iv_photo_left = null;
        target.iv_photo_back = null;
        target.iv_photo_right = null;
        target.ll_gone = null;
    }
}
