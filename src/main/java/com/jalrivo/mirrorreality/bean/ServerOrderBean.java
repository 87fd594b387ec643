/*
 * Holds one order in data: its code and status, the ids of the serving and asking customers, and
 * the asker's nickname, avatar, gender, age, height and weight. It also holds the service's name
 * and info, the question asked, a list of demands and a reply text. The classes only carry values
 * through getters and setters, so every check on status or on missing fields falls to the caller.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * A consultation order as the stylist sees it: the customer, the question and the state
 * (serverOrderStatus "2".."6").
 */
public class ServerOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String serverOrderCode;
        /**
         * A String, so compare it with equals, as in "3".equals(getServerOrderStatus()); ==
         * compares identity and can be false even when the text matches.
         */
        private String serverOrderStatus;
        /**
         * Both customer ids are ints, so an unset id reads as 0 and cannot be told apart from an
         * id of 0.
         */
        private int serverCustomerId;
        private int advisoryCustomerId;
        private String customerNickname;
        private String customerImg;
        private String gender;
        private int age;
        /**
         * height and weight are strings while age is an int, so using them as numbers needs
         * parsing and handling of text that is not a number.
         */
        private String height;
        private String weight;
        private String serverName;
        private String serverInfo;
        private String advisoryQuestion;
        /**
         * One string per demand; this is the List<String> shape that ConsultReplyAdapter shows one
         * row at a time.
         */
        private List<String> serverDemand;
        /**
         * Null until set, like every object field here.
         */
        private String replyQuestion;

        public String getServerOrderCode() {
            return serverOrderCode;
        }

        public void setServerOrderCode(String serverOrderCode) {
            this.serverOrderCode = serverOrderCode;
        }

        public String getServerOrderStatus() {
            return serverOrderStatus;
        }

        public void setServerOrderStatus(String serverOrderStatus) {
            this.serverOrderStatus = serverOrderStatus;
        }

        public int getServerCustomerId() {
            return serverCustomerId;
        }

        public void setServerCustomerId(int serverCustomerId) {
            this.serverCustomerId = serverCustomerId;
        }

        public int getAdvisoryCustomerId() {
            return advisoryCustomerId;
        }

        public void setAdvisoryCustomerId(int advisoryCustomerId) {
            this.advisoryCustomerId = advisoryCustomerId;
        }

        public String getCustomerNickname() {
            return customerNickname;
        }

        public void setCustomerNickname(String customerNickname) {
            this.customerNickname = customerNickname;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }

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

        public String getAdvisoryQuestion() {
            return advisoryQuestion;
        }

        public void setAdvisoryQuestion(String advisoryQuestion) {
            this.advisoryQuestion = advisoryQuestion;
        }

        public List<String> getServerDemand() {
            return serverDemand;
        }

        public void setServerDemand(List<String> serverDemand) {
            this.serverDemand = serverDemand;
        }

        public String getReplyQuestion() {
            return replyQuestion;
        }

        public void setReplyQuestion(String replyQuestion) {
            this.replyQuestion = replyQuestion;
        }
    }
}
