/*
 * A flat public-field profile holding image, gender, birthday, mobile, location codes and names,
 * and level data. It also holds counters for fans, likes, points and measurement records. Unset
 * ints read 0 and unset strings read null.
 */
package com.jalrivo.mirrorreality.bean;

public class UserInfo extends Bean {
    public int customerId;
    public int fansCount;
    public String customerImg;
    public String infoGender;
    public String infoBirthday;
    public String infoMobile;
    public String customerNickName;
    public String infoIdNumber;
    public String levelName;
    public String levelTime;
    public String infoCityName;
    public String infoProvinceName;
    public String infoCity;
    public String infoCounty;
    public String infoProvince;
    public String infoSuggest;

    public int measureRecord;
    public int userRecordCount;
    public int infoPointSum;
    public int levelId;
    public int articleLikeCount;
    public int customerArticleLikeCount;

    public int measureCount;
}
