/*
 * Carries the result of a face lookup: the response wraps one DataBean holding the matched
 * person's record id, measure id, status, name, gender, height and weight. Only the inner DataBean
 * implements Serializable, so it, not the wrapper, is the object that can be put into a Bundle or
 * Intent extra.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.io.Serializable;

/**
 * The measured person a face scan found; the DataBean travels in an Intent.
 */
public class FindFaceEntity extends BaseBean {

    /**
     * Stays null until set, so callers reading fields through getData() must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is an int or a String, so default Java serialization handles the class with no
     * extra code; a new field of a type that isn't Serializable would make serializing this bean
     * fail at runtime.
     */
    public static class DataBean implements Serializable {

        private int userFaceRecordId;
        private String userMeasureId;
        private String status;
        private String userName;
        private String gender;
        /**
         * Height and weight are kept as text, so any arithmetic or unit display needs the caller
         * to parse them first.
         */
        private String height;
        private String weight;

        public int getUserFaceRecordId() {
            return userFaceRecordId;
        }

        public void setUserFaceRecordId(int userFaceRecordId) {
            this.userFaceRecordId = userFaceRecordId;
        }

        public String getUserMeasureId() {
            return userMeasureId;
        }

        public void setUserMeasureId(String userMeasureId) {
            this.userMeasureId = userMeasureId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
    }
}
