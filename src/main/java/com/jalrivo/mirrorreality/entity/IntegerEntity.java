package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * An answer whose data is a number (a report id, a stylist's customer id).
 */
public class IntegerEntity extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
