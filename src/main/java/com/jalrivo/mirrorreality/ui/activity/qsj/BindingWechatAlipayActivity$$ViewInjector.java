/*
 * Fills the four TextView fields of BindingWechatAlipayActivity from its layout by resource id and
 * clears them again. inject looks each view up with findRequiredView, which fails with the quoted
 * field name if the id is absent, then casts it to the field's type; reset nulls the same four
 * fields.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class BindingWechatAlipayActivity$$ViewInjector<T extends BindingWechatAlipayActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_binding_alipay, "field 'tv_binding_alipay'");
    target.tv_binding_alipay = finder.castView(view, R.id.tv_binding_alipay, "field 'tv_binding_alipay'");
    view = finder.findRequiredView(source, R.id.tv_binding_wechat, "field 'tv_binding_wechat'");
    target.tv_binding_wechat = finder.castView(view, R.id.tv_binding_wechat, "field 'tv_binding_wechat'");
    view = finder.findRequiredView(source, R.id.tv_alipay_id, "field 'tv_alipay_id'");
    target.tv_alipay_id = finder.castView(view, R.id.tv_alipay_id, "field 'tv_alipay_id'");
    view = finder.findRequiredView(source, R.id.tv_wechat_id, "field 'tv_wechat_id'");
    target.tv_wechat_id = finder.castView(view, R.id.tv_wechat_id, "field 'tv_wechat_id'");
  }

  /**
   * Undoes inject field by field, so the fields cleared here must stay in step with the four
   * assigned above.
   */
  @Override public void reset(T target) {
    target.tv_binding_alipay = null;
    target.tv_binding_wechat = null;
    target.tv_alipay_id = null;
    target.tv_wechat_id = null;
  }
}
