/*
 * Binds the guide screen's three images and its next button onto GuideActivity's fields, and reset
 * clears them again. No click listeners are attached here; GuideActivity.initData sets them
 * itself.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // Each lookup fails with its description if the ID is missing, so all four views must be
        // in activity_guide.
        View view = (View)finder.findRequiredView(source, R.id.iv_guide_daily, "field 'iv_guide_daily'");
        target.iv_guide_daily = (ImageView)finder.castView(view, R.id.iv_guide_daily, "field 'iv_guide_daily'");
        view = (View)finder.findRequiredView(source, R.id.iv_guide_transform, "field 'iv_guide_transform'");
        target.iv_guide_transform = (ImageView)finder.castView(view, R.id.iv_guide_transform, "field 'iv_guide_transform'");
        view = (View)finder.findRequiredView(source, R.id.iv_guide_identify, "field 'iv_guide_identify'");
        target.iv_guide_identify = (ImageView)finder.castView(view, R.id.iv_guide_identify, "field 'iv_guide_identify'");
        view = (View)finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
        target.btn_next = (Button)finder.castView(view, R.id.btn_next, "field 'btn_next'");
    }

    /**
     * Nulls the same four fields that inject sets.
     */
    @Override
    public void reset(T target)
    {
        target.iv_guide_daily = null;
        target.iv_guide_transform = null;
        target.iv_guide_identify = null;
        target.btn_next = null;
    }
}
