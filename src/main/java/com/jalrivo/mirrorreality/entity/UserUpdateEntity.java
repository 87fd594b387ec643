/*
 * Holds a user record in the same shape as UserEntity: the entity carries one DataBean, which
 * holds account fields, counters, status strings and one nested CustomerInfoBean. Each member is a
 * private field with a public getter and setter that only read or write it, so nothing here
 * validates, converts or derives values. Compared with UserEntity, its DataBean drops modifiedTime
 * and delTime, adds the ifNew flag, and types weChatShowName, aliShowName and infoSuggest as
 * Object rather than String. The two entities share no nested types, so values move between them
 * only field by field.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * Declares only the data payload on top of BaseBean; no BaseBean member is used or overridden
 * here.
 */
public class UserUpdateEntity extends BaseBean {

    /**
     * Null until setData runs; getData hands back the stored reference, so a caller must
     * null-check it and sees later changes made through any other holder.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, built on its own and attached through setData; it is a separate type
     * from UserEntity.DataBean, so one cannot be assigned to the other.
     */
    public static class DataBean {

        /**
         * Primitive fields default to 0 or false, so an unset value reads the same as an explicit
         * zero or false.
         */
        private int customerId;
        private String customerName;
        /**
         * Both show names are untyped Object here, unlike the String fields in UserEntity, so
         * copying them across needs an instanceof check and a cast.
         */
        private Object weChatShowName;
        private Object aliShowName;
        private boolean ifMaster;
        /**
         * Object-typed fields accept any value and start as null; a reader must check the runtime
         * type before casting.
         */
        private Object masterId;
        private Object rank;
        private Object levelSort;
        private Object levelName;
        private String customerPassword;
        /**
         * Times are raw Strings, never parsed here; this DataBean has no modifiedTime or delTime,
         * so those values from UserEntity have nowhere to go.
         */
        private String createTime;
        private String loginTime;
        /**
         * Only nested structure in this DataBean, null until set and returned by reference rather
         * than copied.
         */
        private CustomerInfoBean customerInfo;
        private boolean ifUserMeasure;
        /**
         * Independent int counters with no lower bound; nothing here keeps them consistent with
         * each other.
         */
        private int followCount;
        private int fansCount;
        private int articleLikeCount;
        private int articleCollectCount;
        private int customerArticleLikeCount;
        private int articlePublishCount;
        private Object followType;
        /**
         * Flag-like values here are Strings, so checks compare text and must allow null, unlike
         * the boolean flags.
         */
        private String ifBlack;
        private String privacyStatus;
        private String adolescentModel;
        private String customerStatus;
        private Object bannedReason;
        private Object bannedFinishTime;
        /**
         * Present only in this DataBean; it starts false, so a record whose value was never set
         * reads as not new.
         */
        private boolean ifNew;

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

        public Object getWeChatShowName() {
            return weChatShowName;
        }

        public void setWeChatShowName(Object weChatShowName) {
            this.weChatShowName = weChatShowName;
        }

        public Object getAliShowName() {
            return aliShowName;
        }

        public void setAliShowName(Object aliShowName) {
            this.aliShowName = aliShowName;
        }

        /**
         * By JavaBean naming this exposes the property ifMaster, keeping the if prefix; renaming
         * it changes the property name used by reflection-based mapping.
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
         * Stores the reference as given, null included, with no copy made.
         */
        public void setCustomerInfo(CustomerInfoBean customerInfo) {
            this.customerInfo = customerInfo;
        }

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
         * Exposes the property ifNew under the same naming rule as isIfMaster.
         */
        public boolean isIfNew() {
            return ifNew;
        }

        public void setIfNew(boolean ifNew) {
            this.ifNew = ifNew;
        }

        /**
         * Static nested type separate from UserEntity.DataBean.CustomerInfoBean, so only instances
         * of this class fit setCustomerInfo here.
         */
        public static class CustomerInfoBean {

            private int customerInfoId;
            /**
             * Stored apart from DataBean.customerId; nothing here keeps the two equal.
             */
            private int customerId;
            private String customerNickName;
            private String customerImg;
            private String infoIdNumber;
            /**
             * Plain int starting at 0, with no bound and no tie to the DataBean counters.
             */
            private int userRecordCount;
            private String infoGender;
            private String infoBirthday;
            /**
             * Region codes are untyped Object while province and city names are Strings;
             * infoCountyName is also Object and needs a cast before use as text.
             */
            private Object infoProvinceCode;
            private String infoProvinceName;
            private Object infoCityCode;
            private String infoCityName;
            private Object infoCountyCode;
            private Object infoCountyName;
            private String infoMobile;
            /**
             * Typed Object here but String in UserEntity, so moving the value between the two
             * needs a check and a cast.
             */
            private Object infoSuggest;
            /**
             * Untyped, so its content depends entirely on what the setter received.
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

            public Object getInfoSuggest() {
                return infoSuggest;
            }

            public void setInfoSuggest(Object infoSuggest) {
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
