/*
 * Models a page of followed topic circles: DataBean.content holds one ContentBean per circle with
 * its id, name, title, introduction, outer and inner URLs, creation time, attention status and
 * heat value. Besides server items, a list can hold a locally built entry made with the
 * single-argument constructor, which sets only the id and leaves every String field null.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of the topic circles the user follows.
 */
public class MyAttentionTopicEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so adding a local entry needs a list to exist first.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * -1 marks the local "add more follows" item.
             */
            private int topicCircleId;
            private String topicCircleName;
            private String topicCircleTitle;
            private String topicCircleIntroduce;
            private String topicCircleOuterUrl;
            private String topicCircleInnerUrl;
            private String createTime;
            /**
             * attentionStatus and heatValue are strings; ordering by heat needs numeric parsing,
             * since as text "9" sorts after "10".
             */
            private String attentionStatus;
            private String heatValue;

            /**
             * Because the class also declares a constructor with an argument, Java supplies no
             * implicit no-argument one; this explicit empty constructor keeps new ContentBean()
             * and reflective no-argument creation working.
             */
            public ContentBean() {
            }

            /**
             * Sets only the id, so code drawing this entry should branch on the id before using
             * the name or URLs: new ContentBean(-1) gives id -1 with topicCircleName and both URLs
             * null.
             */
            public ContentBean(int topicCircleId) {
                this.topicCircleId = topicCircleId;
            }

            public int getTopicCircleId() {
                return topicCircleId;
            }

            public void setTopicCircleId(int topicCircleId) {
                this.topicCircleId = topicCircleId;
            }

            public String getTopicCircleName() {
                return topicCircleName;
            }

            public void setTopicCircleName(String topicCircleName) {
                this.topicCircleName = topicCircleName;
            }

            public String getTopicCircleTitle() {
                return topicCircleTitle;
            }

            public void setTopicCircleTitle(String topicCircleTitle) {
                this.topicCircleTitle = topicCircleTitle;
            }

            public String getTopicCircleIntroduce() {
                return topicCircleIntroduce;
            }

            public void setTopicCircleIntroduce(String topicCircleIntroduce) {
                this.topicCircleIntroduce = topicCircleIntroduce;
            }

            public String getTopicCircleOuterUrl() {
                return topicCircleOuterUrl;
            }

            public void setTopicCircleOuterUrl(String topicCircleOuterUrl) {
                this.topicCircleOuterUrl = topicCircleOuterUrl;
            }

            public String getTopicCircleInnerUrl() {
                return topicCircleInnerUrl;
            }

            public void setTopicCircleInnerUrl(String topicCircleInnerUrl) {
                this.topicCircleInnerUrl = topicCircleInnerUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAttentionStatus() {
                return attentionStatus;
            }

            public void setAttentionStatus(String attentionStatus) {
                this.attentionStatus = attentionStatus;
            }

            public String getHeatValue() {
                return heatValue;
            }

            public void setHeatValue(String heatValue) {
                this.heatValue = heatValue;
            }
        }
    }
}
