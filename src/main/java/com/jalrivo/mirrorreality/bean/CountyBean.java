/*
 * One region record, used as the element type of CityBean.regionList.
 */
package com.jalrivo.mirrorreality.bean;

public class CountyBean extends Bean {

    public int id;
    public int parentId;
    public String level;
    public String name;
}
