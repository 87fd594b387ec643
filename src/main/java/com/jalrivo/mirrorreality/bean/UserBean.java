/*
 * A logged-in user's identity fields and flags, plus a nested UserInfo profile.
 */
package com.jalrivo.mirrorreality.bean;

public class UserBean extends Bean {
    public int customerId;
    public String mobileCode;
    public String customerName;
    public String customerNickName;

    public boolean ifNew;
    public boolean ifUserMeasure;

    public UserInfo customerInfo;
}
