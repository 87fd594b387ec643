/*
 * Wraps one nested DataBean record under BaseBean, not Bean, so any fields BaseBean declares sit
 * beside data.
 */
package com.jalrivo.mirrorreality.bean;

public class ServerStatusBean extends BaseBean {

    /**
     * Null until setData is called, so readers must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and filled without an outer ServerStatusBean. It
     * holds a nickname, an order code, an order status string, an advisory flag and an end-time
     * string.
     */
    public static class DataBean {

        private String customerNickname;
        private String serverOrderCode;
        private String serverOrderStatus;
        private boolean ifAdvisory;
        private String endTime;

        public String getCustomerNickname() {
            return customerNickname;
        }

        public void setCustomerNickname(String customerNickname) {
            this.customerNickname = customerNickname;
        }

        public String getServerOrderCode() {
            return serverOrderCode;
        }

        public void setServerOrderCode(String serverOrderCode) {
            this.serverOrderCode = serverOrderCode;
        }

        public String getServerOrderStatus() {
            return serverOrderStatus;
        }

        public void setServerOrderStatus(String serverOrderStatus) {
            this.serverOrderStatus = serverOrderStatus;
        }

        /**
         * Follows the JavaBean "is" prefix for boolean getters, which yields isIfAdvisory for the
         * field ifAdvisory.
         */
        public boolean isIfAdvisory() {
            return ifAdvisory;
        }

        public void setIfAdvisory(boolean ifAdvisory) {
            this.ifAdvisory = ifAdvisory;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
