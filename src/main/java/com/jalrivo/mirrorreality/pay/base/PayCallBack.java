/*
 * Callback through which a payment reports its result as a single integer status code.
 */
package com.jalrivo.mirrorreality.pay.base;

/**
 * <p>
 * 支付结果的通用返回接口，其他任何支付方式的回调，都转化成此接口来回调。
 */

public interface PayCallBack {
	void onResponse(int statusCode);
}
