/*
 * Binds the views of the master-detail layout to NewTeacherDetailActivity's fields and clears them
 * again, as a ButterKnife.Injector. inject looks up each id in source through the Finder, casts
 * the view to its field's type and stores it on target. reset sets the same 27 fields back to
 * null. The two methods list the same fields in the same order, so a view added to or removed from
 * the activity needs a matching change in both.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.jalrivo.mirrorreality.R;

/**
 * T is bounded by the activity so that its package-private view fields can be assigned directly;
 * this only works because the class sits in the activity's package, so those fields cannot become
 * private.
 */
public class NewTeacherDetailActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.beta1_0_0.ui.activity.NewTeacherDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; only the cast result is kept on target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_production, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_production, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = (View) finder.findRequiredView(source, R.id.iv_production, "field 'ivProduction'");
    target.ivProduction = (ImageView) finder.castView(view, R.id.iv_production, "field 'ivProduction'");
    view = (View) finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = (View) finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = (ImageView) finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = (TextView) finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = (View) finder.findRequiredView(source, R.id.ll_collection, "field 'll_collection'");
    target.ll_collection = (LinearLayout) finder.castView(view, R.id.ll_collection, "field 'll_collection'");
    // The real-picture image and the button beside it are bound separately, although the activity
    // handles a click on either one the same way.
    view = (View) finder.findRequiredView(source, R.id.iv_masterRealPics, "field 'iv_masterRealPics'");
    target.iv_masterRealPics = (ImageView) finder.castView(view, R.id.iv_masterRealPics, "field 'iv_masterRealPics'");
    view = (View) finder.findRequiredView(source, R.id.btn_masterRealPics, "field 'btn_masterRealPics'");
    target.btn_masterRealPics = (Button) finder.castView(view, R.id.btn_masterRealPics, "field 'btn_masterRealPics'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = (View) finder.findRequiredView(source, R.id.iv_teacher_gender, "field 'ivTeacherGender'");
    target.ivTeacherGender = (ImageView) finder.castView(view, R.id.iv_teacher_gender, "field 'ivTeacherGender'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacher_height, "field 'tvTeacherHeight'");
    target.tvTeacherHeight = (TextView) finder.castView(view, R.id.tv_teacher_height, "field 'tvTeacherHeight'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacher_weight, "field 'tvTeacherWeight'");
    target.tvTeacherWeight = (TextView) finder.castView(view, R.id.tv_teacher_weight, "field 'tvTeacherWeight'");
    view = (View) finder.findRequiredView(source, R.id.tv_experience, "field 'tv_experience'");
    target.tv_experience = (TextView) finder.castView(view, R.id.tv_experience, "field 'tv_experience'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacher_presentation, "field 'tvTeacherPresentation'");
    target.tvTeacherPresentation = (TextView) finder.castView(view, R.id.tv_teacher_presentation, "field 'tvTeacherPresentation'");
    // LabelsView comes from a third-party labels library, so the layout element for labels_tag
    // must be that widget for the cast to succeed.
    view = (View) finder.findRequiredView(source, R.id.labels_tag, "field 'labelsTag'");
    target.labelsTag = (LabelsView) finder.castView(view, R.id.labels_tag, "field 'labelsTag'");
    // btn_buy_service is cast to RelativeLayout despite its button-like name; the cast target
    // follows the layout element, not the id. btn_message below works the same way.
    view = (View) finder.findRequiredView(source, R.id.btn_buy_service, "field 'btnBuyService'");
    target.btnBuyService = (RelativeLayout) finder.castView(view, R.id.btn_buy_service, "field 'btnBuyService'");
    view = (View) finder.findRequiredView(source, R.id.rv_business_label, "field 'rv_business_label'");
    target.rv_business_label = (RecyclerView) finder.castView(view, R.id.rv_business_label, "field 'rv_business_label'");
    view = (View) finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
    target.ll_edit = (LinearLayout) finder.castView(view, R.id.ll_edit, "field 'll_edit'");
    view = (View) finder.findRequiredView(source, R.id.btn_message, "field 'btn_message'");
    target.btn_message = (RelativeLayout) finder.castView(view, R.id.btn_message, "field 'btn_message'");
    view = (View) finder.findRequiredView(source, R.id.rll_home_page, "field 'rll_home_page'");
    target.rll_home_page = (RelativeLayout) finder.castView(view, R.id.rll_home_page, "field 'rll_home_page'");
    view = (View) finder.findRequiredView(source, R.id.ll_bottom_show, "field 'll_bottom_show'");
    target.ll_bottom_show = (LinearLayout) finder.castView(view, R.id.ll_bottom_show, "field 'll_bottom_show'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num'");
    target.tv_comment_num = (TextView) finder.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'");
    view = (View) finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = (RecyclerView) finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more'");
    target.tv_comment_more = (TextView) finder.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'");
    view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = (TextView) finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy_service, "field 'tv_buy_service'");
    target.tv_buy_service = (TextView) finder.castView(view, R.id.tv_buy_service, "field 'tv_buy_service'");
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.ivShare = null;
    target.ivProduction = null;
    target.tvCollection = null;
    target.ivCollection = null;
    target.tv_share = null;
    target.ll_collection = null;
    target.iv_masterRealPics = null;
    target.btn_masterRealPics = null;
    target.tvTeacherName = null;
    target.ivTeacherGender = null;
    target.tvTeacherHeight = null;
    target.tvTeacherWeight = null;
    target.tv_experience = null;
    target.tvTeacherPresentation = null;
    target.labelsTag = null;
    target.btnBuyService = null;
    target.rv_business_label = null;
    target.ll_edit = null;
    target.btn_message = null;
    target.rll_home_page = null;
    target.ll_bottom_show = null;
    target.tv_comment_num = null;
    target.rv_comment = null;
    target.tv_comment_more = null;
    target.tv_score = null;
    target.tv_buy_service = null;
  }
}
