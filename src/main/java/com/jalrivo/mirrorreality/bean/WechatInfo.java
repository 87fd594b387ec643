/*
 * Bundles a UserBean with a new-or-old marker string and an int secret id. Every accessor is a
 * plain get or set, so customerVo stays null until setCustomerVo is called.
 */
package com.jalrivo.mirrorreality.bean;

public class WechatInfo extends Bean {
    private UserBean customerVo;
    private String newOrOld;
    private int weChatSecretId;

    public void setNewOrOld(String newOrOld) {
        this.newOrOld = newOrOld;
    }

    public String getNewOrOld() {
        return newOrOld;
    }

    public void setWeChatSecretId(int weChatSecretId) {
        this.weChatSecretId = weChatSecretId;
    }

    public int getWeChatSecretId() {
        return weChatSecretId;
    }

    public void setCustomerVo(UserBean customerVo) {
        this.customerVo = customerVo;
    }

    public UserBean getCustomerVo() {
        return customerVo;
    }
}
