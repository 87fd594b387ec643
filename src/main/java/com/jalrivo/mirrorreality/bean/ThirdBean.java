/*
 * A public-field holder of a numeric id, a name and a topic string.
 */
package com.jalrivo.mirrorreality.bean;

public class ThirdBean extends Bean {
    public int thirdId;
    public String thirdName;
    public String thirdTopic;
}
