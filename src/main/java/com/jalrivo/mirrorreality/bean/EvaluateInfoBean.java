/*
 * Holds one evaluation in data: its score, its text and a list of image urls.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * A customer's evaluation of a server order; data is null when there is none.
 * score is out of 10.
 */
public class EvaluateInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A float, unlike the int score in MasterEvaluateBean's entries, so a fractional score
         * such as 8.5 is kept here.
         */
        private float score;
        private String evaluateContent;
        /**
         * Holds any number of urls despite the singular name; it is null until set.
         */
        private List<String> evaluateImgUrl;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public List<String> getEvaluateImgUrl() {
            return evaluateImgUrl;
        }

        public void setEvaluateImgUrl(List<String> evaluateImgUrl) {
            this.evaluateImgUrl = evaluateImgUrl;
        }
    }
}
