/*
 * Wires AuthenServiceActivity's two label views and its next-button layout: inject fetches each
 * view by id from the source through the finder, reporting the quoted field name when a view is
 * absent, then casts it into the matching field, and reset sets those three fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.wy.authentication;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.jalrivo.mirrorreality.R;

public class AuthenServiceActivity$$ViewInjector <T extends AuthenServiceActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.labels_service, "field 'labels_service'");
        target.labels_service = (LabelsView)finder.castView(view, R.id.labels_service, "field 'labels_service'");
        view = (View)finder.findRequiredView(source, R.id.labels_tag, "field 'labels_tag'");
        target.labels_tag = (LabelsView)finder.castView(view, R.id.labels_tag, "field 'labels_tag'");
        view = (View)finder.findRequiredView(source, R.id.rl_next, "field 'rl_next'");
        target.rl_next = (RelativeLayout)finder.castView(view, R.id.rl_next, "field 'rl_next'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields inject filled, in the same order.
        target.labels_service = null;
        target.labels_tag = null;
        target.rl_next = null;
    }
}
