/*
 * Search terms sit directly under data as a list of strings, with no paging wrapper. The list is
 * null until set and is returned without a copy.
 */
package com.jalrivo.mirrorreality.entity;

import com.jalrivo.mirrorreality.bean.BaseBean;

import java.util.List;

/**
 * The user's search history, newest first.
 */
public class SearchHistoryEntity extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
