/*
 * The result of a collect toggle is carried in one DataBean under data: whether the stylist is now
 * collected, and the collect count.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * Answer to collecting or uncollecting a stylist.
 */
public class StartMasterEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * ifStar and starCount are independent fields that default to false and 0. Nothing here
         * keeps the count in step with the flag.
         */
        private boolean ifStar;
        private int starCount;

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
    }
}
