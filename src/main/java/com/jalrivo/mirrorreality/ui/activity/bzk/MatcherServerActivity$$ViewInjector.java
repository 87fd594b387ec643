/*
 * Binds MatcherServerActivity's card list and title views by resource id into its fields when
 * inject runs; reset clears both fields so the activity no longer references those views.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class MatcherServerActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.MatcherServerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView requires the id to exist in the inflated layout; the string names the
        // field in the error it raises otherwise.
        view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void reset(T target) {
        target.rv_card_list = null;
        target.tv_title = null;
    }
}
