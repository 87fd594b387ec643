/*
 * Connects the detail screen's layout views to the activity's fields and click handler. inject
 * looks up each id in source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it on target. For the seven clickable ids it also installs a listener
 * that forwards to target.onClick. reset clears the same fields again. Because every lookup is
 * required, inject has to run after the layout is inflated and before any code reads these fields.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

/**
 * Generic over T, so the same binding also serves subclasses of FashionCheckDetailActivity. It
 * writes the target's fields directly, so those fields must stay at least package-visible.
 */
public class FashionCheckDetailActivity$$ViewInjector<T extends FashionCheckDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * view is a scratch variable that holds the most recent lookup. Each setOnClickListener call
   * below attaches to whatever view currently holds.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // missing from the layout. castView fails the same way when the found view is not of the
    // field's type. So a layout edit that drops or retypes one of these views breaks here, at
    // injection. Lookups run in this order, so when one fails, the fields bound before it stay set
    // and the rest stay null.
    view = finder.findRequiredView(source, R.id.iv_title_cover, "field 'iv_title_cover'");
    target.iv_title_cover = finder.castView(view, R.id.iv_title_cover, "field 'iv_title_cover'");
    // This description marks cir_view as both a field and a click target. The same holds for
    // tv_delete, rl_focus, ll_like, ll_comment, ll_collect and rl_comment, which match the ids in
    // the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cir_view' and method 'onClick'");
    target.cir_view = finder.castView(view, R.id.cir_view, "field 'cir_view'");
    // The listener goes on the view that was just cast, before view is reassigned; placing it
    // after the next lookup would attach it to a different view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // pending, then hands the accepted click to doClick. All seven listeners call the same
        // onClick, which dispatches on the view id.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fashion_title, "field 'tv_fashion_title'");
    target.tv_fashion_title = finder.castView(view, R.id.tv_fashion_title, "field 'tv_fashion_title'");
    view = finder.findRequiredView(source, R.id.tv_fashion_detail, "field 'tv_fashion_detail'");
    target.tv_fashion_detail = finder.castView(view, R.id.tv_fashion_detail, "field 'tv_fashion_detail'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
    view = finder.findRequiredView(source, R.id.rl_focus, "field 'rl_focus' and method 'onClick'");
    target.rl_focus = finder.castView(view, R.id.rl_focus, "field 'rl_focus'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view  = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView( view , R.id.rl_top, "field 'rl_top'" );
    view = finder.findRequiredView(source, R.id.rll_model_category, "field 'rll_model_category'");
    target.rll_model_category = finder.castView(view, R.id.rll_model_category, "field 'rll_model_category'");
    view = finder.findRequiredView(source, R.id.rll_model_label, "field 'rll_model_label'");
    target.rll_model_label = finder.castView(view, R.id.rll_model_label, "field 'rll_model_label'");
    view = finder.findRequiredView(source, R.id.rll_label, "field 'rll_label'");
    target.rll_label = finder.castView(view, R.id.rll_label, "field 'rll_label'");
    view = finder.findRequiredView(source, R.id.rll_labe2, "field 'rll_labe2'");
    target.rll_labe2 = finder.castView(view, R.id.rll_labe2, "field 'rll_labe2'");
    // The id is rv_module_style but the description names the Java field rvModuleStyle, so error
    // text quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.rv_module_style, "field 'rvModuleStyle'");
    target.rvModuleStyle = finder.castView(view, R.id.rv_module_style, "field 'rvModuleStyle'");
    view = finder.findRequiredView(source, R.id.rv_show_label, "field 'rv_show_label'");
    target.rv_show_label = finder.castView(view, R.id.rv_show_label, "field 'rv_show_label'");
    view = finder.findRequiredView(source, R.id.rv_show_label2, "field 'rv_show_label2'");
    target.rv_show_label2 = finder.castView(view, R.id.rv_show_label2, "field 'rv_show_label2'");
    view = finder.findRequiredView(source, R.id.rv_style_label, "field 'rv_style_label'");
    target.rv_style_label = finder.castView(view, R.id.rv_style_label, "field 'rv_style_label'");
    view = finder.findRequiredView(source, R.id.ll_comment_total, "field 'll_comment_total'");
    target.ll_comment_total = finder.castView(view, R.id.ll_comment_total, "field 'll_comment_total'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
    target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'");
    target.tv_like_count = finder.castView(view, R.id.tv_like_count, "field 'tv_like_count'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_collect_count, "field 'tv_collect_count'");
    target.tv_collect_count = finder.castView(view, R.id.tv_collect_count, "field 'tv_collect_count'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tv_customerName'");
    target.tv_customerName = finder.castView(view, R.id.tv_customerName, "field 'tv_customerName'");
    view = finder.findRequiredView(source, R.id.tv_tips_title, "field 'tv_tips_title'");
    target.tv_tips_title = finder.castView(view, R.id.tv_tips_title, "field 'tv_tips_title'");
    view = finder.findRequiredView(source, R.id.tv_newcomment_count, "field 'tv_newcomment_count'");
    target.tv_newcomment_count = finder.castView(view, R.id.tv_newcomment_count, "field 'tv_newcomment_count'");
    view = finder.findRequiredView(source, R.id.ll_no_comment, "field 'll_no_comment'");
    target.ll_no_comment = finder.castView(view, R.id.ll_no_comment, "field 'll_no_comment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
    target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rv_comment is bound here in every mode, although the activity only gives it an adapter
    // outside preview mode, so the layout must contain it either way.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view  = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
    target.rl_delete = finder.castView( view , R.id.rl_delete, "field 'rl_delete'" );
  }

  /**
   * Nulls every field that inject set, so the activity stops referencing its views. The click
   * listeners stay on the views themselves, and calling inject again restores the fields.
   */
  @Override public void reset(T target) {
    target.iv_title_cover = null;
    target.cir_view = null;
    target.tv_fashion_title = null;
    target.tv_fashion_detail = null;
    target.tv_tips = null;
    target.tv_delete = null;
    target.tv_focus = null;
    target.rl_focus = null;
    target.rl_top = null;
    target.rll_model_category = null;
    target.rll_model_label = null;
    target.rll_label = null;
    target.rll_labe2 = null;
    target.rvModuleStyle = null;
    target.rv_show_label = null;
    target.rv_show_label2 = null;
    target.rv_style_label = null;
    target.ll_comment_total = null;
    target.rl_bottom = null;
    target.ll_like = null;
    target.iv_level = null;
    target.iv_like = null;
    target.tv_like_count = null;
    target.ll_comment = null;
    target.tv_comment_count = null;
    target.ll_collect = null;
    target.iv_collect = null;
    target.tv_collect_count = null;
    target.tv_customerName = null;
    target.tv_tips_title = null;
    target.tv_newcomment_count = null;
    target.ll_no_comment = null;
    target.rl_comment = null;
    target.rv_comment = null;
    target.rl_delete = null;
  }
}
