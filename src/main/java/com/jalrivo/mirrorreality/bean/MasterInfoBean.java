/*
 * Wraps a master profile response, extending BaseBean instead of Bean, with the payload held in a
 * single data object reached through getters and setters. The nested DataBean keeps the profile:
 * ids, picture and avatar, nickname, rank sort and name, height, weight, gender, score and tags.
 * Every member is a plain accessor, so no value is checked or converted. A missing field stays at
 * its Java default: null for objects, 0 for ints.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class MasterInfoBean extends BaseBean {

    /**
     * data : {"customerId":72,"masterPic":"","levelSort":2,"levelName":"达人","masterHeight":0,"masterWeight":0,"infoGender":"男","score":"999"}
     */

    private DataBean data;

    /**
     * Returns null when no payload was set, so callers must check before reading profile fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile fields of one master. levelSort and levelName together give the rank, for example 2
     * with its level name in the sample.
     */
    public static class DataBean {
        /**
         * customerId : 72
         * masterPic :
         * customerImg :
         * customerNickName :
         * levelSort : 2
         * levelName : 达人
         * masterHeight : 0
         * masterWeight : 0
         * infoGender : 男
         * score : 999
         */

        private int customerId;
        private String masterPic;
        private String customerImg;
        private String customerNickName;
        private int levelSort;
        private String levelName;
        /**
         * Height and weight are ints; the sample shows 0 for both, so 0 cannot be told apart from
         * a value that was never set.
         */
        private int masterHeight;
        private int masterWeight;
        private String infoGender;
        /**
         * Kept as a string, for example "999", so callers parse it themselves if they need a
         * number.
         */
        private String score;
        /**
         * masterTags : ["潮流搭配","日常搭配"]
         */

        private List<String> masterTags;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getMasterPic() {
            return masterPic;
        }

        public void setMasterPic(String masterPic) {
            this.masterPic = masterPic;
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

        public int getMasterHeight() {
            return masterHeight;
        }

        public void setMasterHeight(int masterHeight) {
            this.masterHeight = masterHeight;
        }

        public int getMasterWeight() {
            return masterWeight;
        }

        public void setMasterWeight(int masterWeight) {
            this.masterWeight = masterWeight;
        }

        public String getInfoGender() {
            return infoGender;
        }

        public void setInfoGender(String infoGender) {
            this.infoGender = infoGender;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Returns the stored list itself, or null when no tags were set.
         */
        public List<String> getMasterTags() {
            return masterTags;
        }

        public void setMasterTags(List<String> masterTags) {
            this.masterTags = masterTags;
        }
    }

}
