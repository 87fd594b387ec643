/*
 * Binds the teacher list screen's views: inject finds the recycler view, search field and refresh
 * layout by id in the source, casts each one to its field type and stores it on the target, and
 * reset sets the same three fields back to null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherListActivity$$ViewInjector<T extends TeacherListActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up with findRequiredView, so a layout without one of these views fails
    // here, and the error names the field.
    view = (View) finder.findRequiredView(source, R.id.rv_teacher, "field 'rvTeacher'");
    target.rvTeacher = (RecyclerView) finder.castView(view, R.id.rv_teacher, "field 'rvTeacher'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mSearchView'");
    target.mSearchView = (EditText) finder.castView(view, R.id.et_search, "field 'mSearchView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public void reset(T target) {
    target.rvTeacher = null;
    target.mSearchView = null;
    target.refreshLayout = null;
  }
}
