/*
 * Holds a company's name and url string as two public fields.
 */
package com.jalrivo.mirrorreality.bean;

/**
 * 可以使用的公司信息
 */
public class CompanyBean extends Bean {

    public String name;
    public String url;
}
