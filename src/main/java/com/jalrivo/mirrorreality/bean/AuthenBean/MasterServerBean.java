/*
 * A public-field holder pairing a numeric server id with an image string and a name.
 */
package com.jalrivo.mirrorreality.bean.AuthenBean;

import com.jalrivo.mirrorreality.bean.Bean;

public class MasterServerBean extends Bean {
    public long serverId;
    public String serverImg;
    public String serverName;
}
