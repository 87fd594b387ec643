/*
 * Holds the detail of one topic circle for its detail page. It has the same nine fields as one
 * discover-page entry but does not implement `Serializable`, so the two classes cannot be swapped
 * or cast to each other.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * 话题圈详情页面的Entity
 */
public class TopicCirceInfoEntity extends BaseBean {



    /**
     * topicCircleId : 1
     * topicCircleName : 学习园
     * topicCircleTitle : 给你不一样的学习感受
     * topicCircleIntroduce : 新学习园，更多好玩的学习群组，这里有你想学的课程
     * topicCircleOuterUrl : www.baidu.com/upload/image/img.png
     * topicCircleInnerUrl : www.baidu.com/upload/image/img.png
     * createTime : 2018-08-08 09:22:20
     * attentionStatus : False
     * heatValue : 86531
     */

    private DataBean data;

    /**
     * Null until set, so callers must check before reading the circle.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive `int`, so it reads 0 when the value was never set.
         */
        private int topicCircleId;
        private String topicCircleName;
        private String topicCircleTitle;
        private String topicCircleIntroduce;
        private String topicCircleOuterUrl;
        private String topicCircleInnerUrl;
        /**
         * Kept as text in the sample's "yyyy-MM-dd HH:mm:ss" form, with no parsing here.
         */
        private String createTime;
        /**
         * Text, and the sample value is "False" with a capital letter, while the discover page
         * sample uses "0". Checks must allow for both forms and compare strings with case in mind.
         */
        private String attentionStatus;
        /**
         * Text even though the sample value, 86531, is a whole number, so numeric comparison needs
         * parsing.
         */
        private String heatValue;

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
