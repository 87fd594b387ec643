package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

/**
 * Answer to generating a report from a face record: data is the measureId, 0 when none was made.
 */
public class FaceCreateEntity extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
