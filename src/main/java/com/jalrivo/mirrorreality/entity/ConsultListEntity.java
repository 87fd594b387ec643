/*
 * A response holder for one page of consult orders plus per-status totals. DataBean carries four
 * int counts and two page objects, and per the class note only one page is meant for a given user
 * role. Code reading one page should not assume the other is set. The two page types have the same
 * shape, with order code, status, service name, question and time. They differ only in the id and
 * nickname pair: serverCustomerId and serverNickname on the customer side, advisoryCustomerId and
 * advisoryNickname on the stylist side.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * Consult orders by status, with the count of each status. A customer gets advisoryOrderPage,
 * a stylist serverOrderVoPage.
 */
public class ConsultListEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The four totals are primitive ints, so a count that is absent reads 0 rather than null.
         * Nothing here ties them to the size of either content list.
         */
        private int toResponseCount;
        private int havingCount;
        private int evaluateCount;
        private int finishCount;
        /**
         * The page for the customer view; stays null unless set.
         */
        private AdvisoryOrderPageBean advisoryOrderPage;
        /**
         * The page for the stylist view. Its field, getter and setter all use the name
         * serverOrderVoPage, not serverOrderPage like the class.
         */
        private ServerOrderPageBean serverOrderVoPage;

        public int getToResponseCount() {
            return toResponseCount;
        }

        public void setToResponseCount(int toResponseCount) {
            this.toResponseCount = toResponseCount;
        }

        public int getHavingCount() {
            return havingCount;
        }

        public void setHavingCount(int havingCount) {
            this.havingCount = havingCount;
        }

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(int evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public AdvisoryOrderPageBean getAdvisoryOrderPage() {
            return advisoryOrderPage;
        }

        public void setAdvisoryOrderPage(AdvisoryOrderPageBean advisoryOrderPage) {
            this.advisoryOrderPage = advisoryOrderPage;
        }

        public ServerOrderPageBean getServerOrderVoPage() {
            return serverOrderVoPage;
        }

        public void setServerOrderVoPage(ServerOrderPageBean serverOrderVoPage) {
            this.serverOrderVoPage = serverOrderVoPage;
        }

        public static class AdvisoryOrderPageBean {

            /**
             * Null until set; the orders on this page.
             */
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * Holds serverCustomerId and serverNickname where the stylist-side ContentBean holds
             * advisoryCustomerId and advisoryNickname. The other fields match it one for one.
             */
            public static class ContentBean {

                private String serverOrderCode;
                /**
                 * The status is kept as a raw string; nothing here maps it to the four count
                 * fields.
                 */
                private String serverOrderStatus;
                private String serverName;
                /**
                 * A primitive int, so 0 when absent, which cannot be told apart from a real id of
                 * 0.
                 */
                private int serverCustomerId;
                private String serverNickname;
                private String advisoryQuestion;
                /**
                 * Kept as a string, with no date parsing or time zone handling here.
                 */
                private String advisoryTime;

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

                public String getServerName() {
                    return serverName;
                }

                public void setServerName(String serverName) {
                    this.serverName = serverName;
                }

                public int getServerCustomerId() {
                    return serverCustomerId;
                }

                public void setServerCustomerId(int serverCustomerId) {
                    this.serverCustomerId = serverCustomerId;
                }

                public String getServerNickname() {
                    return serverNickname;
                }

                public void setServerNickname(String serverNickname) {
                    this.serverNickname = serverNickname;
                }

                public String getAdvisoryQuestion() {
                    return advisoryQuestion;
                }

                public void setAdvisoryQuestion(String advisoryQuestion) {
                    this.advisoryQuestion = advisoryQuestion;
                }

                public String getAdvisoryTime() {
                    return advisoryTime;
                }

                public void setAdvisoryTime(String advisoryTime) {
                    this.advisoryTime = advisoryTime;
                }
            }
        }

        /**
         * Same shape as AdvisoryOrderPageBean but with its own ContentBean type, so lists from the
         * two pages cannot be mixed without converting each item.
         */
        public static class ServerOrderPageBean {

            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * Shares the simple name ContentBean with the customer-side class. Qualify it as
             * ServerOrderPageBean.ContentBean so the wrong type is not picked up.
             */
            public static class ContentBean {

                private String serverOrderCode;
                private String serverOrderStatus;
                private String serverName;
                /**
                 * A primitive int, so 0 when the id is absent, which is indistinguishable from a
                 * real id of 0.
                 */
                private int advisoryCustomerId;
                private String advisoryNickname;
                private String advisoryQuestion;
                private String advisoryTime;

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

                public String getServerName() {
                    return serverName;
                }

                public void setServerName(String serverName) {
                    this.serverName = serverName;
                }

                public int getAdvisoryCustomerId() {
                    return advisoryCustomerId;
                }

                public void setAdvisoryCustomerId(int advisoryCustomerId) {
                    this.advisoryCustomerId = advisoryCustomerId;
                }

                public String getAdvisoryNickname() {
                    return advisoryNickname;
                }

                public void setAdvisoryNickname(String advisoryNickname) {
                    this.advisoryNickname = advisoryNickname;
                }

                public String getAdvisoryQuestion() {
                    return advisoryQuestion;
                }

                public void setAdvisoryQuestion(String advisoryQuestion) {
                    this.advisoryQuestion = advisoryQuestion;
                }

                public String getAdvisoryTime() {
                    return advisoryTime;
                }

                public void setAdvisoryTime(String advisoryTime) {
                    this.advisoryTime = advisoryTime;
                }
            }
        }
    }
}
