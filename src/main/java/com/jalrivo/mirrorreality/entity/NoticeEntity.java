/*
 * Models a page of system notices: DataBean.content holds one ContentBean per notice with its type
 * and text, creation time, a skipType code, a customerId and a parameter string. skipType decides
 * whether a tap leads anywhere, and parameter carries the value that target needs; both are plain
 * strings with no checks in this class.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of system notices.
 */
public class NoticeEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; treat null and empty alike before iterating.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            private String messageType;
            private String messageContent;
            private String createTime;
            /**
             * "1" when tapping the notice opens a page
             */
            private String skipType;
            /**
             * An int that defaults to 0 when the response leaves it out.
             */
            private int customerId;
            /**
             * The order code, or the chat partner's id, the notice is about.
             */
            private String parameter;

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Compare as "1".equals(skipType) so a null value reads as not opening a page instead
             * of throwing NullPointerException.
             */
            public String getSkipType() {
                return skipType;
            }

            public void setSkipType(String skipType) {
                this.skipType = skipType;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getParameter() {
                return parameter;
            }

            /**
             * Stored as a String even when it holds an id, so passing it where an int is needed
             * takes Integer.parseInt, which throws NumberFormatException on text that is not a
             * number.
             */
            public void setParameter(String parameter) {
                this.parameter = parameter;
            }
        }
    }
}
