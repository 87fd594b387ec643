/*
 * Carries the summary counts for the consult page, alongside the customer type. All four values
 * are strings.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

public class MyConsultEntity extends BaseBean {


    /**
     * customerType : customer
     * advisoryCount : 32
     * incomeCount : 32
     * offerCount : 32
     */

    private DataBean data;

    /**
     * Null until set, so callers must check before reading any count.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Plain text such as "customer" in the sample; nothing here limits the values it may hold.
         */
        private String customerType;
        /**
         * The three counts are text even though the sample values are whole numbers such as 32, so
         * any arithmetic or comparison needs parsing first.
         */
        private String advisoryCount;
        private String incomeCount;
        private String offerCount;

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getAdvisoryCount() {
            return advisoryCount;
        }

        public void setAdvisoryCount(String advisoryCount) {
            this.advisoryCount = advisoryCount;
        }

        public String getIncomeCount() {
            return incomeCount;
        }

        public void setIncomeCount(String incomeCount) {
            this.incomeCount = incomeCount;
        }

        public String getOfferCount() {
            return offerCount;
        }

        public void setOfferCount(String offerCount) {
            this.offerCount = offerCount;
        }
    }
}
