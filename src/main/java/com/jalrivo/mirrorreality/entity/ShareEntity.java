/*
 * Pairs a caption with an icon id for one entry on the share screen. It is built directly rather
 * than filled by name, since it does not extend `BaseBean`.
 */
package com.jalrivo.mirrorreality.entity;

/**
 * 分享页面的图片和字符串
 */
public class ShareEntity {

    /**
     * 哪个resource的图标
     */
    private int resource;
    /**
     * 显示的字符串
     */
    private String string;

    /**
     * Takes the caption first and the icon id second, the reverse of the field order, so a swapped
     * call does not compile.
     */
    public ShareEntity(String string , int resource) {
        this.string = string;
        this.resource = resource;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
