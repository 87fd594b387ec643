/*
 * Holds one customer's introduction text, a list of picture strings and a work-year string, keyed
 * by a String customer id. Each setter stores its argument as given, without checks, and each
 * getter returns that value, or null if it was never set.
 */
package com.jalrivo.mirrorreality.bean.AuthenBean;

import com.jalrivo.mirrorreality.bean.Bean;

import java.util.List;

public class AptitudeInfoBean extends Bean {
    private String customerId;
    private String masterIntroduction;
    /**
     * The list is kept by reference, so later changes the caller makes to it show through the
     * getter.
     */
    private List<String> masterWorkRevealPic;
    private String masterWorkYear;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setMasterIntroduction(String masterIntroduction) {
        this.masterIntroduction = masterIntroduction;
    }

    public String getMasterIntroduction() {
        return masterIntroduction;
    }

    public void setMasterWorkRevealPic(List<String> masterWorkRevealPic) {
        this.masterWorkRevealPic = masterWorkRevealPic;
    }

    public List<String> getMasterWorkRevealPic() {
        return masterWorkRevealPic;
    }

    public void setMasterWorkYear(String masterWorkYear) {
        this.masterWorkYear = masterWorkYear;
    }

    public String getMasterWorkYear() {
        return masterWorkYear;
    }
}
