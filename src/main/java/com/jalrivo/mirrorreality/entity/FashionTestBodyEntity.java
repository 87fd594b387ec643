/*
 * A mutable card record that its four-argument constructor fills completely. Every field also has
 * a setter, so the checked flag and the other values can change after construction.
 */
package com.jalrivo.mirrorreality.entity;

/**
 * A body-shape card of the fashion test page (built locally, not parsed).
 */
public class FashionTestBodyEntity {

    private String name;
    private String describe;
    /**
     * Stored exactly as given; nothing here checks that it refers to anything.
     */
    private int resource;
    private boolean checked;

    /**
     * There is no no-argument constructor, so every card needs all four values when it is created.
     */
    public FashionTestBodyEntity(String name, String describe, int resource, boolean checked) {
        this.name = name;
        this.describe = describe;
        this.resource = resource;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
