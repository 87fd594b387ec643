/*
 * Binds OrderAddressActivity's view fields to the views in its layout through Butter Knife, and
 * later undoes that binding. inject looks up each view by resource id in source, casts it to the
 * field's type and stores it on the target. The iv_back and ll_add views also get click listeners
 * that forward to target.onClick. reset clears the same eight fields, so the target stops holding
 * the views.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderAddressActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.OrderAddressActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source. The description string names
        // the field and the method, so the failure says which binding broke.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_noAddress, "field 'rl_noAddress'");
        target.rl_noAddress = finder.castView(view, R.id.rl_noAddress, "field 'rl_noAddress'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
        target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.rl_notnetwork, "field 'rl_notnetwork'");
        target.rl_notnetwork = finder.castView(view, R.id.rl_notnetwork, "field 'rl_notnetwork'");
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is cleared here, so adding a binding there needs a matching
        // line here.
        target.iv_back = null;
        target.rl_title = null;
        target.tv_title = null;
        target.refreshLayout = null;
        target.rl_noAddress = null;
        target.ll_add = null;
        target.lv = null;
        target.rl_notnetwork = null;
    }
}
