/*
 * Binds each view of the consult detail screen to the matching field of the activity, and clears
 * those fields again later. inject looks up every id in source through the finder, casts the
 * result to the field's declared type and assigns it. reset sets the same fourteen fields back to
 * null. The activity's code reads these fields only after inject has run, and after reset they all
 * hold null.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

/**
 * T is bounded by ConsultDetailActivity so that the assignments below compile against its
 * package-private fields, which are visible because both classes share a package.
 */
public class ConsultDetailActivity$$ViewInjector<T extends ConsultDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view tree is searched, and finder decides how to search it. Each
   * required lookup fails with the quoted description if the id is absent, so every id here must
   * exist in the layout the activity inflates.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup; its value only matters between a find
    // and the cast that follows it.
    view = finder.findRequiredView(source, R.id.tv_answer_flag, "field 'tv_answer_flag'");
    target.tv_answer_flag = finder.castView(view, R.id.tv_answer_flag, "field 'tv_answer_flag'");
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
    view = finder.findRequiredView(source, R.id.tv_replyQuestion, "field 'tv_replyQuestion'");
    target.tv_replyQuestion = finder.castView(view, R.id.tv_replyQuestion, "field 'tv_replyQuestion'");
    view = finder.findRequiredView(source, R.id.rl_customer_info, "field 'rl_customer_info'");
    target.rl_customer_info = finder.castView(view, R.id.rl_customer_info, "field 'rl_customer_info'");
    view = finder.findRequiredView(source, R.id.rl_customer_need, "field 'rl_customer_need'");
    target.rl_customer_need = finder.castView(view, R.id.rl_customer_need, "field 'rl_customer_need'");
    // rv_card_list is only found and cast here; the activity sets its layout manager and adapter
    // itself after injection.
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
  }

  /**
   * Nulls every bound field so the activity no longer references views of a discarded hierarchy;
   * the fields cleared match those assigned in inject.
   */
  @Override public void reset(T target) {
    target.tv_answer_flag = null;
    target.iv_customer = null;
    target.tv_nickname = null;
    target.tv_server_name = null;
    target.tv_server_detail = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_advisoryQuestion = null;
    target.tv_replyQuestion = null;
    target.rl_customer_info = null;
    target.rl_customer_need = null;
    target.rv_card_list = null;
  }
}
