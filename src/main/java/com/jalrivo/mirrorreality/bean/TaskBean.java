/*
 * A public-field record of one task: id, title, content, counts, points, status text and
 * getStatus.
 */
package com.jalrivo.mirrorreality.bean;

public class TaskBean extends Bean {
    public int taskId;
    public String taskTitle;
    public String taskContent;
    public int taskCount;
    public int taskPoint;
    public int taskFinishCount;

    public String taskStatus;
    /**
     * getStatus is a String field, not a method.
     */
    public String getStatus;
}
