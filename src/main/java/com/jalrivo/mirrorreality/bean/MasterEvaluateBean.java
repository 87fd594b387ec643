/*
 * Holds one page of evaluations in data: totals for the whole result, plus this page's entries in
 * content. Each entry gives the evaluator's id, avatar, nickname, stylist flag, level rank, score,
 * text, image urls and creation time. The classes carry values only, through getters and setters.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * One page of the evaluations a stylist has received; score is out of 10.
 */
public class MasterEvaluateBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * totalSize counts evaluations across all pages, while content holds only this page. For
         * example, 23 evaluations at 10 per page would give totalSize 23, totalPages 3 and a last
         * page of 3 entries.
         */
        private int totalSize;
        private int totalPages;
        /**
         * Null until set, so check it before iterating.
         */
        private List<ContentBean> content;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int customerId;
            private String customerImg;
            private String customerNickName;
            /**
             * The boolean getter is named isIfMaster, following the bean rule for a boolean field
             * called ifMaster.
             */
            private boolean ifMaster;
            /**
             * A plain int rank; this class maps it to no level name, whereas CommentSecondBean
             * carries levelName beside its levelSort.
             */
            private int levelSort;
            /**
             * An int here, while EvaluateInfoBean uses a float, so a fractional score in the reply
             * does not fit this field.
             */
            private int score;
            private String evaluateContent;
            private List<String> evaluateImgUrl;
            /**
             * Kept as unparsed text, so any formatting or sorting by time has to parse it first.
             */
            private String createTime;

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

            public String getCustomerNickName() {
                return customerNickName;
            }

            public void setCustomerNickName(String customerNickName) {
                this.customerNickName = customerNickName;
            }

            public boolean isIfMaster() {
                return ifMaster;
            }

            public void setIfMaster(boolean ifMaster) {
                this.ifMaster = ifMaster;
            }

            public int getLevelSort() {
                return levelSort;
            }

            public void setLevelSort(int levelSort) {
                this.levelSort = levelSort;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
