/*
 * Public fields for one region entry holding an id, name, level string and its CityBean list.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class ProvinceBean extends Bean {
    public int id;
    public String name;
    public String level;
    public List<CityBean> regionList;
}
