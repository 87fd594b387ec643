/*
 * Holds the user's default measured person: the outer class wraps one DataBean in data, which
 * keeps an id, a name, gender, height and weight, all as text. Nothing here converts them, so code
 * that needs height or weight as numbers must parse them and handle null or non-numeric text
 * itself.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * The default measured person of the user.
 */
public class UserInfoEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String userMeasureId;
        private String userName;
        private String gender;
        /**
         * Text, not a number: an unset height is null, not 0.
         */
        private String height;
        private String weight;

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
