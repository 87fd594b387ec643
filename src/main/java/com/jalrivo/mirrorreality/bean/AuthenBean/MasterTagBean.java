/*
 * A public-field holder pairing a numeric tag id with its tag text.
 */
package com.jalrivo.mirrorreality.bean.AuthenBean;

import com.jalrivo.mirrorreality.bean.Bean;

public class MasterTagBean extends Bean {
    public long masterTagId;
    public String tagContent;
}
