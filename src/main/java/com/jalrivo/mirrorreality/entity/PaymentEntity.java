/*
 * Each payment record is reached by calling getData(), then getContent(), then reading each
 * ContentBean. Every level is a plain reference, so any of them is null until its setter runs.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of the user's payment records.
 */
public class PaymentEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list is stored and returned as the same reference, with no copy. A change made
         * through the list one caller gets is therefore seen by every later getContent() call.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String paymentDes;
            private String receivableTime;
            /**
             * The price is kept as text, so parse it before any sum or any comparison by amount.
             */
            private String receivablePriceStr;
            private String receivableChannel;

            public String getPaymentDes() {
                return paymentDes;
            }

            public void setPaymentDes(String paymentDes) {
                this.paymentDes = paymentDes;
            }

            public String getReceivableTime() {
                return receivableTime;
            }

            public void setReceivableTime(String receivableTime) {
                this.receivableTime = receivableTime;
            }

            public String getReceivablePriceStr() {
                return receivablePriceStr;
            }

            public void setReceivablePriceStr(String receivablePriceStr) {
                this.receivablePriceStr = receivablePriceStr;
            }

            public String getReceivableChannel() {
                return receivableChannel;
            }

            public void setReceivableChannel(String receivableChannel) {
                this.receivableChannel = receivableChannel;
            }
        }
    }
}
