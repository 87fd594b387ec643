/*
 * Binds the fragment's four annotated view fields to views looked up by id in the given source,
 * and clears them again in reset. Each lookup goes through findRequiredView, which fails when the
 * id is absent and uses the quoted field description in its error. castView then converts the
 * found view to the field's declared type.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendPostsFragment$$ViewInjector<T extends RecommendPostsFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
        target.iv_send = (ImageView) finder.castView(view, R.id.iv_send, "field 'iv_send'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    }

    @Override
    public void reset(T target) {
        target.rv_card_list = null;
        target.refreshLayout = null;
        target.iv_send = null;
        target.ll_empty = null;
    }
}
