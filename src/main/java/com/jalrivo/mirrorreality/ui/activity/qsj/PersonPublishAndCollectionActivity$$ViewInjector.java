/*
 * Copies view references from a layout into the seventeen annotated fields of
 * PersonPublishAndCollectionActivity and clears them again. inject looks up each id in source
 * through the ButterKnife Finder and casts the found view to the field's declared type. reset
 * nulls the same seventeen fields. Both methods must list the same fields, so adding or removing
 * an @InjectView field in the activity means editing both.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalrivo.mirrorreality.R;

/**
 * The type parameter is bounded by PersonPublishAndCollectionActivity, so this class writes the
 * activity's package-private fields directly; those fields therefore cannot become private.
 */
public class PersonPublishAndCollectionActivity$$ViewInjector<T extends PersonPublishAndCollectionActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. With ButterKnife, findRequiredView fails with the given
     * description text when the id is absent from source, and castView fails when the view's class
     * does not match the field. A layout missing any of these ids stops injection at that lookup.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cir_img, "field 'cir_img'");
        target.cir_img = finder.castView(view, R.id.cir_img, "field 'cir_img'");
        view = finder.findRequiredView(source, R.id.tv_momoId, "field 'tv_momoId'");
          target.tv_momoId = finder.castView(view, R.id.tv_momoId, "field 'tv_momoId'");
        view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tv_focus_count'");
          target.tv_focus_count = finder.castView(view, R.id.tv_focus_count, "field 'tv_focus_count'");
        view = finder.findRequiredView(source, R.id.tv_momo_count, "field 'tv_momo_count'");
          target.tv_momo_count = finder.castView(view, R.id.tv_momo_count, "field 'tv_momo_count'");
        view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'tv_praise_count'");
          target.tv_praise_count = finder.castView(view, R.id.tv_praise_count, "field 'tv_praise_count'");
        view = finder.findRequiredView(source, R.id.iv_gender, "field 'iv_gender'");
          target.iv_gender = finder.castView(view, R.id.iv_gender, "field 'iv_gender'");
        view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
          target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
          target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
          target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.rl_focus, "field 'rl_focus'");
          target.rl_focus = finder.castView(view, R.id.rl_focus, "field 'rl_focus'");
        view = finder.findRequiredView(source, R.id.rl_collection, "field 'rl_collection'");
          target.rl_collection = finder.castView(view, R.id.rl_collection, "field 'rl_collection'");
        // The id and the field name differ here (tab_layout to tabLayout, and below view_pager to
        // viewPager). The quoted description uses the field name, which is what appears in a
        // failure message.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
          target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
          target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.iv_copy, "field 'iv_copy'");
          target.iv_copy = finder.castView(view, R.id.iv_copy, "field 'iv_copy'");
        view = finder.findRequiredView(source, R.id.ll_focus_count, "field 'll_focus_count'");
          target.ll_focus_count = finder.castView(view, R.id.ll_focus_count, "field 'll_focus_count'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
          target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
        view = finder.findRequiredView(source, R.id.ll_fans_count, "field 'll_fans_count'");
          target.ll_fans_count = finder.castView(view, R.id.ll_fans_count, "field 'll_fans_count'");
    }

    /**
     * Drops every view reference that inject set, over the same field list, so the target no
     * longer holds the layout's views after reset.
     */
    @Override public void reset(T target) {
          target.cir_img = null;
          target.tv_momoId = null;
          target.tv_focus_count = null;
          target.tv_momo_count = null;
          target.tv_praise_count = null;
          target.iv_gender = null;
          target.iv_level = null;
          target.tv_location = null;
          target.tv_message = null;
          target.rl_focus = null;
          target.rl_collection = null;
          target.tabLayout = null;
          target.viewPager = null;
          target.iv_copy = null;
          target.ll_focus_count = null;
          target.tv_level = null;
          target.ll_fans_count = null;
    }
}
