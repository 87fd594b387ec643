/*
 * Holds the detail of one teacher or master: identity, level, body data, prices, picture and tag
 * lists, and the offered services. The entity, its `DataBean` and `ServerListBean` each implement
 * `Serializable`, so the whole tree can be written with Java serialization. That also needs every
 * list instance and any field added later to be serializable. None of the three declares a
 * `serialVersionUID`, so the runtime derives one from the class shape, and changing fields changes
 * it.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TeacherDetailEntity extends BaseBean implements Serializable {


    /**
     * ifMaster : true
     * description : 介绍
     * masterId : 0
     * customerId : 20
     * ifStar : true
     * starCount : 20
     * customerImg : customerImg
     * customerNickName : customerNickName
     * infoGender : 1
     * levelName : 初级
     * levelSort : 0
     * masterHeight : 10
     * masterWeight : 60
     * masterIntroduction : 我的介绍我的介绍我的介绍我的介绍我的介绍我的介绍我的介绍我的介绍我的介绍我的介绍我的介绍
     * serverPrice : 22
     * masterRealPics : ["http://masterRealPics1","http://masterRealPics2"]
     * tagContents : ["时尚","气质"]
     * masterWorkPics : ["http://masterWorkPics1","http://masterWorkPics2"]
     * serverList : [{"serverId":0,"serverName":"severName1","serverImg":"serverImgUrl"}]
     */

    private DataBean data;

    /**
     * Null until set, so callers must check before reading the detail.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**
         * The getter is `isIfMaster`, so the bean property is named "ifMaster".
         */
        private boolean ifMaster;
        private String description;
        /**
         * Not among the sample keys; a primitive float that reads 0.0 when unset.
         */
        private float score;
        private int masterId;
        private int customerId;
        /**
         * The getter is `isIfStar`; paired with `starCount`, which is an `int` reading 0 when
         * unset.
         */
        private boolean ifStar;
        private int starCount;
        private String customerImg;
        private String customerNickName;
        /**
         * Text even though the sample value is 1, so checks must compare strings, not numbers.
         */
        private String infoGender;
        /**
         * Both level fields travel together: `levelName` is display text such as the sample's
         * level name, and `levelSort` is an `int` that orders levels.
         */
        private String levelName;
        private int levelSort;
        /**
         * Not among the sample keys, and kept as text with no parsing here.
         */
        private String masterWorkYear;
        /**
         * Both are primitive `int`s, so missing values read 0; the sample gives 10 and 60.
         */
        private int masterHeight;
        private int masterWeight;
        private String masterIntroduction;
        /**
         * Text even though the sample value is 22, so prices must be parsed before any arithmetic.
         */
        private String serverPrice;
        /**
         * These three picture and tag lists are returned as they are, so edits through a getter
         * change this bean; any may be null when unset.
         */
        private List<String> masterRealPics;
        private List<String> tagContents;
        private List<String> masterWorkPics;
        private List<ServerListBean> serverList;
        /**
         * Not among the sample keys; both flags are text, unlike the boolean `ifMaster`, so checks
         * must compare strings.
         */
        private String ifServer;
        private String serverStatus;

        /**
         * Boolean getters use the "is" prefix while the setters use "set", which keeps "ifMaster"
         * as one property.
         */
        public boolean isIfMaster() {
            return ifMaster;
        }

        public String getIfServer() {
            return ifServer;
        }

        public void setIfServer(String ifServer) {
            this.ifServer = ifServer;
        }

        public String getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(String serverStatus) {
            this.serverStatus = serverStatus;
        }

        /**
         * The setter sits before its getter here; the order does not affect the property.
         */
        public void setScore(float score) {
            this.score = score;
        }

        public float getScore() {
            return score;
        }

        public void setIfMaster(boolean ifMaster) {
            this.ifMaster = ifMaster;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMasterId() {
            return masterId;
        }

        public void setMasterId(int masterId) {
            this.masterId = masterId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public boolean isIfStar() {
            return ifStar;
        }

        public void setIfStar(boolean ifStar) {
            this.ifStar = ifStar;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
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
        /**
         * Kept as text, so a number of years needs parsing.
         */
        public void setMasterWorkYear(String masterWorkYear) {
            this.masterWorkYear = masterWorkYear;
        }

        public String getMasterWorkYear() {
            return masterWorkYear;
        }
        public String getInfoGender() {
            return infoGender;
        }

        public void setInfoGender(String infoGender) {
            this.infoGender = infoGender;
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

        public String getMasterIntroduction() {
            return masterIntroduction;
        }

        public void setMasterIntroduction(String masterIntroduction) {
            this.masterIntroduction = masterIntroduction;
        }

        public String getServerPrice() {
            return serverPrice;
        }

        public void setServerPrice(String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public List<String> getMasterRealPics() {
            return masterRealPics;
        }

        public void setMasterRealPics(List<String> masterRealPics) {
            this.masterRealPics = masterRealPics;
        }

        public List<String> getTagContents() {
            return tagContents;
        }

        public void setTagContents(List<String> tagContents) {
            this.tagContents = tagContents;
        }

        public List<String> getMasterWorkPics() {
            return masterWorkPics;
        }

        public void setMasterWorkPics(List<String> masterWorkPics) {
            this.masterWorkPics = masterWorkPics;
        }

        public List<ServerListBean> getServerList() {
            return serverList;
        }

        public void setServerList(List<ServerListBean> serverList) {
            this.serverList = serverList;
        }

        /**
         * Describes one service the master offers: an id, a name and an image reference. It is
         * `Serializable` so that writing the parent `DataBean` does not fail on its list items.
         */
        public static class ServerListBean implements Serializable {

            /**
             * A primitive `int`, so a service without an id reads 0, the same value the sample
             * uses.
             */
            private int serverId;
            private String serverName;
            private String serverImg;

            public int getServerId() {
                return serverId;
            }

            public void setServerId(int serverId) {
                this.serverId = serverId;
            }

            public String getServerName() {
                return serverName;
            }

            public void setServerName(String serverName) {
                this.serverName = serverName;
            }

            public String getServerImg() {
                return serverImg;
            }

            public void setServerImg(String serverImg) {
                this.serverImg = serverImg;
            }
        }
    }
}
