/*
 * Holds stylist levels as a bare list directly under data, with no page wrapper, each pairing a
 * numeric masterLevelId with a display levelName. A null list means no data was set.
 */
package com.jalrivo.mirrorreality.beta1_0_0.bean;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * Stylist levels to match against.
 */
public class LevelBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int that defaults to 0 when unset, so 0 cannot be told apart from a missing id.
         */
        private int masterLevelId;
        private String levelName;

        public int getMasterLevelId() {
            return masterLevelId;
        }

        public void setMasterLevelId(int masterLevelId) {
            this.masterLevelId = masterLevelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}
