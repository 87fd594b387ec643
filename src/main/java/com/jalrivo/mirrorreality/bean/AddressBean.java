/*
 * Plain serializable holder for one address record, with public fields and no behaviour.
 */
package com.jalrivo.mirrorreality.bean;

/**
 * 地址
 */
public class AddressBean extends Bean {

    public long addressId;
    public long customerId;
    public String addressInfo;
    public String infoName;
    public String infoMobile;
    public String addressDetail;
    public String defaultStatus;

}
