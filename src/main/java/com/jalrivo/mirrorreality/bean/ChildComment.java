/*
 * Holds one reply under a parent comment. The single constructor sets every field except page,
 * which starts at 1 and is the only field with a default value.
 */
package com.jalrivo.mirrorreality.bean;

import androidx.annotation.NonNull;

public class ChildComment {
    @NonNull
    public int page = 1;
    @NonNull
    public String comment;
    @NonNull
    public String customerImg;
    @NonNull
    public String customerNickname;
    @NonNull
    public long customerId;
    @NonNull
    public String createTime;
    @NonNull
    public long commentId;
    @NonNull
    public long parentCommentId;
    @NonNull
    public int replyId;
    @NonNull
    public String replyNickname;
    @NonNull
    public boolean replyCommentSon;

    @NonNull
    public String focusOrNot;
    @NonNull
    public boolean ifMaster;
    @NonNull
    public int levelSort;
    @NonNull
    public String levelName;
    /**
     * Copies each argument into the field of the same name. Argument order matters because
     * adjacent parameters share types: for example, commentId and parentCommentId are both long,
     * so swapping them compiles but stores the wrong values.
     */
    public ChildComment(
            @NonNull String comment,
            @NonNull String customerImg,
            @NonNull String customerNickname,
            @NonNull long customerId,
            @NonNull String createTime,
            @NonNull long commentId,
            @NonNull long parentCommentId,
            @NonNull int replyId,
            @NonNull String replyNickname,
            @NonNull boolean replyCommentSon,
            @NonNull String focusOrNot,
            @NonNull boolean ifMaster,
            @NonNull int levelSort,
            @NonNull String levelName) {
        this.comment = comment;
        this.customerImg = customerImg;
        this.customerNickname = customerNickname;
        this.customerId = customerId;
        this.createTime = createTime;
        this.commentId = commentId;
        this.parentCommentId = parentCommentId;
        this.replyId = replyId;
        this.replyNickname = replyNickname;
        this.replyCommentSon = replyCommentSon;
        this.focusOrNot = focusOrNot;
        this.ifMaster = ifMaster;
        this.levelSort = levelSort;
        this.levelName = levelName;
    }
}
