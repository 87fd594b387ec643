/*
 * Binds the four annotated view fields of a HomeFragment target by resource id, and clears them
 * again on reset. inject looks up each id as a required view and casts it to the field's type.
 * reset nulls the same four fields so the target stops holding its views.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalrivo.mirrorreality.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment>implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking one of these ids makes injection fail
        // instead of leaving the field null. The quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back=finder.castView(view, R.id.iv_back, "field 'iv_back'");
    }

    @Override
    public void reset(T target) {
        target.indicator = null;
        target.viewPager = null;
        target.rlSearch = null;
        target.iv_back=null;
    }
}
