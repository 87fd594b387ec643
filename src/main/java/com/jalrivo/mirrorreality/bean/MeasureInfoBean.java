/*
 * Public fields for one measurement record: id, name, customer id, integer height and gender.
 */
package com.jalrivo.mirrorreality.bean;

public class MeasureInfoBean extends Bean{

    public int measureId;
    public String measureName;
    public int customerId;

    public int height;

    public String gender;
}
