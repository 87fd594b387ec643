/*
 * Carries the result of placing a service order: an order code, a balance price and the count of
 * usable coupons.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

public class ServerOrderResultEntity extends BaseBean {


    /**
     * serverOrderCode : string
     * balancePrice : 2.31
     * usableCouponCount : 0
     */

    private DataBean data;

    /**
     * Null until set, so callers must check before reading the order code.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String serverOrderCode;
        /**
         * Text rather than a float, so a value like "2.31" is kept exactly as given, with no
         * binary rounding; parse it before doing arithmetic.
         */
        private String balancePrice;

        /**
         * A primitive `int`, so it reads 0 when the value was never set, the same as no usable
         * coupons.
         */
        private int usableCouponCount;

        public int getUsableCouponCount() {
            return usableCouponCount;
        }

        public void setUsableCouponCount(int usableCouponCount) {
            this.usableCouponCount = usableCouponCount;
        }

        public String getServerOrderCode() {
            return serverOrderCode;
        }

        public void setServerOrderCode(String serverOrderCode) {
            this.serverOrderCode = serverOrderCode;
        }

        public String getBalancePrice() {
            return balancePrice;
        }

        public void setBalancePrice(String balancePrice) {
            this.balancePrice = balancePrice;
        }
    }
}
