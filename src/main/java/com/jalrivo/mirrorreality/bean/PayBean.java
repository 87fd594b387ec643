/*
 * Carries the seven string values of a payment request. toString prints them all on one line, each
 * quoted, starting with packageStr rather than following declaration order.
 */
package com.jalrivo.mirrorreality.bean;

public class PayBean extends Bean {
    public String appid;

    @Override
    public String toString() {
        return "WXPay{" +
            "packageStr='" + packageStr + '\'' +
            ", appid='" + appid + '\'' +
            ", sign='" + sign + '\'' +
            ", partnerid='" + partnerid + '\'' +
            ", prepayid='" + prepayid + '\'' +
            ", noncestr='" + noncestr + '\'' +
            ", timestamp='" + timestamp + '\'' +
            '}';
    }

    public String sign;
    public String partnerid;
    public String packageStr;
    public String prepayid;
    public String timestamp;
    public String noncestr;
}
