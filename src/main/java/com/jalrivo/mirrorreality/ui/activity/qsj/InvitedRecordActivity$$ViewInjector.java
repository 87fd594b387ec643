/*
 * Binds four views of the invited-record screen onto the activity's package-visible fields by
 * resource id, and reset clears those fields again. inject has to run after the layout is set and
 * before the activity touches the fields. reset returns the activity to its unbound state.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitedRecordActivity$$ViewInjector<T extends InvitedRecordActivity> implements ButterKnife.Injector<T> {
  public InvitedRecordActivity$$ViewInjector() {
  }

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as required, so a layout lacking one of these ids fails during
    // injection with the field name in the message instead of leaving a null field to fail later.
    View view = (View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout)finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View)finder.findRequiredView(source, R.id.tv_invited_count, "field 'tv_invited_count'");
    target.tv_invited_count = (TextView)finder.castView(view, R.id.tv_invited_count, "field 'tv_invited_count'");
    view = (View)finder.findRequiredView(source, R.id.tv_earns, "field 'tv_earns'");
    target.tv_earns = (TextView)finder.castView(view, R.id.tv_earns, "field 'tv_earns'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_invited_count = null;
    target.tv_earns = null;
  }
}
