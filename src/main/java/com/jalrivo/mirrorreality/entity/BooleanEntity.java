package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * An answer whose data is a flag (e.g. a post is liked after the like call).
 */
public class BooleanEntity extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
