/*
 * Fills the target activity's refreshLayout, rv_card_list and rl_noComment fields from its
 * inflated views. inject looks up each id through the ButterKnife finder as a required view and
 * casts it to the field's type. reset clears the same three fields.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyCommentActivity$$ViewInjector<T extends NewMyCommentActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for each lookup, and the string passed with each id names
        // the target field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
        target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
        view = (View) finder.findRequiredView(source, R.id.rl_noComment, "field 'rl_noComment'");
        target.rl_noComment = (RelativeLayout) finder.castView(view, R.id.rl_noComment, "field 'rl_noComment'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the activity's references to its views, so the fields must not
        // be read again after reset.
        target.refreshLayout = null;
        target.rv_card_list = null;
        target.rl_noComment = null;
    }
}
