/*
 * Holds the status fields shared by every reply. Each subclass adds a data field typed for its own
 * reply, so there is one class per reply shape.
 */
package com.jalrivo.mirrorreality.bean;

/**
 * Reply envelope {"code":0,"success":true,"message":"","data":...}. Subclasses add data in the
 * shape of their reply.
 */
public class BaseBean {

    /**
     * Primitive fields, so a new instance has code 0 and success false until they are set.
     */
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
