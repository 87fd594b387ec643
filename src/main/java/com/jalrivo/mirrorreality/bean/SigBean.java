package com.jalrivo.mirrorreality.bean;

/**
 * Reply carrying the signature for signing in to the IM service.
 */
public class SigBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
