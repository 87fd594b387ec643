/*
 * Holds the reply to a WeChat prepay: the outer class extends BasePayBean rather than BaseBean and
 * wraps one DataBean in data. DataBean keeps appId, partnerId, prepayId, packageValue, nonceStr,
 * timeStamp and sign, all as text, and does no checking or signing of its own.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.pay.base.BasePayBean;

/**
 * WeChat prepay answer: the fields of a WeChat pay request.
 */
public class WeChatBean extends BasePayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        /**
         * A String, not a number, so no conversion or rounding happens here; it is handed on as
         * the exact text stored.
         */
        private String timeStamp;
        /**
         * Stored as given; nothing here recomputes or compares it with the other six fields.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
