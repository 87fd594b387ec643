/*
 * Binds MatcherServerDetailActivity's answer list, question title, and pass and next buttons by
 * resource id into the matching fields; reset sets all four fields back to null. No click
 * listeners are attached here, and the activity sets them on the buttons itself.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class MatcherServerDetailActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails through ButterKnife if its id is missing from the layout, and the
        // string names the field concerned.
        view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = finder.findRequiredView(source, R.id.topic_title, "field 'topic_title'");
        target.topic_title = finder.castView(view, R.id.topic_title, "field 'topic_title'");
        view = finder.findRequiredView(source, R.id.btn_pass, "field 'btn_pass'");
        target.btn_pass = finder.castView(view, R.id.btn_pass, "field 'btn_pass'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
        target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    }

    @Override
    public void reset(T target) {
        target.rv_card_list = null;
        target.topic_title = null;
        target.btn_pass = null;
        target.btn_next = null;
    }
}
