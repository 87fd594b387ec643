/*
 * Binds the three views that TeacherCommentListActivity declares with @InjectView onto its fields
 * by id, and clears those fields again on reset. The activity's layout must already contain each
 * of these ids, because every one is looked up as required.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherCommentListActivity$$ViewInjector<T extends TeacherCommentListActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num'");
    target.tv_comment_num = finder.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void reset(T target) {
    target.tv_comment_num = null;
    target.rv_comment = null;
    target.refreshLayout = null;
  }
}
