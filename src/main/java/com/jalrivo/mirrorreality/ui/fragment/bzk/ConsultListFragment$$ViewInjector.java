/*
 * Binds the consult list fragment's views from a layout source onto its package-visible fields and
 * wires click handling. inject looks up eighteen views by id, casts each to its field's type, and
 * attaches a debounced listener to the four tab containers; each listener forwards to the
 * fragment's single onClick(View). reset sets every field back to null. inject has to run before
 * the fragment touches any of these fields, and after reset they are null again.
 */
package com.jalrivo.mirrorreality.ui.fragment.bzk;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

/**
 * Typed to the fragment so each assignment writes straight to its fields, which is why those
 * fields cannot be private.
 */
public class ConsultListFragment$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.fragment.bzk.ConsultListFragment> implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so a layout without one of these ids makes injection fail at that
   * lookup, with the quoted text naming the field. The single local view is reused for each
   * lookup, so each listener is attached before the next findRequiredView overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    // Debounced so that a burst of taps is forwarded once. The view passed to doClick is the
    // tapped container, and the fragment's onClick switches on its id to pick the order status.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same forwarding as above. All four tabs share one handler, so a new tab needs its id handled
    // in the fragment's onClick switch as well as a listener here.
    view = finder.findRequiredView(source, R.id.rl_eva, "field 'rl_eva' and method 'onClick'");
    target.rl_eva = finder.castView(view, R.id.rl_eva, "field 'rl_eva'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_doing, "field 'rl_doing' and method 'onClick'");
    target.rl_doing = finder.castView(view, R.id.rl_doing, "field 'rl_doing'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wait, "field 'rl_wait' and method 'onClick'");
    target.rl_wait = finder.castView(view, R.id.rl_wait, "field 'rl_wait'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on views are only bound and none gets a listener, so the four tab containers above
    // are the only views that reach onClick through this class.
    view = finder.findRequiredView(source, R.id.rl_finish_count, "field 'rl_finish_count'");
    target.rl_finish_count = finder.castView(view, R.id.rl_finish_count, "field 'rl_finish_count'");
    view = finder.findRequiredView(source, R.id.rl_eva_count, "field 'rl_eva_count'");
    target.rl_eva_count = finder.castView(view, R.id.rl_eva_count, "field 'rl_eva_count'");
    view = finder.findRequiredView(source, R.id.rl_doing_count, "field 'rl_doing_count'");
    target.rl_doing_count = finder.castView(view, R.id.rl_doing_count, "field 'rl_doing_count'");
    view = finder.findRequiredView(source, R.id.rl_wait_count, "field 'rl_wait_count'");
    target.rl_wait_count = finder.castView(view, R.id.rl_wait_count, "field 'rl_wait_count'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.tv_eva, "field 'tv_eva'");
    target.tv_eva = finder.castView(view, R.id.tv_eva, "field 'tv_eva'");
    view = finder.findRequiredView(source, R.id.tv_doing, "field 'tv_doing'");
    target.tv_doing = finder.castView(view, R.id.tv_doing, "field 'tv_doing'");
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'tv_wait'");
    target.tv_wait = finder.castView(view, R.id.tv_wait, "field 'tv_wait'");
    view = finder.findRequiredView(source, R.id.tv_finish_count, "field 'tv_finish_count'");
    target.tv_finish_count = finder.castView(view, R.id.tv_finish_count, "field 'tv_finish_count'");
    view = finder.findRequiredView(source, R.id.tv_eva_count, "field 'tv_eva_count'");
    target.tv_eva_count = finder.castView(view, R.id.tv_eva_count, "field 'tv_eva_count'");
    view = finder.findRequiredView(source, R.id.tv_doing_count, "field 'tv_doing_count'");
    target.tv_doing_count = finder.castView(view, R.id.tv_doing_count, "field 'tv_doing_count'");
    view = finder.findRequiredView(source, R.id.tv_wait_count, "field 'tv_wait_count'");
    target.tv_wait_count = finder.castView(view, R.id.tv_wait_count, "field 'tv_wait_count'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds the views. Any access to these fields
   * before the next inject throws NullPointerException.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rl_finish = null;
    target.rl_eva = null;
    target.rl_doing = null;
    target.rl_wait = null;
    target.rl_finish_count = null;
    target.rl_eva_count = null;
    target.rl_doing_count = null;
    target.rl_wait_count = null;
    target.tv_finish = null;
    target.tv_eva = null;
    target.tv_doing = null;
    target.tv_wait = null;
    target.tv_finish_count = null;
    target.tv_eva_count = null;
    target.tv_doing_count = null;
    target.tv_wait_count = null;
  }
}
