/*
 * Holds one page of stylists: the outer bean wraps one DataBean, whose content list holds one
 * ContentBean per stylist with id, avatar, nickname, gender code, level sort value, introduction
 * and price. It has the same seven fields as the ContentBean in TeacherSearchListEntity but is a
 * different type, so an item from one cannot be passed where the other is expected without copying
 * each field.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * One page of recommended stylists; infoGender is "1" male.
 */
public class TeacherSearchEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private int customerId;
            private String customerImg;
            private String customerNickName;
            /**
             * A String code, so compare it with equals; null and any other value match none of the
             * documented codes.
             */
            private String infoGender;
            /**
             * An int that defaults to 0 when unset, so 0 cannot be told apart from a missing
             * value.
             */
            private int levelSort;
            /**
             * Free text kept as given; it may be null.
             */
            private String masterIntroduction;
            /**
             * Kept as a String, not a number, so any arithmetic or sorting by price needs parsing
             * first, and parsing can fail on a null or non-numeric value.
             */
            private String serverPrice;

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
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
        }
    }
}
