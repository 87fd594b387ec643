/*
 * Binds the views of ConsultReplyActivity's layout to its fields and clears them again. inject
 * looks up twenty ids in source through the ButterKnife Finder, casts each view to its field's
 * declared type and writes it straight into the target. reset sets the same twenty fields back to
 * null. The activity's fields have no access modifier, so they can be written directly only
 * because both classes sit in the same package.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

/**
 * Bounded by ConsultReplyActivity, so the same bindings serve any subclass of it, and inject and
 * reset can reach the fields without casting the target.
 */
public class ConsultReplyActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.ConsultReplyActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from source stops injection at that
   * lookup, and the quoted field description appears in the failure. Fields bound before it keep
   * their views. The single view local is reused for each lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field type, so a layout whose tv_refuse is not a
    // TextView fails here and not later inside the activity.
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse'");
    target.tv_refuse = (TextView) finder.castView(view, R.id.tv_refuse, "field 'tv_refuse'");
    view = finder.findRequiredView(source, R.id.tv_accept, "field 'tv_accept'");
    target.tv_accept = (TextView) finder.castView(view, R.id.tv_accept, "field 'tv_accept'");
    view = finder.findRequiredView(source, R.id.rll_feedback, "field 'rll_feedback'");
    target.rll_feedback = (RelativeLayout) finder.castView(view, R.id.rll_feedback, "field 'rll_feedback'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = (EditText) finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = finder.findRequiredView(source, R.id.tv_reply_comment, "field 'tv_reply_comment'");
    target.tv_reply_comment = (TextView) finder.castView(view, R.id.tv_reply_comment, "field 'tv_reply_comment'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
    target.tv_text_count = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
    view = finder.findRequiredView(source, R.id.tv_state_show, "field 'tv_state_show'");
    target.tv_state_show = (TextView) finder.castView(view, R.id.tv_state_show, "field 'tv_state_show'");
    // view_null is declared as a plain View, so the found view is assigned as is, with no castView
    // step.
    view = finder.findRequiredView(source, R.id.view_null, "field 'view_null'");
    target.view_null = view;
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'iv_customer'");
    target.iv_customer = (ImageView) finder.castView(view, R.id.iv_customer, "field 'iv_customer'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_server_name, "field 'tv_server_name'");
    target.tv_server_name = (TextView) finder.castView(view, R.id.tv_server_name, "field 'tv_server_name'");
    view = finder.findRequiredView(source, R.id.tv_server_detail, "field 'tv_server_detail'");
    target.tv_server_detail = (TextView) finder.castView(view, R.id.tv_server_detail, "field 'tv_server_detail'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = (TextView) finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = (TextView) finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = (TextView) finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_advisoryQuestion, "field 'tv_advisoryQuestion'");
    target.tv_advisoryQuestion = (TextView) finder.castView(view, R.id.tv_advisoryQuestion, "field 'tv_advisoryQuestion'");
    view = finder.findRequiredView(source, R.id.rl_customer_info, "field 'rl_customer_info'");
    target.rl_customer_info = (RelativeLayout) finder.castView(view, R.id.rl_customer_info, "field 'rl_customer_info'");
    view = finder.findRequiredView(source, R.id.rl_customer_need, "field 'rl_customer_need'");
    target.rl_customer_need = (RelativeLayout) finder.castView(view, R.id.rl_customer_need, "field 'rl_customer_need'");
    // rv_card_list is bound last here although the activity declares it first; each lookup is
    // independent, so the order of these pairs does not matter.
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rv_card_list'");
    target.rv_card_list = (RecyclerView) finder.castView(view, R.id.rv_card_list, "field 'rv_card_list'");
  }

  /**
   * Must null exactly the fields inject assigns so that the activity holds no views afterwards; a
   * field added to inject but missed here would keep its view.
   */
  @Override public void reset(T target) {
    target.tv_refuse = null;
    target.tv_accept = null;
    target.rll_feedback = null;
    target.et_feedback = null;
    target.tv_reply_comment = null;
    target.tv_text_count = null;
    target.tv_state_show = null;
    target.view_null = null;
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
  }
}
