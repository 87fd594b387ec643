/*
 * A page of stylists is nested as data, then content, then one ContentBean per stylist. Each entry
 * carries the id, nickname, avatar, price, service count, score, a level sort number with its
 * level name, and a list of service strings. Compared with TeacherEntity, entries add levelName
 * and sit one level deeper, under content.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A page of stylists.
 */
public class TeacherListEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The page content is null until setContent runs, and it is shared by reference.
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
             * The id is an int, so an unset id reads as 0.
             */
            private int customerId;
            private String customerNickName;
            private String customerImg;
            /**
             * serverPrice and score are text while serverCount is an int, so only the count can be
             * compared numerically without parsing.
             */
            private String serverPrice;
            private int serverCount;
            private String score;
            /**
             * levelSort and levelName are stored apart, and setting one leaves the other as it
             * was. They match only when both are set together.
             */
            private int levelSort;
            private String levelName;
            /**
             * The service list is returned without a copy, so edits made by a caller change this
             * entry.
             */
            private List<String> serverList;

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerNickName() {
                return customerNickName;
            }

            public void setCustomerNickName(String customerNickName) {
                this.customerNickName = customerNickName;
            }

            public String getCustomerImg() {
                return customerImg;
            }

            public void setCustomerImg(String customerImg) {
                this.customerImg = customerImg;
            }

            public String getServerPrice() {
                return serverPrice;
            }

            public void setServerPrice(String serverPrice) {
                this.serverPrice = serverPrice;
            }

            public int getServerCount() {
                return serverCount;
            }

            public void setServerCount(int serverCount) {
                this.serverCount = serverCount;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getLevelSort() {
                return levelSort;
            }

            public void setLevelSort(int levelSort) {
                this.levelSort = levelSort;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public List<String> getServerList() {
                return serverList;
            }

            public void setServerList(List<String> serverList) {
                this.serverList = serverList;
            }
        }
    }
}
