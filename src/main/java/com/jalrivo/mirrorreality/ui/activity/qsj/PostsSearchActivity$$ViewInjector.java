/*
 * Binds the five views used by PostsSearchActivity into its package-visible fields, and clears
 * them again. inject looks up each view by resource id in the source through the finder, requires
 * it to be present, and casts it to the field's type. reset nulls the same five fields.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostsSearchActivity$$ViewInjector<T extends PostsSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so removing or renaming one
    // of these views breaks injection. The description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_flag, "field 'll_flag'");
    target.ll_flag = finder.castView(view, R.id.ll_flag, "field 'll_flag'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Must clear every field that inject sets, or the activity keeps holding that view.
   */
  @Override public void reset(T target) {
    target.rv_card_list = null;
    target.et_search = null;
    target.ll_flag = null;
    target.tv_nodata = null;
    target.refreshLayout = null;
  }
}
