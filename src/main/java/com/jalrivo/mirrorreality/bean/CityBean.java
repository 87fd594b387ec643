/*
 * One city record, whose regionList holds nested CountyBean entries.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

/**
 * 城市
 */
public class CityBean extends Bean {

    public int id;
    public int parentId;
    public String name;
    public String level;
    public List<CountyBean> regionList;
}
