package com.jalrivo.mirrorreality.bean;

/**
 * Reply whose data is a yes/no answer, e.g. whether to show the activity pop-up.
 */
public class CheckBean extends BaseBean {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
