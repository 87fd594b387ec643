/*
 * Holds one points entry: when it was created, a status code, the entry id, the point amount and a
 * detail code, all as public fields.
 */
package com.jalrivo.mirrorreality.bean;

public class GrainBean extends Bean {

    /**
     * createTime : 2018-09-06 16:13:21
     * status : 1
     * pointId : 6
     * point : 50
     * pointDetail : 1
     */

    public String createTime;
    public String status;
    public int pointId;
    public int point;
    public String pointDetail;
}
