/*
 * Public id and name pair for one region.
 */
package com.jalrivo.mirrorreality.bean;

public class RegionBean extends Bean {
    public int id;
    public String name;
}
