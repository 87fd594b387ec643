package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.pay.base.BasePayBean;

/**
 * Alipay order answer: data is the signed order string handed to the Alipay SDK.
 */
public class AlipayBean extends BasePayBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
