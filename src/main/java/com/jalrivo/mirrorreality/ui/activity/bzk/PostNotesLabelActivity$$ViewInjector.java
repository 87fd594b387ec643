/*
 * Binds the five views PostNotesLabelActivity works with to its fields and clears them again, with
 * inject run against the inflated layout before the activity touches those fields.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalrivo.mirrorreality.R;

public class PostNotesLabelActivity$$ViewInjector<T extends PostNotesLabelActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up in source, then castView converts the View to the field's declared type;
   * the quoted description names the field in the error ButterKnife raises when the id is missing
   * or the cast fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rv_select_label, "field 'rv_select_label'");
    target.rv_select_label = finder.castView(view, R.id.rv_select_label, "field 'rv_select_label'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_add_note_label, "field 'iv_add_note_label'");
    target.iv_add_note_label = finder.castView(view, R.id.iv_add_note_label, "field 'iv_add_note_label'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
  }

  /**
   * Nulling every field lets the activity release its view references once the views are no longer
   * used.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.rv_select_label = null;
    target.viewPager = null;
    target.iv_add_note_label = null;
    target.et_title = null;
  }
}
