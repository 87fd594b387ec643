/*
 * Binds the activity's RecyclerView and SmartRefreshLayout fields by view id through ButterKnife's
 * finder, and sets both back to null in reset.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishActivity$$ViewInjector<T extends MyPublishActivity> implements ButterKnife.Injector<T>
  {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
      // findRequiredView fails when the id is absent, and the quoted field name goes into that
      // error; castView then checks the view's type.
      View view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
      target.mRecyclerView = ((RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'"));
      view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
      target.refreshLayout = ((SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'"));
    }

    @Override
    public void reset(T target)
    {
      target.mRecyclerView = null;
      target.refreshLayout = null;
    }
  }
