/*
 * Binds NewDiscoverFragment's single ViewPager field. inject finds the required view by id and
 * casts it into target.viewPager, and reset sets that field back to null.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class NewDiscoverFragment$$ViewInjector<T extends NewDiscoverFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void reset(T target) {
        target.viewPager = null;
    }
}
