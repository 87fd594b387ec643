/*
 * Holds matching services as a bare list under data, each pairing an int id with an image address.
 * A null list means no data was set, and nothing else about a service is carried here.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * Matching services shown as banner cards on the matcher screen.
 */
public class SeverMatchingBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that defaults to 0 when absent, so 0 is not a usable id.
         */
        private int serverMatchingId;
        private String serverMatchingImg;

        public int getServerMatchingId() {
            return serverMatchingId;
        }

        public void setServerMatchingId(int serverMatchingId) {
            this.serverMatchingId = serverMatchingId;
        }

        public String getServerMatchingImg() {
            return serverMatchingImg;
        }

        public void setServerMatchingImg(String serverMatchingImg) {
            this.serverMatchingImg = serverMatchingImg;
        }
    }
}
