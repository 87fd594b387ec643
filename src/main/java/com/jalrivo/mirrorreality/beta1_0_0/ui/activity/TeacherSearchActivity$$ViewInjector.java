/*
 * Binds the eight view fields of a TeacherSearchActivity to views in its layout, and clears them
 * again. inject finds each view by resource id in the given source through the finder, casts it to
 * the field's declared type and assigns it to the target. reset sets every one of those same
 * fields back to null, so the activity must not touch them after reset runs.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherSearchActivity$$ViewInjector<T extends TeacherSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, so a failed lookup of a required view reports which binding
    // it was.
    view = finder.findRequiredView(source, R.id.rv_teacher, "field 'rvTeacher'");
    target.rvTeacher = finder.castView(view, R.id.rv_teacher, "field 'rvTeacher'");
    view = finder.findRequiredView(source, R.id.rv_teacher_recommend, "field 'rv_teacher_recommend'");
    target.rv_teacher_recommend = finder.castView(view, R.id.rv_teacher_recommend, "field 'rv_teacher_recommend'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.et_search, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.ll_recommend = finder.castView(view, R.id.ll_recommend, "field 'll_recommend'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
  }

  /**
   * Nulls exactly the fields that inject set, so the target no longer holds the views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.rvTeacher = null;
    target.rv_teacher_recommend = null;
    target.mSearchView = null;
    target.refreshLayout = null;
    target.tv_search = null;
    target.tv_nodata = null;
    target.ll_recommend = null;
    target.ll_back = null;
  }
}
