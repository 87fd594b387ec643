/*
 * Models the invitation summary: a DataBean with the invitation count and earnings as strings,
 * plus an InvitationRecordPageBean whose content list holds one ContentBean per invitee with
 * nickname, avatar and an invitationStatus code. Reading an invitee goes data, then
 * invitationRecordPage, then content, and any step can be null when the response leaves it out, so
 * each needs a check.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The invitation count, the invite earnings and a page of invitees.
 */
public class InvitedListEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Count and price are strings, so arithmetic or sorting needs a parse; for example "12.50"
         * parses with Double.parseDouble, while Integer.parseInt on it throws
         * NumberFormatException.
         */
        private String invitationCount;
        private String invitationPrice;
        /**
         * Null when absent; guard it before calling getContent().
         */
        private InvitationRecordPageBean invitationRecordPage;

        public String getInvitationCount() {
            return invitationCount;
        }

        public void setInvitationCount(String invitationCount) {
            this.invitationCount = invitationCount;
        }

        public String getInvitationPrice() {
            return invitationPrice;
        }

        public void setInvitationPrice(String invitationPrice) {
            this.invitationPrice = invitationPrice;
        }

        public InvitationRecordPageBean getInvitationRecordPage() {
            return invitationRecordPage;
        }

        public void setInvitationRecordPage(InvitationRecordPageBean invitationRecordPage) {
            this.invitationRecordPage = invitationRecordPage;
        }

        public static class InvitationRecordPageBean {

            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public static class ContentBean {

                private String customerNickname;
                private String customerImg;
                /**
                 * "0" waiting to register, "1" registered, anything else not a new user
                 */
                private String invitationStatus;

                public String getCustomerNickname() {
                    return customerNickname;
                }

                public void setCustomerNickname(String customerNickname) {
                    this.customerNickname = customerNickname;
                }

                public String getCustomerImg() {
                    return customerImg;
                }

                public void setCustomerImg(String customerImg) {
                    this.customerImg = customerImg;
                }

                /**
                 * Compare the code as text with equals: "1" and "01" differ as strings even though
                 * they match as numbers.
                 */
                public String getInvitationStatus() {
                    return invitationStatus;
                }

                public void setInvitationStatus(String invitationStatus) {
                    this.invitationStatus = invitationStatus;
                }
            }
        }
    }
}
