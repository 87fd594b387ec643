/*
 * Binds the views of the CaseEditActivity layout to that activity's fields, and clears them again
 * later. inject looks up each of eighteen ids in the given source, casts each found view to its
 * field's type and stores it on the target. reset sets the same eighteen fields back to null.
 * inject has to run before the activity uses any of these fields, because its initData uses
 * several of them right away.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

/**
 * The type parameter ties the injector to CaseEditActivity or a subclass of it. The activity's
 * fields have package visibility, so this class can write them from the same package.
 */
public class CaseEditActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.CaseEditActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each view it holds is passed to castView and
    // then replaced by the next lookup.
    View view;
    // findRequiredView fails with an error that names the field when the id is not in source. A
    // layout that lacks any of these ids stops injection at that step, and the later fields stay
    // unset.
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    // castView converts the view to the declared field type, here EditText. The description string
    // goes into the error message if the view has a different type.
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.et_goods, "field 'et_goods'");
    target.et_goods = finder.castView(view, R.id.et_goods, "field 'et_goods'");
    view = finder.findRequiredView(source, R.id.tv_text_count_goods, "field 'tv_text_count_goods'");
    target.tv_text_count_goods = finder.castView(view, R.id.tv_text_count_goods, "field 'tv_text_count_goods'");
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'iv_customer'");
    target.iv_customer = finder.castView(view, R.id.iv_customer, "field 'iv_customer'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_server_name, "field 'tv_server_name'");
    target.tv_server_name = finder.castView(view, R.id.tv_server_name, "field 'tv_server_name'");
    view = finder.findRequiredView(source, R.id.tv_server_detail, "field 'tv_server_detail'");
    target.tv_server_detail = finder.castView(view, R.id.tv_server_detail, "field 'tv_server_detail'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_advisoryQuestion, "field 'tv_advisoryQuestion'");
    target.tv_advisoryQuestion = finder.castView(view, R.id.tv_advisoryQuestion, "field 'tv_advisoryQuestion'");
    view = finder.findRequiredView(source, R.id.rl_customer_info, "field 'rl_customer_info'");
    target.rl_customer_info = finder.castView(view, R.id.rl_customer_info, "field 'rl_customer_info'");
    view = finder.findRequiredView(source, R.id.rl_customer_need, "field 'rl_customer_need'");
    target.rl_customer_need = finder.castView(view, R.id.rl_customer_need, "field 'rl_customer_need'");
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
    view = finder.findRequiredView(source, R.id.rv_photo_image, "field 'rv_photo_image'");
    target.rv_photo_image = finder.castView(view, R.id.rv_photo_image, "field 'rv_photo_image'");
    // The button is bound last. initData registers the activity as its click listener, so that
    // call relies on this assignment having run.
    view = finder.findRequiredView(source, R.id.btn_pay_button, "field 'btn_pay_button'");
    target.btn_pay_button = finder.castView(view, R.id.btn_pay_button, "field 'btn_pay_button'");
  }

  @Override
  public void reset(T target) {
    // reset drops every reference that inject set, in the same order, so the activity stops
    // holding its views. Any of these fields read after this point is null.
    target.et_feedback = null;
    target.tv_text_count = null;
    target.et_goods = null;
    target.tv_text_count_goods = null;
    target.iv_customer = null;
    target.tv_nickname = null;
    target.tv_server_name = null;
    target.tv_server_detail = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_advisoryQuestion = null;
    target.rl_customer_info = null;
    target.rl_customer_need = null;
    target.rv_card_list = null;
    target.rv_photo_image = null;
    target.btn_pay_button = null;
  }
}
