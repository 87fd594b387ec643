/*
 * Binds eleven views from the fragment's inflated layout into its package-visible fields, and
 * clears them again. `inject` looks up each id in `source` through the `finder`, casts the result
 * to the field's type and stores it on `target`. `reset` nulls the same eleven fields so the
 * fragment stops holding them.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Generic over the fragment type, so subclasses of `DiscoverFragment` can use the same binding
 * code.
 */
public class DiscoverFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.fragment.qsj.DiscoverFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is only kept once it has been cast
        // and assigned to its field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_teacher, "field 'rvTeacher'");
        target.rvTeacher = (RecyclerView) finder.castView(view, R.id.rv_teacher, "field 'rvTeacher'");
        view = (View) finder.findRequiredView(source, R.id.rv_transformation, "field 'rv_transformation'");
        target.rv_transformation = (RecyclerView) finder.castView(view, R.id.rv_transformation, "field 'rv_transformation'");
        view = (View) finder.findRequiredView(source, R.id.rv_service, "field 'rv_service'");
        target.rv_service = (RecyclerView) finder.castView(view, R.id.rv_service, "field 'rv_service'");
        view = (View) finder.findRequiredView(source, R.id.rv_understanding, "field 'rv_understanding'");
        target.rv_understanding = (RecyclerView) finder.castView(view, R.id.rv_understanding, "field 'rv_understanding'");
        view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = (View) finder.findRequiredView(source, R.id.iv_daily, "field 'iv_daily'");
        target.iv_daily = (ImageView) finder.castView(view, R.id.iv_daily, "field 'iv_daily'");
        view = (View) finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tv_recommend_more'");
        target.tv_recommend_more = (TextView) finder.castView(view, R.id.tv_recommend_more, "field 'tv_recommend_more'");
        view = (View) finder.findRequiredView(source, R.id.tv_transformation, "field 'tv_transformation'");
        target.tv_transformation = (TextView) finder.castView(view, R.id.tv_transformation, "field 'tv_transformation'");
        view = (View) finder.findRequiredView(source, R.id.fl_sign_in, "field 'fl_sign_in'");
        target.fl_sign_in = (FrameLayout) finder.castView(view, R.id.fl_sign_in, "field 'fl_sign_in'");
        view = (View) finder.findRequiredView(source, R.id.fl_news, "field 'fl_news'");
        target.fl_news = (FrameLayout) finder.castView(view, R.id.fl_news, "field 'fl_news'");
        // The banner pager is cast to the raw `BannerViewPager` type, while the fragment's field
        // declares its item and holder type arguments.
        view = (View) finder.findRequiredView(source, R.id.bvp, "field 'mViewPager'");
        target.mViewPager = (BannerViewPager) finder.castView(view, R.id.bvp, "field 'mViewPager'");
    }

    @Override
    public void reset(T target) {
        target.rvTeacher = null;
        target.rv_transformation = null;
        target.rv_service = null;
        target.rv_understanding = null;
        target.tvMore = null;
        target.iv_daily = null;
        target.tv_recommend_more = null;
        target.tv_transformation = null;
        target.fl_sign_in = null;
        target.fl_news = null;
        target.mViewPager = null;
    }
}
