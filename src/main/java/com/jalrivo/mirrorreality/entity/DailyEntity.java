/*
 * A response holder for the daily recommendation cards: data wraps a list of cards. Each card
 * holds an article id, a list of image strings, a praise flag, a customer's id, nickname and
 * image, a follow-state string and a nested IfMasterVoBean. Every class only stores values through
 * getters and setters. Primitive fields read 0 or false when absent, while object fields,
 * including both lists and ifMasterVo, stay null.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The daily outfit recommendation cards.
 */
public class DailyEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; check it before iterating.
         */
        private List<RecommendEverydayVoListBean> recommendEverydayVoList;

        public List<RecommendEverydayVoListBean> getRecommendEverydayVoList() {
            return recommendEverydayVoList;
        }

        public void setRecommendEverydayVoList(List<RecommendEverydayVoListBean> recommendEverydayVoList) {
            this.recommendEverydayVoList = recommendEverydayVoList;
        }

        public static class RecommendEverydayVoListBean {

            private int articleId;
            /**
             * May be null or empty, so code that shows the first image must check the size first.
             */
            private List<String> imgArray;
            /**
             * setPraise changes only this object's copy of the flag.
             */
            private boolean praise;
            private int customerId;
            private String customerNickname;
            private String customerImg;
            /**
             * The follow state is a string, not a boolean, and nothing here lists its allowed
             * values.
             */
            private String focusOrNot;
            /**
             * Null when absent, so getIfMasterVo().isIfMaster() needs a null check first.
             */
            private IfMasterVoBean ifMasterVo;

            public int getArticleId() {
                return articleId;
            }

            public void setArticleId(int articleId) {
                this.articleId = articleId;
            }

            public List<String> getImgArray() {
                return imgArray;
            }

            public void setImgArray(List<String> imgArray) {
                this.imgArray = imgArray;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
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

            public String getFocusOrNot() {
                return focusOrNot;
            }

            public void setFocusOrNot(String focusOrNot) {
                this.focusOrNot = focusOrNot;
            }

            public IfMasterVoBean getIfMasterVo() {
                return ifMasterVo;
            }

            public void setIfMasterVo(IfMasterVoBean ifMasterVo) {
                this.ifMasterVo = ifMasterVo;
            }

            public static class IfMasterVoBean {

                private boolean ifMaster;
                /**
                 * A primitive int, so 0 when absent.
                 */
                private int levelSort;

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
            }
        }
    }
}
