/*
 * Code, message, success flag and data. The code is a boxed Integer, so it can be null.
 */
package com.jalrivo.mirrorreality.bean;

import com.jalrivo.mirrorreality.util.T;

public class ResultBean {

    public Integer code;
    public T data;
    public String message;
    public boolean success;
}
