/*
 * One convert entry: an int id and int points, plus a string name and a string image.
 */
package com.jalrivo.mirrorreality.bean;

public class ExchangeBean extends Bean {

    public int convertId;
    public String convertName;
    public String convertImg;
    public int convertPoint;
}
