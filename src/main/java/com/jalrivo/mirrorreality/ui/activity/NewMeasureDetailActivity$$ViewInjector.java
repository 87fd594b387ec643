/*
 * Binds the detail screen's views by id when inject runs. For each required view it finds the view
 * in the source, casts it to the target field's type and stores it in that field. For the back,
 * right image, edit and save views it also attaches a click listener that forwards to the target's
 * single onClick. The fields stay null until inject has run, and reset sets every field back to
 * null, so a later inject fills them again.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class NewMeasureDetailActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.NewMeasureDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each description string is the text the finder puts in its error when the id is missing from
     * the source, so a layout without one of these ids fails here rather than leaving a null
     * field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap reaches onClick once. All four listeners call the same
        // target.onClick, which tells the views apart by id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
        target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
        view = finder.findRequiredView(source, R.id.tv_analyze, "field 'tv_analyze'");
        target.tv_analyze = finder.castView(view, R.id.tv_analyze, "field 'tv_analyze'");
        view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
        target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
        view = finder.findRequiredView(source, R.id.v_show, "field 'v_show'");
        // v_show is declared as a plain View, so the found view is stored without a cast.
        target.v_show = view;
        view = finder.findRequiredView(source, R.id.iv_right_img, "field 'iv_right_img' and method 'onClick'");
        target.iv_right_img = finder.castView(view, R.id.iv_right_img, "field 'iv_right_img'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
        target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the twelve fields that inject binds. The click listeners set in inject remain on the
     * views themselves.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.rl_title = null;
        target.tv_title = null;
        target.tv_height = null;
        target.tv_weight = null;
        target.tv_analyze = null;
        target.tv_show = null;
        target.v_show = null;
        target.iv_right_img = null;
        target.ll_select = null;
        target.tvEdit = null;
        target.btnSave = null;
    }
}
