/*
 * Extends BaseBean with one public data field of the type chosen by the caller.
 */
package com.jalrivo.mirrorreality.bean;

public class Result<T> extends BaseBean{
    public T data;
}
