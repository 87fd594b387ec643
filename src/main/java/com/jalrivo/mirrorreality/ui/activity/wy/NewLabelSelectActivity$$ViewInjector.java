/*
 * Binds the views of the label selection screen to the fields of a NewLabelSelectActivity or any
 * subclass, and wires two clickable rows to its onClick. inject has to run once the layout exists,
 * because each lookup searches source for a fixed id; reset later drops the field references. The
 * field names written here must match the activity's package-visible fields. The quoted
 * description strings serve as the error text when a lookup or cast fails.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

/**
 * Injector for com.jalrivo.mirrorreality.ui.activity.wy.NewLabelSelectActivity and its subclasses.
 */
public class NewLabelSelectActivity$$ViewInjector<T extends NewLabelSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the given description when the id
   * is absent, and is then cast to the field's type by castView. If a widget of a different type
   * sits under that id, the cast fails, so the field types here must keep pace with the layout.
   * The assignments are independent of each other, so their order does not matter.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_selected_article, "field 'rv_selected_article'");
    target.rv_selected_article = (RecyclerView) finder.castView(view, R.id.rv_selected_article, "field 'rv_selected_article'");
    view = (View) finder.findRequiredView(source, R.id.rv_selected_article2, "field 'rv_selected_article2'");
    target.rv_selected_article2 = (RecyclerView) finder.castView(view, R.id.rv_selected_article2, "field 'rv_selected_article2'");
    view = (View) finder.findRequiredView(source, R.id.radiogroup_sex, "field 'rgSex'");
    target.rgSex = (RadioGroup) finder.castView(view, R.id.radiogroup_sex, "field 'rgSex'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_male, "field 'rbMale'");
    target.rbMale = (RadioButton) finder.castView(view, R.id.radioButton_male, "field 'rbMale'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_female, "field 'rbFemale'");
    target.rbFemale = (RadioButton) finder.castView(view, R.id.radioButton_female, "field 'rbFemale'");
    view = (View) finder.findRequiredView(source, R.id.radiogroup_body_male, "field 'rgBodyMale'");
    target.rgBodyMale = (RadioGroup) finder.castView(view, R.id.radiogroup_body_male, "field 'rgBodyMale'");
    // The body options are cast to CheckBox even though they sit inside RadioGroups, so the views
    // behind these ids must be CheckBox instances or subclasses for the cast to succeed.
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_male1, "field 'rbBodyMale1'");
    target.rbBodyMale1 = (CheckBox) finder.castView(view, R.id.radioButton_body_male1, "field 'rbBodyMale1'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_male2, "field 'rbBodyMale2'");
    target.rbBodyMale2 = (CheckBox) finder.castView(view, R.id.radioButton_body_male2, "field 'rbBodyMale2'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_male3, "field 'rbBodyMale3'");
    target.rbBodyMale3 = (CheckBox) finder.castView(view, R.id.radioButton_body_male3, "field 'rbBodyMale3'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_male4, "field 'rbBodyMale4'");
    target.rbBodyMale4 = (CheckBox) finder.castView(view, R.id.radioButton_body_male4, "field 'rbBodyMale4'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_male5, "field 'rbBodyMale5'");
    target.rbBodyMale5 = (CheckBox) finder.castView(view, R.id.radioButton_body_male5, "field 'rbBodyMale5'");
    view = (View) finder.findRequiredView(source, R.id.radiogroup_body_female, "field 'rgBodyFemale'");
    target.rgBodyFemale = (RadioGroup) finder.castView(view, R.id.radiogroup_body_female, "field 'rgBodyFemale'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_female1, "field 'rbBodyFemale1'");
    target.rbBodyFemale1 = (CheckBox) finder.castView(view, R.id.radioButton_body_female1, "field 'rbBodyFemale1'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_female2, "field 'rbBodyFemale2'");
    target.rbBodyFemale2 = (CheckBox) finder.castView(view, R.id.radioButton_body_female2, "field 'rbBodyFemale2'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_female3, "field 'rbBodyFemale3'");
    target.rbBodyFemale3 = (CheckBox) finder.castView(view, R.id.radioButton_body_female3, "field 'rbBodyFemale3'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_female4, "field 'rbBodyFemale4'");
    target.rbBodyFemale4 = (CheckBox) finder.castView(view, R.id.radioButton_body_female4, "field 'rbBodyFemale4'");
    view = (View) finder.findRequiredView(source, R.id.radioButton_body_female5, "field 'rbBodyFemale5'");
    target.rbBodyFemale5 = (CheckBox) finder.castView(view, R.id.radioButton_body_female5, "field 'rbBodyFemale5'");
    // The eight style options follow the same pattern. Their field names and ids must stay paired
    // one to one with the cbStyle fields in the activity.
    view = (View) finder.findRequiredView(source, R.id.cb_style1, "field 'cbStyle1'");
    target.cbStyle1 = (CheckBox) finder.castView(view, R.id.cb_style1, "field 'cbStyle1'");
    view = (View) finder.findRequiredView(source, R.id.cb_style2, "field 'cbStyle2'");
    target.cbStyle2 = (CheckBox) finder.castView(view, R.id.cb_style2, "field 'cbStyle2'");
    view = (View) finder.findRequiredView(source, R.id.cb_style3, "field 'cbStyle3'");
    target.cbStyle3 = (CheckBox) finder.castView(view, R.id.cb_style3, "field 'cbStyle3'");
    view = (View) finder.findRequiredView(source, R.id.cb_style4, "field 'cbStyle4'");
    target.cbStyle4 = (CheckBox) finder.castView(view, R.id.cb_style4, "field 'cbStyle4'");
    view = (View) finder.findRequiredView(source, R.id.cb_style5, "field 'cbStyle5'");
    target.cbStyle5 = (CheckBox) finder.castView(view, R.id.cb_style5, "field 'cbStyle5'");
    view = (View) finder.findRequiredView(source, R.id.cb_style6, "field 'cbStyle6'");
    target.cbStyle6 = (CheckBox) finder.castView(view, R.id.cb_style6, "field 'cbStyle6'");
    view = (View) finder.findRequiredView(source, R.id.cb_style7, "field 'cbStyle7'");
    target.cbStyle7 = (CheckBox) finder.castView(view, R.id.cb_style7, "field 'cbStyle7'");
    view = (View) finder.findRequiredView(source, R.id.cb_style8, "field 'cbStyle8'");
    target.cbStyle8 = (CheckBox) finder.castView(view, R.id.cb_style8, "field 'cbStyle8'");
    view = (View) finder.findRequiredView(source, R.id.radiogroup_color, "field 'rgColor'");
    target.rgColor = (RadioGroup) finder.castView(view, R.id.radiogroup_color, "field 'rgColor'");
    // The two rows are looked up only to attach listeners and are not kept in fields, which is why
    // reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rll_label, "method 'onClick'");
    // DebouncingOnClickListener filters a quick burst of repeated clicks before calling doClick,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Passes the clicked view along so onClick can branch on its id.
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Same wiring as the first row; onClick tells the two rows apart by their ids.
    view = (View) finder.findRequiredView(source, R.id.rll_labe2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Sets every field assigned in inject back to null so the activity keeps no view references
   * after unbinding. The click listeners attached in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.rv_selected_article = null;
    target.rv_selected_article2 = null;
    target.rgSex = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgBodyMale = null;
    target.rbBodyMale1 = null;
    target.rbBodyMale2 = null;
    target.rbBodyMale3 = null;
    target.rbBodyMale4 = null;
    target.rbBodyMale5 = null;
    target.rgBodyFemale = null;
    target.rbBodyFemale1 = null;
    target.rbBodyFemale2 = null;
    target.rbBodyFemale3 = null;
    target.rbBodyFemale4 = null;
    target.rbBodyFemale5 = null;
    target.cbStyle1 = null;
    target.cbStyle2 = null;
    target.cbStyle3 = null;
    target.cbStyle4 = null;
    target.cbStyle5 = null;
    target.cbStyle6 = null;
    target.cbStyle7 = null;
    target.cbStyle8 = null;
    target.rgColor = null;
  }
}
