/*
 * A page of reports is nested as data, then content, then one ContentBean per report. Each entry
 * pairs a report id with the measured person's name, gender, height and weight, a kind code, and
 * the style and shape names found. Any level may be null until its setter has run.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of the user's appraisal reports.
 */
public class ReportHistoryEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list is handed out and taken in as the same reference, with no copy and no null
         * check.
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
             * This is an int, so a report whose id was never set reads as 0 rather than null.
             */
            private int measureId;
            private String userName;
            private String gender;
            /**
             * Height and weight are plain text and no unit is kept here, so parse them before any
             * arithmetic.
             */
            private String height;
            private String weight;
            /**
             * "0" body report, "1" style report
             */
            private String type;
            /**
             * Style and shape names are stored apart from the kind code. Nothing here clears the
             * one that does not fit the kind.
             */
            private String styleName;
            private String shapeName;
            /**
             * The creation time is stored as text exactly as given, so ordering by it is string
             * ordering unless it is parsed.
             */
            private String createTime;

            public int getMeasureId() {
                return measureId;
            }

            public void setMeasureId(int measureId) {
                this.measureId = measureId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            /**
             * Returns the kind code as text, so test it with equals. "1" here means style, while
             * in ReportTimeListEntity "1" means style and body.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStyleName() {
                return styleName;
            }

            public void setStyleName(String styleName) {
                this.styleName = styleName;
            }

            public String getShapeName() {
                return shapeName;
            }

            public void setShapeName(String shapeName) {
                this.shapeName = shapeName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
