/*
 * Stylists sit directly under data as a list of DataBean, one per stylist. Each entry holds the
 * id, nickname, avatar, price, service count, score, a level sort number and a list of service
 * strings. This is the same entry shape as TeacherListEntity's ContentBean without levelName, and
 * it has no paging wrapper.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The stylists worth following on the discover page.
 */
public class TeacherEntity extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The stylist id is an int, so it reads as 0 when unset.
         */
        private int customerId;
        private String customerNickName;
        private String customerImg;
        /**
         * Price and score are text, so parse them before sorting or summing. serverCount and
         * levelSort are ints.
         */
        private String serverPrice;
        private int serverCount;
        private String score;
        /**
         * levelSort defaults to 0 when absent, and nothing in this class sorts by it.
         */
        private int levelSort;
        /**
         * The service list is stored and returned as the same reference.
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

        public List<String> getServerList() {
            return serverList;
        }

        public void setServerList(List<String> serverList) {
            this.serverList = serverList;
        }
    }
}
