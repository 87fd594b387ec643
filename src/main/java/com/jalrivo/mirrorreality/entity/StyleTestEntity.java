package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * Result of a body or style test: the report id and the shape or style found.
 */
public class StyleTestEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int measureId;
        private String text;

        public int getMeasureId() {
            return measureId;
        }

        public void setMeasureId(int measureId) {
            this.measureId = measureId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
