/*
 * Wraps a list of UserRecord measurement entries.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class UserMeasureRecord extends Bean {
    public List<UserRecord> measureVoList;
}
