/*
 * Binds the views of WechatPhoneActivity's layout to its fields and sends taps on four of them to
 * its onClick. inject looks up each id in the source through the Finder. findRequiredView fails if
 * a view is missing, and castView converts the view to the field's type. reset sets the same
 * eleven fields back to null, which is why the activity's countdown runnable checks for null views
 * before touching them.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class WechatPhoneActivity$$ViewInjector<T extends WechatPhoneActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call attaches to the
        // view that was found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field \'et_phone\'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field \'et_phone\'");

        view = finder.findRequiredView(source, R.id.ll_error_phone, "field \'ll_error_phone\'");
        target.ll_error_phone = finder.castView(view, R.id.ll_error_phone, "field \'ll_error_phone\'");

        view = finder.findRequiredView(source, R.id.et_code, "field \'et_code\'");
        target.et_code = finder.castView(view, R.id.et_code, "field \'et_code\'");

        view = finder.findRequiredView(source, R.id.ll_error_code, "field \'ll_error_code\'");
        target.ll_error_code = finder.castView(view, R.id.ll_error_code, "field \'ll_error_code\'");

        // The description names both the field and the method because this view also gets a click
        // listener. The text only appears in the error raised when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.tv_getCode, "field \'tv_getCode\' and method \'onClick\'");
        target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field \'tv_getCode\'");
        // DebouncingOnClickListener passes a tap on to doClick and ignores further taps until it
        // re-enables itself on a later main-thread post. A quick double tap on any bound view
        // therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_getCode_time, "field \'tv_getCode_time\'");
        target.tv_getCode_time = finder.castView(view, R.id.tv_getCode_time, "field \'tv_getCode_time\'");

        view = finder.findRequiredView(source, R.id.btn_next, "field \'btn_next\' and method \'onClick\'");
        target.btn_next = finder.castView(view, R.id.btn_next, "field \'btn_next\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The failure link shares the single onClick with the other tappable views, and onClick
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_getCode_failure, "field \'tv_getCode_failure\' and method \'onClick\'");
        target.tv_getCode_failure = finder.castView(view, R.id.tv_getCode_failure, "field \'tv_getCode_failure\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_getCode, "field \'ll_getCode\'");
        target.ll_getCode = finder.castView(view, R.id.ll_getCode, "field \'ll_getCode\'");

        view = finder.findRequiredView(source, R.id.tv_mobile_hint, "field \'tv_mobile_hint\'");
        target.tv_mobile_hint = finder.castView(view, R.id.tv_mobile_hint, "field \'tv_mobile_hint\'");

        view = finder.findRequiredView(source, R.id.iv_back, "field \'iv_back\' and method \'onClick\'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field \'iv_back\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * reset clears the fields only. The click listeners set in inject stay on the views, but they
     * call target.onClick, not these fields.
     */
    @Override
    public void reset(T target) {
        target.et_phone = null;
        target.ll_error_phone = null;
        target.et_code = null;
        target.ll_error_code = null;
        target.tv_getCode = null;
        target.tv_getCode_time = null;
        target.btn_next = null;
        target.tv_getCode_failure = null;
        target.ll_getCode = null;
        target.tv_mobile_hint = null;
        target.iv_back = null;
    }
}
