/*
 * ButterKnife injector for AskTopicFragment: inject looks up the card list, refresh layout and
 * empty-state views by id and casts each into the fragment's package-private field, and reset sets
 * those same fields back to null.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskTopicFragment$$ViewInjector<T extends AskTopicFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T t, Object source) {
        // findRequiredView fails with the given field description when the id is absent from the
        // source.
        View view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        t.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        t.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        t.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    }

    @Override
    public void reset(T t) {
        t.rv_card_list = null;
        t.refreshLayout = null;
        t.ll_empty = null;

    }
}
