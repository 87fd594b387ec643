/*
 * Public fields for one payment record: times, customer id, amount as a double, codes, mode,
 * status and content.
 */
package com.jalrivo.mirrorreality.bean;

public class OrderBean extends Bean {

    public String receivableTime;
    public String payTime;
    public long customerId;
    public double payMoney;
    public String receivableId;
    public String receivableCode;
    public String payMode;
    public String payStatus;
    public String receivableContent;

}
