/*
 * Services sit directly under data as a list of DataBean, with no content wrapper. Each entry is a
 * name plus two URL strings, one outer and one inner.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The services shown on the discover page.
 */
public class ServiceListEntity extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String serverName;
        /**
         * The two URLs are independent strings. This class does not choose which one is opened or
         * used as a fallback.
         */
        private String serverOuterUrl;
        private String serverInnerUrl;

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getServerOuterUrl() {
            return serverOuterUrl;
        }

        public void setServerOuterUrl(String serverOuterUrl) {
            this.serverOuterUrl = serverOuterUrl;
        }

        public String getServerInnerUrl() {
            return serverInnerUrl;
        }

        public void setServerInnerUrl(String serverInnerUrl) {
            this.serverInnerUrl = serverInnerUrl;
        }
    }
}
