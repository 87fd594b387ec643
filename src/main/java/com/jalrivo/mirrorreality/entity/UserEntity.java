/*
 * Holds one user record as plain mutable data. The entity carries a single DataBean, which holds
 * account fields, activity counters, status strings and one nested CustomerInfoBean with profile
 * and region details. Every member is a private field with a public getter and setter that only
 * read or write that field, so nothing in the tree is validated, converted or derived. A caller
 * fills the tree top-down, putting the DataBean on the entity and the CustomerInfoBean on the
 * DataBean, and reads it back the same way; any level never set stays null. Nothing is
 * synchronized, so one instance shared across threads needs outside coordination.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * Declares only the data payload on top of what BaseBean supplies; nothing here reads or overrides
 * BaseBean members.
 */
public class UserEntity  extends BaseBean {

    /**
     * Null until setData runs, so callers must null-check getData before going deeper into the
     * tree.
     */
    private DataBean data;

    public DataBean getData() {
        // Returns the stored reference itself, not a copy, so changes made through it are seen by
        // every holder of this entity.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built with new UserEntity.DataBean() without an outer
     * instance; the entity links to it only through setData.
     */
    public static class DataBean {

        /**
         * Primitive int and boolean fields start at 0 and false, so a DataBean whose values were
         * never set cannot be told apart from one explicitly set to zero or false.
         */
        private int customerId;
        private String customerName;
        private String weChatShowName;
        private String aliShowName;
        private boolean ifMaster;
        /**
         * Fields typed Object accept any value and start as null; a reader must test with
         * instanceof and cast before using one, or a ClassCastException follows.
         */
        private Object masterId;
        private Object rank;
        private Object levelSort;
        private Object levelName;
        private String customerPassword;
        /**
         * Times are raw Strings that are never parsed here, so their format is whatever the setter
         * received, and comparing or ordering them needs parsing elsewhere.
         */
        private String createTime;
        private String modifiedTime;
        private Object delTime;
        private String loginTime;
        /**
         * The only nested structure in DataBean, and it stays null until setCustomerInfo is
         * called.
         */
        private CustomerInfoBean customerInfo;
        private boolean ifUserMeasure;
        /**
         * These counters are independent ints with no lower bound; nothing here keeps them
         * consistent with each other or updates one when another changes.
         */
        private int followCount;
        private int fansCount;
        private int articleLikeCount;
        private int articleCollectCount;
        private int customerArticleLikeCount;
        private int articlePublishCount;
        private Object followType;
        /**
         * Flag-like values here are Strings, unlike ifMaster and ifUserMeasure, so a check must
         * compare text instead of testing a boolean, and null is possible.
         */
        private String ifBlack;
        private String privacyStatus;
        private String adolescentModel;
        private String customerStatus;
        private Object bannedReason;
        private Object bannedFinishTime;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getWeChatShowName() {
            return weChatShowName;
        }

        public void setWeChatShowName(String weChatShowName) {
            this.weChatShowName = weChatShowName;
        }

        public String getAliShowName() {
            return aliShowName;
        }

        public void setAliShowName(String aliShowName) {
            this.aliShowName = aliShowName;
        }

        /**
         * Under the JavaBean naming rules, isIfMaster exposes a property named ifMaster, keeping
         * the if prefix; renaming the field or this accessor changes the property name seen by any
         * reflection-based mapping.
         */
        public boolean isIfMaster() {
            return ifMaster;
        }

        public void setIfMaster(boolean ifMaster) {
            this.ifMaster = ifMaster;
        }

        public Object getMasterId() {
            return masterId;
        }

        public void setMasterId(Object masterId) {
            this.masterId = masterId;
        }

        public Object getRank() {
            return rank;
        }

        public void setRank(Object rank) {
            this.rank = rank;
        }

        public Object getLevelSort() {
            return levelSort;
        }

        public void setLevelSort(Object levelSort) {
            this.levelSort = levelSort;
        }

        public Object getLevelName() {
            return levelName;
        }

        public void setLevelName(Object levelName) {
            this.levelName = levelName;
        }

        public String getCustomerPassword() {
            return customerPassword;
        }

        public void setCustomerPassword(String customerPassword) {
            this.customerPassword = customerPassword;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public CustomerInfoBean getCustomerInfo() {
            return customerInfo;
        }

        /**
         * Stores the reference as given, null included, so later changes to that object show
         * through this DataBean as well.
         */
        public void setCustomerInfo(CustomerInfoBean customerInfo) {
            this.customerInfo = customerInfo;
        }

        /**
         * Same naming rule as isIfMaster: this exposes the property ifUserMeasure.
         */
        public boolean isIfUserMeasure() {
            return ifUserMeasure;
        }

        public void setIfUserMeasure(boolean ifUserMeasure) {
            this.ifUserMeasure = ifUserMeasure;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getArticleLikeCount() {
            return articleLikeCount;
        }

        public void setArticleLikeCount(int articleLikeCount) {
            this.articleLikeCount = articleLikeCount;
        }

        public int getArticleCollectCount() {
            return articleCollectCount;
        }

        public void setArticleCollectCount(int articleCollectCount) {
            this.articleCollectCount = articleCollectCount;
        }

        public int getCustomerArticleLikeCount() {
            return customerArticleLikeCount;
        }

        public void setCustomerArticleLikeCount(int customerArticleLikeCount) {
            this.customerArticleLikeCount = customerArticleLikeCount;
        }

        public int getArticlePublishCount() {
            return articlePublishCount;
        }

        public void setArticlePublishCount(int articlePublishCount) {
            this.articlePublishCount = articlePublishCount;
        }

        public Object getFollowType() {
            return followType;
        }

        public void setFollowType(Object followType) {
            this.followType = followType;
        }

        public String getIfBlack() {
            return ifBlack;
        }

        public void setIfBlack(String ifBlack) {
            this.ifBlack = ifBlack;
        }

        public String getPrivacyStatus() {
            return privacyStatus;
        }

        public void setPrivacyStatus(String privacyStatus) {
            this.privacyStatus = privacyStatus;
        }

        public String getAdolescentModel() {
            return adolescentModel;
        }

        public void setAdolescentModel(String adolescentModel) {
            this.adolescentModel = adolescentModel;
        }

        public String getCustomerStatus() {
            return customerStatus;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public Object getBannedReason() {
            return bannedReason;
        }

        public void setBannedReason(Object bannedReason) {
            this.bannedReason = bannedReason;
        }

        public Object getBannedFinishTime() {
            return bannedFinishTime;
        }

        public void setBannedFinishTime(Object bannedFinishTime) {
            this.bannedFinishTime = bannedFinishTime;
        }

        /**
         * Static nested type distinct from UserUpdateEntity.DataBean.CustomerInfoBean, even with
         * the same simple name, so an instance of one cannot be passed to the other entity's
         * setCustomerInfo.
         */
        public static class CustomerInfoBean {

            private int customerInfoId;
            /**
             * Kept separately from DataBean.customerId; nothing here checks or syncs the two, so
             * they can disagree.
             */
            private int customerId;
            private String customerNickName;
            private String customerImg;
            private String infoIdNumber;
            /**
             * Another plain int starting at 0, with no bound or link to the counters in DataBean.
             */
            private int userRecordCount;
            /**
             * Gender and birthday are kept as raw Strings with no parsing, so any text passes
             * through unchanged.
             */
            private String infoGender;
            private String infoBirthday;
            /**
             * Region codes are untyped Object while province and city names are Strings;
             * infoCountyName alone among the names is also Object, so it needs a cast before use
             * as text.
             */
            private Object infoProvinceCode;
            private String infoProvinceName;
            private Object infoCityCode;
            private String infoCityName;
            private Object infoCountyCode;
            private Object infoCountyName;
            private String infoMobile;
            private String infoSuggest;
            /**
             * Untyped like the codes, so its content and form depend entirely on what the setter
             * was given.
             */
            private Object loginIp;

            public int getCustomerInfoId() {
                return customerInfoId;
            }

            public void setCustomerInfoId(int customerInfoId) {
                this.customerInfoId = customerInfoId;
            }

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

            public String getInfoIdNumber() {
                return infoIdNumber;
            }

            public void setInfoIdNumber(String infoIdNumber) {
                this.infoIdNumber = infoIdNumber;
            }

            public int getUserRecordCount() {
                return userRecordCount;
            }

            public void setUserRecordCount(int userRecordCount) {
                this.userRecordCount = userRecordCount;
            }

            public String getInfoGender() {
                return infoGender;
            }

            public void setInfoGender(String infoGender) {
                this.infoGender = infoGender;
            }

            public String getInfoBirthday() {
                return infoBirthday;
            }

            public void setInfoBirthday(String infoBirthday) {
                this.infoBirthday = infoBirthday;
            }

            public Object getInfoProvinceCode() {
                return infoProvinceCode;
            }

            public void setInfoProvinceCode(Object infoProvinceCode) {
                this.infoProvinceCode = infoProvinceCode;
            }

            public String getInfoProvinceName() {
                return infoProvinceName;
            }

            public void setInfoProvinceName(String infoProvinceName) {
                this.infoProvinceName = infoProvinceName;
            }

            public Object getInfoCityCode() {
                return infoCityCode;
            }

            public void setInfoCityCode(Object infoCityCode) {
                this.infoCityCode = infoCityCode;
            }

            public String getInfoCityName() {
                return infoCityName;
            }

            public void setInfoCityName(String infoCityName) {
                this.infoCityName = infoCityName;
            }

            public Object getInfoCountyCode() {
                return infoCountyCode;
            }

            public void setInfoCountyCode(Object infoCountyCode) {
                this.infoCountyCode = infoCountyCode;
            }

            public Object getInfoCountyName() {
                return infoCountyName;
            }

            public void setInfoCountyName(Object infoCountyName) {
                this.infoCountyName = infoCountyName;
            }

            public String getInfoMobile() {
                return infoMobile;
            }

            public void setInfoMobile(String infoMobile) {
                this.infoMobile = infoMobile;
            }

            public String getInfoSuggest() {
                return infoSuggest;
            }

            public void setInfoSuggest(String infoSuggest) {
                this.infoSuggest = infoSuggest;
            }

            public Object getLoginIp() {
                return loginIp;
            }

            public void setLoginIp(Object loginIp) {
                this.loginIp = loginIp;
            }
        }
    }
}
