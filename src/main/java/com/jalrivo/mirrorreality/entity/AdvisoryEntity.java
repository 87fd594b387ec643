/*
 * A response holder for one stylist's consult settings. data wraps the price, a status string and
 * a list of service entries, each a name with an on/off flag. All three levels only store values
 * through getters and setters, with no checks or conversions.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * A stylist's consult settings: price, on/off status and the service types offered.
 */
public class AdvisoryEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as a String, so any arithmetic needs parsing first, and a null or non-numeric value
         * must be handled at that point.
         */
        private String serverPrice;
        /**
         * "1" when the stylist accepts consults.
         */
        private String serverStatus;
        /**
         * Null until set; an empty list means no service entries.
         */
        private List<ServerListBean> serverList;

        public String getServerPrice() {
            return serverPrice;
        }

        public void setServerPrice(String serverPrice) {
            this.serverPrice = serverPrice;
        }

        public String getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(String serverStatus) {
            this.serverStatus = serverStatus;
        }

        public List<ServerListBean> getServerList() {
            return serverList;
        }

        public void setServerList(List<ServerListBean> serverList) {
            this.serverList = serverList;
        }

        public static class ServerListBean {

            private String serverName;
            /**
             * Defaults to false until set. Its accessors are isIfOpen and setIfOpen under the bean
             * naming for a boolean field.
             */
            private boolean ifOpen;

            public String getServerName() {
                return serverName;
            }

            public void setServerName(String serverName) {
                this.serverName = serverName;
            }

            public boolean isIfOpen() {
                return ifOpen;
            }

            public void setIfOpen(boolean ifOpen) {
                this.ifOpen = ifOpen;
            }
        }
    }
}
