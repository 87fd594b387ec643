/*
 * A response holder whose data is a list of banners. Each banner carries an int id, a name, a
 * picture URL, a link and a type string. Both classes only store values through getters and
 * setters.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * Banners of the home and discover pages.
 */
public class BannerEntity extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive int, so a banner whose id was never set reads 0 rather than null.
         */
        private int bannerId;
        private String bannerName;
        private String bannerPicUrl;
        private String bannerLink;
        /**
         * Only banners of type "1" respond to a tap.
         */
        private String bannerType;

        public int getBannerId() {
            return bannerId;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public String getBannerPicUrl() {
            return bannerPicUrl;
        }

        public void setBannerPicUrl(String bannerPicUrl) {
            this.bannerPicUrl = bannerPicUrl;
        }

        public String getBannerLink() {
            return bannerLink;
        }

        public void setBannerLink(String bannerLink) {
            this.bannerLink = bannerLink;
        }

        public String getBannerType() {
            return bannerType;
        }

        /**
         * Compare with "1".equals(getBannerType()) so that a null type simply reads as not
         * tappable instead of throwing.
         */
        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }
    }
}
