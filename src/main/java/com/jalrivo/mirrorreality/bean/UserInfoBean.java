/*
 * Account-level user data holding name, password, follow type, level and sort values. It also
 * holds counters for follows, fans, posts, articles, orders and rank, the measure and master
 * flags, and a nested UserInfo.
 */
package com.jalrivo.mirrorreality.bean;

public class UserInfoBean extends Bean {
    public int customerId;

    public String customerName;
    public String customerPassword;


    public String followType;
    public int customerLevel;
    public String levelName;

    public int followCount;
    public int fansCount;
    public int postCount;
    public int articlePublishCount;
    public int articleCollectCount;
    public int articleLikeCount;
    public int customerArticleLikeCount;
    public int serverOrderCount;
    public int rank;
    public int levelSort;

    public boolean ifUserMeasure;
    public boolean ifMaster;

    public UserInfo customerInfo;
}
