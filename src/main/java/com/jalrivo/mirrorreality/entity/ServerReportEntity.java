/*
 * The stylist's report is one DataBean under data with three parts: the match suggestion, the
 * reason for it, and a list of image strings. The same three fields, with the same names and
 * types, also appear in ServerDetailEntity's DataBean.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The stylist's service report a customer reads.
 */
public class ServerReportEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String matchSuggest;
        private String recommendReason;
        private List<String> recommendMatchImg;

        public String getMatchSuggest() {
            return matchSuggest;
        }

        public void setMatchSuggest(String matchSuggest) {
            this.matchSuggest = matchSuggest;
        }

        public String getRecommendReason() {
            return recommendReason;
        }

        public void setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
        }

        /**
         * Returns the stored list itself, which is null until set.
         */
        public List<String> getRecommendMatchImg() {
            return recommendMatchImg;
        }

        public void setRecommendMatchImg(List<String> recommendMatchImg) {
            this.recommendMatchImg = recommendMatchImg;
        }
    }
}
