/*
 * Holds one page of followers in three nested levels: the outer bean wraps one DataBean, whose
 * content list holds one ContentBean per follower. No getter or setter checks or converts
 * anything, so a missing data or content stays null and unset ints read 0. Callers must null-check
 * both levels before iterating.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One page of my followers; type is "0" not followed back, "1" followed, "2" mutual.
 */
public class FansListBean extends BaseBean {
    /**
     * data is the only field beyond those inherited from BaseBean, and it stays null until setData
     * is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int customerId;
            private String customerImg;
            private String customerNickname;
            /**
             * Kept as a raw String; nothing here parses it into a date or checks its format.
             */
            private String commentTime;
            /**
             * type is a String code, so compare it with equals rather than ==; a null type matches
             * none of the codes.
             */
            private String type;

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerImg() {
                return customerImg;
            }

            public void setCustomerImg(String customerImg) {
                this.customerImg = customerImg;
            }

            public String getCustomerNickname() {
                return customerNickname;
            }

            public void setCustomerNickname(String customerNickname) {
                this.customerNickname = customerNickname;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
