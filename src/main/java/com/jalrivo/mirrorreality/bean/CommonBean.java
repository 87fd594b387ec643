/*
 * Generic response wrapper holding a code, a success flag, a message and a data payload typed by
 * T.
 */
package com.jalrivo.mirrorreality.bean;

public class CommonBean<T> extends Bean {
    private static final long serialVersionUID = 1L;
    /**
     * code is an Integer and may be null, unlike success, which is primitive and defaults to
     * false.
     */
    public Integer code;
    public boolean success;
    public String message;
    public T data;
    @Override
    public String toString() {
        return "CommonBean{" +
                "code=" + code +
                "success" + success +

                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
