/*
 * Groups the TaskBean list with the level id it belongs to.
 */
package com.jalrivo.mirrorreality.bean;

import java.util.List;

public class VipTaskBean extends Bean {
    public int levelId;
    public List<TaskBean> taskVoList;
}
