/*
 * A public-field holder of an int code, a message and a single string data value, with a fixed
 * serialVersionUID.
 */
package com.jalrivo.mirrorreality.bean;

public class StringCommonBean extends Bean {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;
    public String data;
}
