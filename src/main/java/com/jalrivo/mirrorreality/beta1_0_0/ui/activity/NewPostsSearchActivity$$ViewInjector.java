/*
 * Binds five views from the search screen's layout into the activity's fields by resource id, and
 * clears them again. inject looks up each view with findRequiredView, casts it to the field's
 * declared type, and assigns it. reset nulls the same five fields so the activity stops holding
 * those views after unbinding.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class NewPostsSearchActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewPostsSearchActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when the id is missing from the source layout, and the quoted field
     * name goes into that error message. A layout lacking any of these five ids therefore fails at
     * bind time, not later at first use.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = (android.widget.EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.ll_flag, "field 'll_flag'");
        target.ll_flag = (android.widget.LinearLayout) finder.castView(view, R.id.ll_flag, "field 'll_flag'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = (android.widget.TextView) finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    }

    /**
     * This must clear exactly the fields that inject assigned. A field added to inject but left
     * out here would keep its view alive after unbinding.
     */
    @Override public void reset(T target) {
        target.rv_card_list = null;
        target.et_search = null;
        target.ll_flag = null;
        target.refreshLayout = null;
        target.tv_nodata = null;
    }
}
