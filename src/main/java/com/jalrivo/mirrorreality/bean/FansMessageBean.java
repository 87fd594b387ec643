/*
 * Holds one message shown to a user, where messageId is numeric and createTime keeps a text
 * timestamp such as "2018-09-06 11:26:33".
 */
package com.jalrivo.mirrorreality.bean;

public class FansMessageBean extends Bean {
    public int messageId;
    public String createTime;
    public String messageText;
    public String customerNickname;

    public String producerCustomerId;

    /**
     * Kept as text; the sample key messageType does not match this field name.
     */
    public String type;

    /**
     * customerImg :
     * customerNickname :
     * messageId : 9
     * messageText : hahahhhhhahahahahahaahhhha
     * createTime : 2018-09-06 11:26:33
     * messageType : 1
     * producerCustomerId : 120
     */


    public String customerImg;
}
