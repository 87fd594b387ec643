/*
 * A three-argument constructor sets the name, an int resource and a checked flag, and a setter for
 * each lets them change later.
 */
package com.jalrivo.mirrorreality.entity;

/**
 * A style card of the fashion test page (built locally, not parsed).
 */
public class FashionTestStyleEntity {

    private String name;
    private int resource;
    private boolean checked;

    public FashionTestStyleEntity(String name, int resource, boolean checked) {
        this.name = name;
        this.resource = resource;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * A plain setter: checking one card leaves the others unchanged, so single choice must be kept
     * by the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
