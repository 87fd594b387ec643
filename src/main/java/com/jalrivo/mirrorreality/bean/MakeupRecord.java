/*
 * Holds a full measure record and a quick measure record; either may be null.
 */
package com.jalrivo.mirrorreality.bean;

public class MakeupRecord extends Bean {
    public MeasureInfo measureRecord;
	public MeasureInfo measureQuickRecord;
}
