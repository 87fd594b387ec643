/*
 * Binds the four views that NewHomePageFragment uses from its inflated layout into the fragment's
 * fields, and clears them again. inject looks up each id with findRequiredView, then casts the
 * view to the field's type through castView. The quoted field name is the description used if a
 * lookup or cast fails. reset nulls the same four fields so the fragment holds no views after
 * teardown.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class NewHomePageFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.beta1_0_0.ui.fragment.NewHomePageFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup. The double cast through Object lets the
    // generic BannerViewPager type be assigned.
    view = finder.findRequiredView(source, R.id.bvp, "field 'mViewPager'");
    target.mViewPager = (BannerViewPager<com.jalrivo.mirrorreality.entity.BannerEntity.DataBean,com.jalrivo.mirrorreality.adapter.qsj.NetViewHolder>)(Object) finder.castView(view, R.id.bvp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rv_teacher, "field 'rv_teacher'");
    target.rv_teacher = (RecyclerView)(Object) finder.castView(view, R.id.rv_teacher, "field 'rv_teacher'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = (LinearLayout)(Object) finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout)(Object) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void reset(T target) {
    // Clears fields in the same set that inject fills, so inject can run again on a new view tree.
    target.mViewPager = null;
    target.rv_teacher = null;
    target.ll_search = null;
    target.refreshLayout = null;
  }
}
