/*
 * The outer class wraps one DataBean in data; DataBean keeps id, name, gender, height and weight
 * as text, plus type, which the caller sets before handing the bean on. Because DataBean is
 * Serializable and all its fields are Strings, the whole object, type included, survives being
 * written out and read back.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.io.Serializable;

/**
 * The user's measured person for the body and style tests; the DataBean travels in an Intent.
 */
public class UserMeasureEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String userMeasureId;
        private String userName;
        /**
         * "1" male, "2" female
         */
        private String gender;
        private String height;
        private String weight;
        /**
         * Not sent by the server: which test the user runs ("体型我的", "风格冷启动", ...).
         */
        private String type;

        public String getUserMeasureId() {
            return userMeasureId;
        }

        public void setUserMeasureId(String userMeasureId) {
            this.userMeasureId = userMeasureId;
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

        /**
         * Gender codes are text, so the male test is equals("1"); comparing with the int 1 or with
         * == does not work.
         */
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

        public String getType() {
            return type;
        }

        /**
         * The value is only stored, never checked, so any string, null included, is accepted.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
