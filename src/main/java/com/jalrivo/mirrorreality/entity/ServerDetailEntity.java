/*
 * One consult order is held in a single DataBean under data. It records the customer (id, avatar,
 * nickname, gender, age, height, weight), the service bought (name, info, demand list), the
 * question and its reply, and the stylist's suggestion with its reason and example images. The
 * last three fields match, by name and type, the whole DataBean of ServerReportEntity. Every field
 * is a plain slot with a getter and setter, and no field is checked against another.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One consult order: the customer's profile, needs, question and answer, and the case report.
 */
public class ServerDetailEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The customer id is an int, so it reads as 0 when never set.
         */
        private int serverCustomerId;
        private String customerImg;
        private String customerNickname;
        /**
         * "1" male
         */
        private String gender;
        /**
         * Age is an int while height and weight are text, so only age can be used in arithmetic
         * without parsing.
         */
        private int age;
        private String height;
        private String weight;
        private String serverName;
        private String serverInfo;
        /**
         * Demands come as a list of strings, one per item, and the list is null until set.
         */
        private List<String> serverDemand;
        private String advisoryQuestion;
        /**
         * The question and the reply are separate strings. A missing reply is simply null, and
         * nothing here marks the order as answered.
         */
        private String replyQuestion;
        private String matchSuggest;
        private String recommendReason;
        /**
         * The example image list is stored and returned by reference, without a copy.
         */
        private List<String> recommendMatchImg;

        public int getServerCustomerId() {
            return serverCustomerId;
        }

        public void setServerCustomerId(int serverCustomerId) {
            this.serverCustomerId = serverCustomerId;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }

        public String getCustomerNickname() {
            return customerNickname;
        }

        public void setCustomerNickname(String customerNickname) {
            this.customerNickname = customerNickname;
        }

        /**
         * The gender code is text. "1".equals(getGender()) tests for male, and any other value,
         * null included, fails that test.
         */
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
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

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getServerInfo() {
            return serverInfo;
        }

        public void setServerInfo(String serverInfo) {
            this.serverInfo = serverInfo;
        }

        public List<String> getServerDemand() {
            return serverDemand;
        }

        public void setServerDemand(List<String> serverDemand) {
            this.serverDemand = serverDemand;
        }

        public String getAdvisoryQuestion() {
            return advisoryQuestion;
        }

        public void setAdvisoryQuestion(String advisoryQuestion) {
            this.advisoryQuestion = advisoryQuestion;
        }

        public String getReplyQuestion() {
            return replyQuestion;
        }

        public void setReplyQuestion(String replyQuestion) {
            this.replyQuestion = replyQuestion;
        }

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

        public List<String> getRecommendMatchImg() {
            return recommendMatchImg;
        }

        public void setRecommendMatchImg(List<String> recommendMatchImg) {
            this.recommendMatchImg = recommendMatchImg;
        }
    }
}
