/*
 * Binds the detail screen's views by resource ID onto fields of a TopicCardDetailActivity, and
 * releases them again. `inject` looks up each view in `source` through the finder, casts it to the
 * field's declared type, and stores it on `target`. Two of the views, `cir_view` and `tv_focus`,
 * also get click listeners that forward to the target's single `onClick` handler. `reset` clears
 * the same fields, so it is meant to follow `inject` and undo it for the same target.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.beta1_0_0.util.ExpandableTextView;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ManyImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Parameterised on the activity type so the bindings can be applied to TopicCardDetailActivity or
 * a subclass of it, since the fields are reached through `T`.
 */
public class TopicCardDetailActivity$$ViewInjector<T extends TopicCardDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * Every lookup here goes through `findRequiredView`, which in ButterKnife throws when the ID is
   * absent from `source`, so a layout missing any of these thirty-one IDs fails the whole bind.
   * Assignments happen in order: if `tv_focus` were absent, `refreshLayout` through `iv_level`
   * would already be set on `target` while the later fields stay unset.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the view currently being bound.
    View view;
    // The quoted string is only a description that goes into the failure message, naming the field
    // that could not be filled.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.<RecyclerView>castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.rv_hot_comment, "field 'rv_hot_comment'");
    target.rv_hot_comment = finder.<RecyclerView>castView(view, R.id.rv_hot_comment, "field 'rv_hot_comment'");
    view = finder.findRequiredView(source, R.id.tv_hot_comment, "field 'tv_hot_comment'");
    target.tv_hot_comment = finder.<TextView>castView(view, R.id.tv_hot_comment, "field 'tv_hot_comment'");
    view = finder.findRequiredView(source, R.id.tv_topic_post_content, "field 'tv_topic_post_content'");
    target.tv_topic_post_content = finder.<TextView>castView(view, R.id.tv_topic_post_content, "field 'tv_topic_post_content'");
    // Stored without a cast because the field's declared type is the plain View the finder
    // returns, so any kind of view matches.
    view = finder.findRequiredView(source, R.id.view_show, "field 'view_show'");
    target.view_show = view;
    // The description mentions both the field and `onClick` because this view feeds two bindings,
    // and a missing ID breaks both of them.
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cir_view' and method 'onClick'");
    target.cir_view = finder.<CircleImageView>castView(view, R.id.cir_view, "field 'cir_view'");
    // ButterKnife's debouncing listener drops further clicks that arrive while one is already
    // being handled. That keeps a quick double tap on the avatar from calling `onClick` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // Passes the tapped view along, so the target's `onClick` can tell this view from
        // `tv_focus` by its ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
    target.iv_level = finder.<ImageView>castView(view, R.id.iv_level, "field 'iv_level'");
    // Bound the same way as `cir_view`: one lookup serves both the field and the click forwarding.
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = finder.<TextView>castView(view, R.id.tv_focus, "field 'tv_focus'");
    // This is a separate listener instance with the same forwarding, so both views share one
    // handler on the target and differ only in the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tv_customerName'");
    target.tv_customerName = finder.<TextView>castView(view, R.id.tv_customerName, "field 'tv_customerName'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.<TextView>castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_topic_post_title, "field 'tv_topic_post_title'");
    target.tv_topic_post_title = finder.<TextView>castView(view, R.id.tv_topic_post_title, "field 'tv_topic_post_title'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.<RelativeLayout>castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.rl_comment = finder.<RelativeLayout>castView(view, R.id.rl_comment, "field 'rl_comment'");
    view = finder.findRequiredView(source, R.id.ll_no_comment, "field 'll_no_comment'");
    target.ll_no_comment = finder.<LinearLayout>castView(view, R.id.ll_no_comment, "field 'll_no_comment'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.<ImageView>castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic'");
    target.ll_pic = finder.<LinearLayout>castView(view, R.id.ll_pic, "field 'll_pic'");
    view = finder.findRequiredView(source, R.id.rl_focus, "field 'rl_focus'");
    target.rl_focus = finder.<RelativeLayout>castView(view, R.id.rl_focus, "field 'rl_focus'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.<LinearLayout>castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.<TextView>castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = finder.<LinearLayout>castView(view, R.id.ll_view, "field 'll_view'");
    view = finder.findRequiredView(source, R.id.nsl, "field 'nsl'");
    target.nsl = finder.<NestedScrollView>castView(view, R.id.nsl, "field 'nsl'");
    view = finder.findRequiredView(source, R.id.imageViews, "field 'imageViews'");
    target.imageViews = finder.<ManyImageView>castView(view, R.id.imageViews, "field 'imageViews'");
    // `castView` checks the found view against the custom ExpandableTextView type. A layout that
    // declares this ID as a plain TextView fails here, reporting a wrong type rather than a
    // missing view.
    view = finder.findRequiredView(source, R.id.mt_topic_post_content, "field 'mt_topic_post_content'");
    target.mt_topic_post_content = finder.<ExpandableTextView>castView(view, R.id.mt_topic_post_content, "field 'mt_topic_post_content'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'll_praise'");
    target.ll_praise = finder.<LinearLayout>castView(view, R.id.ll_praise, "field 'll_praise'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tv_praise'");
    target.tv_praise = finder.<TextView>castView(view, R.id.tv_praise, "field 'tv_praise'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise'");
    target.iv_praise = finder.<ImageView>castView(view, R.id.iv_praise, "field 'iv_praise'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.<LinearLayout>castView(view, R.id.ll_share, "field 'll_share'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.<TextView>castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.<ImageView>castView(view, R.id.iv_more, "field 'iv_more'");
    // Last binding. Nothing after it depends on order, so new views can be appended here as long
    // as `reset` clears them too.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.<TextView>castView(view, R.id.tv_comment, "field 'tv_comment'");
  }

  /**
   * Nulls each field bound in `inject` so the activity stops holding view references after
   * unbinding. The click listeners set on `cir_view` and `tv_focus` are not removed here; they
   * stay on those views.
   */
  public void reset(T target) {
    target.refreshLayout = null;
    target.rv_comment = null;
    target.rv_hot_comment = null;
    target.tv_hot_comment = null;
    target.tv_topic_post_content = null;
    target.view_show = null;
    target.cir_view = null;
    target.iv_level = null;
    target.tv_focus = null;
    target.tv_customerName = null;
    target.tv_message = null;
    target.tv_topic_post_title = null;
    target.rl_bottom = null;
    target.rl_comment = null;
    target.ll_no_comment = null;
    target.iv_select = null;
    target.ll_pic = null;
    target.rl_focus = null;
    target.ll_comment = null;
    target.tv_level = null;
    target.ll_view = null;
    target.nsl = null;
    target.imageViews = null;
    target.mt_topic_post_content = null;
    target.ll_praise = null;
    target.tv_praise = null;
    target.iv_praise = null;
    target.ll_share = null;
    target.tv_share = null;
    target.iv_more = null;
    // Must stay in step with `inject`: a field bound there but missing here keeps its view
    // reachable after reset.
    target.tv_comment = null;
  }
}
