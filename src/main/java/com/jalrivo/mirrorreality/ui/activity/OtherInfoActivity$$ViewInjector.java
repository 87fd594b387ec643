/*
 * Binds the views of the OtherInfoActivity layout to the activity's fields and wires three click
 * handlers. inject looks up each view by resource id in the given source, casts it to the field's
 * type and stores it on the target. iv_back, tv_show and tv_analyze also get a debounced listener
 * that forwards to the target's single onClick. reset later clears every field that inject filled,
 * so the two methods must list the same fields.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed as T extends OtherInfoActivity so the bound fields can be written directly. Those fields
 * have no access modifier in the activity, which is why this class has to stay in the same
 * package.
 */
public class OtherInfoActivity$$ViewInjector<T extends OtherInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds each view only until it is cast and
        // stored on the target.
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field and method so that failure points at this binding. The same view is then cast
        // for the field and also given a click listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and
        // hands the rest to doClick. doClick forwards to the activity's shared onClick, which
        // branches on the view id, so every id wired this way needs a case there.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.cir_img, "field 'cir_img'");
        target.cir_img = finder.castView(view, R.id.cir_img, "field 'cir_img'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_momoId, "field 'tv_momoId'");
        target.tv_momoId = finder.castView(view, R.id.tv_momoId, "field 'tv_momoId'");
        view = finder.findRequiredView(source, R.id.iv_copy, "field 'iv_copy'");
        target.iv_copy = finder.castView(view, R.id.iv_copy, "field 'iv_copy'");
        view = finder.findRequiredView(source, R.id.ll_focus_count, "field 'll_focus_count'");
        target.ll_focus_count = finder.castView(view, R.id.ll_focus_count, "field 'll_focus_count'");
        view = finder.findRequiredView(source, R.id.ll_fans_count, "field 'll_fans_count'");
        target.ll_fans_count = finder.castView(view, R.id.ll_fans_count, "field 'll_fans_count'");
        view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tv_focus_count'");
        target.tv_focus_count = finder.castView(view, R.id.tv_focus_count, "field 'tv_focus_count'");
        view = finder.findRequiredView(source, R.id.tv_momo_count, "field 'tv_momo_count'");
        target.tv_momo_count = finder.castView(view, R.id.tv_momo_count, "field 'tv_momo_count'");
        view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'tv_praise_count'");
        target.tv_praise_count = finder.castView(view, R.id.tv_praise_count, "field 'tv_praise_count'");
        view = finder.findRequiredView(source, R.id.rl_focus, "field 'rl_focus'");
        target.rl_focus = finder.castView(view, R.id.rl_focus, "field 'rl_focus'");
        view = finder.findRequiredView(source, R.id.iv_gender, "field 'iv_gender'");
        target.iv_gender = finder.castView(view, R.id.iv_gender, "field 'iv_gender'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
        target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        // tv_show and tv_analyze are the two page tabs. Their clicks reach onClick, which moves
        // pager to page 0 or page 1.
        view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show' and method 'onClick'");
        target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_analyze, "field 'tv_analyze' and method 'onClick'");
        target.tv_analyze = finder.castView(view, R.id.tv_analyze, "field 'tv_analyze'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The field is a plain View, so the found view is stored without a cast. It is the
        // indicator the activity slides under the two tabs.
        view = finder.findRequiredView(source, R.id.v_show, "field 'v_show'");
        target.v_show = view;
        // Both views must exist in the layout because the activity configures them in initData.
        // pager is the outer two-page pager and refreshLayout is its refresh container.
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
        target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
        view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
        target.tv_note = finder.castView(view, R.id.tv_note, "field 'tv_note'");
        view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
        target.tv_article = finder.castView(view, R.id.tv_article, "field 'tv_article'");
    }

    @Override
    public void reset(T target) {
        target.iv_back = null;
        target.rl_title = null;
        target.cir_img = null;
        target.tv_title = null;
        target.tv_momoId = null;
        target.iv_copy = null;
        target.ll_focus_count = null;
        target.ll_fans_count = null;
        target.tv_focus_count = null;
        target.tv_momo_count = null;
        target.tv_praise_count = null;
        target.rl_focus = null;
        target.iv_gender = null;
        target.tv_age = null;
        target.tv_message = null;
        target.tv_show = null;
        target.tv_analyze = null;
        target.v_show = null;
        target.pager = null;
        target.refreshLayout = null;
        target.ll_type = null;
        target.tv_note = null;
        target.tv_article = null;
    }
}
