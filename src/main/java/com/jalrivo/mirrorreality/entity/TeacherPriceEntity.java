/*
 * A stylist's services sit directly under data, one DataBean per service. Each entry holds the id,
 * name, info, normal price, active price and paid count, plus a checked flag that only the client
 * sets. Because the flag lives on each entry, the page's choice is held inside this list rather
 * than in a separate index.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The services a stylist sells, with prices.
 */
public class TeacherPriceEntity extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int serverId;
        private String serverName;
        private String serverInfo;
        /**
         * Both prices are text and this class does not choose which one to show. Each must be
         * parsed before amounts are compared.
         */
        private String serverPrice;
        private String serverActivePrice;
        /**
         * The paid count is an int, so it reads as 0 when missing.
         */
        private int serverPayCount;
        /**
         * Not sent by the server: the service picked on the page.
         */
        private boolean checked;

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

        public String getServerInfo() {
            return serverInfo;
        }

        public void setServerInfo(String serverInfo) {
            this.serverInfo = serverInfo;
        }

        public String getServerPrice() {
            return serverPrice;
        }

        public void setServerPrice(String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public String getServerActivePrice() {
            return serverActivePrice;
        }

        public void setServerActivePrice(String serverActivePrice) {
            this.serverActivePrice = serverActivePrice;
        }

        public int getServerPayCount() {
            return serverPayCount;
        }

        public void setServerPayCount(int serverPayCount) {
            this.serverPayCount = serverPayCount;
        }

        /**
         * The flag starts false on every new entry because no sender sets it. This class keeps no
         * rule on how many entries of the list are checked at once.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
