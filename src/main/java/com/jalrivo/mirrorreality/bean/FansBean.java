/*
 * Holds one follower entry as plain public fields whose names match the sample keys in the class
 * comment, with ids kept as strings. An optional nested object carries the follower's master rank.
 * Both classes only store values: nothing here fills or checks them.
 */
package com.jalrivo.mirrorreality.bean;

import java.io.Serializable;

public class FansBean extends Bean {
    /**
     * customerFollowId : 14
     * customerId : 3
     * type :
     * producerCustomerId : 64
     * customerImg :
     * customerNickname :
     *
     */

    public String customerFollowId;
    public String customerId;
    public String type;
    public String producerCustomerId;
    public String customerImg;
    public String customerNickname;
    /**
     * Stays null unless a caller or a data mapper assigns it; readers must check before use.
     */
    public IfMasterVoBean ifMasterVo;

    /**
     * Serializable, so a fan's rank can travel wherever Java serialization is used, for example in
     * an Android intent extra.
     */
    public static class IfMasterVoBean implements Serializable {

        /**
         * ifMaster : true
         * levelSort : 1
         * levelName : 大师
         */

        private boolean ifMaster;
        private int levelSort;
        private String levelName;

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

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }

}
