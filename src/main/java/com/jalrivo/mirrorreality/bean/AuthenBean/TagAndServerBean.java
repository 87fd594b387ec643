/*
 * Links one customer id, a String here, to a list of MasterTagBean entries and a list of
 * MasterServerBean entries. Every accessor stores or returns the reference unchanged.
 */
package com.jalrivo.mirrorreality.bean.AuthenBean;

import com.jalrivo.mirrorreality.bean.Bean;

import java.util.List;

public class TagAndServerBean extends Bean {
    private String customerId;
    /**
     * Both lists stay null until set, so callers must check for null before iterating them.
     */
    private List<MasterTagBean> masterTagList;
    private List<MasterServerBean> serverList;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setMasterTagList(List<MasterTagBean> masterTagList) {
        this.masterTagList = masterTagList;
    }

    public List<MasterTagBean> getMasterTagList() {
        return masterTagList;
    }

    public void setServerList(List<MasterServerBean> serverList) {
        this.serverList = serverList;
    }

    public List<MasterServerBean> getServerList() {
        return serverList;
    }
}
