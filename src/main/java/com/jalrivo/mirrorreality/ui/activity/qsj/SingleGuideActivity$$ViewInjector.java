/*
 * Binds the eleven views that SingleGuideActivity reads into its fields, and clears them again.
 * inject looks up each view by id inside source and casts it to the field's declared type before
 * storing it on the target. reset sets the same eleven fields back to null. Any code that reads
 * these fields therefore works only between an inject call and the next reset.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

/**
 * The type parameter lets this binder fill the fields of SingleGuideActivity or of any subclass,
 * since it writes the package-visible fields directly.
 */
public class SingleGuideActivity$$ViewInjector<T extends SingleGuideActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for the ids, and finder does the lookup on it. The quoted field
   * name is passed along so that a lookup or cast failure can name the field it was filling.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field type, so a view missing from the layout
    // and a view of the wrong class fail at separate steps. The local view variable is reused for
    // every field.
    view = (View) finder.findRequiredView(source, R.id.rv_clothes, "field 'rv_clothes'");
    target.rv_clothes = (RecyclerView) finder.castView(view, R.id.rv_clothes, "field 'rv_clothes'");
    view = (View) finder.findRequiredView(source, R.id.rv_dress, "field 'rv_dress'");
    target.rv_dress = (RecyclerView) finder.castView(view, R.id.rv_dress, "field 'rv_dress'");
    view = (View) finder.findRequiredView(source, R.id.rv_overskirt, "field 'rv_overskirt'");
    target.rv_overskirt = (RecyclerView) finder.castView(view, R.id.rv_overskirt, "field 'rv_overskirt'");
    view = (View) finder.findRequiredView(source, R.id.rv_pants, "field 'rv_pants'");
    target.rv_pants = (RecyclerView) finder.castView(view, R.id.rv_pants, "field 'rv_pants'");
    view = (View) finder.findRequiredView(source, R.id.tv_dress, "field 'tvDress'");
    target.tvDress = (TextView) finder.castView(view, R.id.tv_dress, "field 'tvDress'");
    view = (View) finder.findRequiredView(source, R.id.tv_overskirt, "field 'tvOverskirt'");
    target.tvOverskirt = (TextView) finder.castView(view, R.id.tv_overskirt, "field 'tvOverskirt'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_men_wear, "field 'tvMoreMenWear'");
    target.tvMoreMenWear = (TextView) finder.castView(view, R.id.tv_more_men_wear, "field 'tvMoreMenWear'");
    view = (View) finder.findRequiredView(source, R.id.civ_view, "field 'civView'");
    target.civView = (CircleImageView) finder.castView(view, R.id.civ_view, "field 'civView'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_style, "field 'tvStyle'");
    target.tvStyle = (TextView) finder.castView(view, R.id.tv_style, "field 'tvStyle'");
    view = (View) finder.findRequiredView(source, R.id.tv_body, "field 'tvBody'");
    target.tvBody = (TextView) finder.castView(view, R.id.tv_body, "field 'tvBody'");
  }

  /**
   * Clears exactly the fields inject assigned, so the activity keeps no view references
   * afterwards.
   */
  @Override public void reset(T target) {
    target.rv_clothes = null;
    target.rv_dress = null;
    target.rv_overskirt = null;
    target.rv_pants = null;
    target.tvDress = null;
    target.tvOverskirt = null;
    target.tvMoreMenWear = null;
    target.civView = null;
    target.tvName = null;
    target.tvStyle = null;
    target.tvBody = null;
  }
}
