/*
 * Holds one body-measurement record, keeping its measurements as decimal strings such as "190.00"
 * rather than numbers.
 */
package com.jalrivo.mirrorreality.bean;

public class LastRecordBean extends Bean {

    /**
     * measureId : 8108
     * hipCircumference : 190.00
     * waistline : 95.00
     * createTime : 2018-06-09 15:55:08
     * chestCircumference : 90.00
     * measureType : 1
     */

    public int measureId;
    public String hipCircumference;
    public String waistline;
    public String createTime;
    public String chestCircumference;
    public String measureType;
}
