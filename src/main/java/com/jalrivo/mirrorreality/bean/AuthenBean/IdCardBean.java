/*
 * Groups a customer's identity details: a long customer id, an id code, a list of id picture
 * strings, a mobile number and a real name. Every accessor is a plain get or set with no checks.
 */
package com.jalrivo.mirrorreality.bean.AuthenBean;

import com.jalrivo.mirrorreality.bean.Bean;

import java.util.List;

public class IdCardBean extends Bean {
    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    private long customerId;
    private String masterIdCode;
    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<String> masterIdPicUrl;
    private String masterMobile;
    private String masterRealName;

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setMasterIdCode(String masterIdCode) {
        this.masterIdCode = masterIdCode;
    }

    public String getMasterIdCode() {
        return masterIdCode;
    }

    public List<String> getMasterIdPicUrl() {
        return masterIdPicUrl;
    }

    public void setMasterIdPicUrl(List<String> masterIdPicUrl) {
        this.masterIdPicUrl = masterIdPicUrl;
    }

    public void setMasterMobile(String masterMobile) {
        this.masterMobile = masterMobile;
    }

    public String getMasterMobile() {
        return masterMobile;
    }

    public void setMasterRealName(String masterRealName) {
        this.masterRealName = masterRealName;
    }

    public String getMasterRealName() {
        return masterRealName;
    }
}
