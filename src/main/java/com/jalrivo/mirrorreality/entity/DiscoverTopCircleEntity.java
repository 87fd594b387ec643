/*
 * Holds the topic-circle list for the discover page. The list is wrapped in `data` on a `BaseBean`
 * subclass. Each entry's field names match the keys in the sample record below, so its setters
 * receive values by those names.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页面话题圈的Entity
 */
public class DiscoverTopCircleEntity extends BaseBean {

    /**
     * topicCircleId : 1
     * topicCircleName : 育儿圈
     * topicCircleTitle : 跟小后妈学做“圣母”
     * topicCircleIntroduce : 看她教你如何照顾每一个丈夫前妻的孩子，那么，是否想要孩子？
     * topicCircleOuterUrl : www.baidu.com/upload/image/img.png
     * topicCircleInnerUrl : www.baidu.com/upload/image/img.png
     * createTime : 2018-08-08 09:22:20
     * attentionStatus : 0
     * heatValue : 241215
     */

    private List<DataBean> data;

    /**
     * Stays null until `setData` is called, so a response without a `data` list leaves nothing to
     * iterate.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements `Serializable` so a single entry can be written with Java serialization, although
     * the outer entity does not implement it. Adding a field that is not serializable would break
     * that.
     */
    public static class DataBean implements Serializable {
        /**
         * A primitive `int`, so it reads 0 when the value was never set; the sample's first circle
         * also uses a small positive id.
         */
        private int topicCircleId;
        private String topicCircleName;
        private String topicCircleTitle;
        private String topicCircleIntroduce;
        private String topicCircleOuterUrl;
        private String topicCircleInnerUrl;
        /**
         * Kept as text in the sample's "yyyy-MM-dd HH:mm:ss" form and never parsed here, so any
         * date arithmetic needs its own parsing.
         */
        private String createTime;
        /**
         * Text rather than a boolean, with "0" in the sample, so checks must compare strings.
         */
        private String attentionStatus;
        /**
         * Text even though the sample value, 241215, is a whole number, so sorting by heat needs
         * numeric parsing; compared as strings, "9" sorts after "241215".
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
