/*
 * Contract a payment method implements: start a payment for a typed bean from an Activity and
 * report the outcome through PayCallBack.
 */
package com.jalrivo.mirrorreality.pay.base;

import android.app.Activity;

/**
 * <p>
 * 抽象支付方式接口，不同支付方式包括微信，支付宝，银联等，都继承这个接口
 */

public interface BasePayWay<T extends BasePayBean> {
	void startPay(Activity context, T payBean, PayCallBack payCallBack);
}
