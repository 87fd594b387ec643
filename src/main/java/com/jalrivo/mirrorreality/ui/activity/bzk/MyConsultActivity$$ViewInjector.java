/*
 * Binds the consultation screen's views into MyConsultActivity's fields, routes taps on both tab
 * buttons to its onClick, and clears the same fields again in reset. For each id, inject looks the
 * view up through the finder, which throws if a required view is missing. It then casts the view
 * to the field's declared type and assigns it. Only the two buttons get listeners, so every other
 * view is bound without any click wiring.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class MyConsultActivity$$ViewInjector<T extends MyConsultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_send_consult, "field 'btn_send_consult' and method 'onClick'");
    target.btn_send_consult = finder.castView(view, R.id.btn_send_consult, "field 'btn_send_consult'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a rapid double tap switches tabs only once before delegating to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_receive_consult, "field 'btn_receive_consult' and method 'onClick'");
    target.btn_receive_consult = finder.castView(view, R.id.btn_receive_consult, "field 'btn_receive_consult'");
    // Same delegation as the send button; onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'tv_answer_count'");
    target.tv_answer_count = finder.castView(view, R.id.tv_answer_count, "field 'tv_answer_count'");
    view = finder.findRequiredView(source, R.id.tv_earns, "field 'tv_earns'");
    target.tv_earns = finder.castView(view, R.id.tv_earns, "field 'tv_earns'");
    view = finder.findRequiredView(source, R.id.tv_question_count, "field 'tv_question_count'");
    target.tv_question_count = finder.castView(view, R.id.tv_question_count, "field 'tv_question_count'");
    // Both cursor fields are typed as plain View, so the looked-up view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.id_tab_cursor, "field 'id_tab_cursor'");
    target.id_tab_cursor = view;
    view = finder.findRequiredView(source, R.id.id_tab_cursor2, "field 'id_tab_cursor2'");
    target.id_tab_cursor2 = view;
    view = finder.findRequiredView(source, R.id.id_consul_view_pager, "field 'id_consul_view_pager'");
    target.id_consul_view_pager = finder.castView(view, R.id.id_consul_view_pager, "field 'id_consul_view_pager'");
    view = finder.findRequiredView(source, R.id.ll_get, "field 'll_get'");
    target.ll_get = finder.castView(view, R.id.ll_get, "field 'll_get'");
  }

  /**
   * Nulls exactly the nine fields that inject assigned, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.btn_send_consult = null;
    target.btn_receive_consult = null;
    target.tv_answer_count = null;
    target.tv_earns = null;
    target.tv_question_count = null;
    target.id_tab_cursor = null;
    target.id_tab_cursor2 = null;
    target.id_consul_view_pager = null;
    target.ll_get = null;
  }
}
