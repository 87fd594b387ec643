/*
 * One person's measurement record: ids, name, gender, status, child type, count, height and
 * weight.
 */
package com.jalrivo.mirrorreality.bean;

public class UserRecord extends Bean {
    /**
     * Starts false for each new record, so no record is marked selected until code sets it.
     */
    public boolean isSelect = false;

    public int userMeasureId;
    public int customerId;
    public String userName;
    public String gender;
    public String status;
    public String childType;

    public int measureCount;

    public double height;
    public double weight;
}
