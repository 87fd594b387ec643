/*
 * The reports of one person sit under data, then reportLists, and each entry gives a report id, a
 * time label and a kind code. Unlike the paged report classes, the list sits under reportLists
 * rather than content.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The appraisal reports of one measured person.
 */
public class ReportTimeListEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ReportListsBean> reportLists;

        /**
         * Returns the stored list itself, which is null until setReportLists runs.
         */
        public List<ReportListsBean> getReportLists() {
            return reportLists;
        }

        public void setReportLists(List<ReportListsBean> reportLists) {
            this.reportLists = reportLists;
        }

        public static class ReportListsBean {

            private int measureId;
            private String timeStr;
            /**
             * "0" body, "1" style and body, "2" style
             */
            private String type;

            public int getMeasureId() {
                return measureId;
            }

            public void setMeasureId(int measureId) {
                this.measureId = measureId;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            /**
             * The kind code is text with three values. Here "1" covers both style and body, unlike
             * ReportHistoryEntity where "1" alone means style.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
