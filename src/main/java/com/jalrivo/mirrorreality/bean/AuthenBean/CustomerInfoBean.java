/*
 * Carries a customer's profile: nickname, height, weight, birthday and gender strings, and a list
 * of picture strings. Every accessor is a plain get or set except getInfoGender, which supplies a
 * default value.
 */
package com.jalrivo.mirrorreality.bean.AuthenBean;

import com.jalrivo.mirrorreality.bean.Bean;

import java.util.List;

public class CustomerInfoBean extends Bean {
    /**
     * The id is a long here, unlike the String id in AptitudeInfoBean; it reads 0 until set, as
     * height and weight read 0.0.
     */
    private long customerId;
    private String customerNickName;
    private double height;
    private double weight;
    private String infoBirthday;
    private String infoGender;
    private List<String> masterSelfRevealPicList;

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerNickName(String customerNickName) {
        this.customerNickName = customerNickName;
    }

    public String getCustomerNickName() {
        return customerNickName;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getHeight() {
        return height;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }

    public void setInfoBirthday(String infoBirthday) {
        this.infoBirthday = infoBirthday;
    }

    public String getInfoBirthday() {
        return infoBirthday;
    }

    public void setInfoGender(String infoGender) {
        this.infoGender = infoGender;
    }

    /**
     * Returns "2" when no gender was set, so callers never get null from this getter. Any stored
     * value, including an empty string, is returned unchanged.
     */
    public String getInfoGender() {
        if (infoGender == null) {
            return "2";
        }
        return infoGender;
    }

    public void setMasterSelfRevealPicList(List<String> masterSelfRevealPicList) {
        this.masterSelfRevealPicList = masterSelfRevealPicList;
    }

    public List<String> getMasterSelfRevealPicList() {
        return masterSelfRevealPicList;
    }
}
