/*
 * Holds one top-level comment with its author's image, nickname and id, plus time, follow state
 * and level info. The single constructor takes all ten values, so no instance exists without them,
 * yet the fields are public and can be reassigned afterwards. It does not extend Bean.
 */
package com.jalrivo.mirrorreality.bean;

import androidx.annotation.NonNull;

public class ParentComment {

    /**
     * Argument order matches the field order below; customerId and commentId are both long, so
     * swapping them still compiles.
     */
    public ParentComment(@NonNull String comment, @NonNull String customerImg, @NonNull String customerNickname, @NonNull long customerId, @NonNull String createTime, @NonNull long commentId, @NonNull String focusOrNot,@NonNull boolean ifMaster,
                         @NonNull int levelSort,@NonNull String levelName) {
        this.comment = comment;
        this.customerImg = customerImg;
        this.customerNickname = customerNickname;
        this.customerId = customerId;
        this.createTime = createTime;
        this.commentId = commentId;
        this.focusOrNot = focusOrNot;
        this.ifMaster = ifMaster;
        this.levelSort = levelSort;
        this.levelName = levelName;
    }



    @NonNull public String comment;
    @NonNull public String customerImg;
    @NonNull public String customerNickname;
    @NonNull public long customerId;
    @NonNull public String createTime;
    @NonNull public long commentId;
    @NonNull public String focusOrNot;
    @NonNull public boolean ifMaster;
    @NonNull public int levelSort;
    @NonNull public String levelName;




}
