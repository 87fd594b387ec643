package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * Official tags a stylist can choose from.
 */
public class TeacherLabelBean extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
