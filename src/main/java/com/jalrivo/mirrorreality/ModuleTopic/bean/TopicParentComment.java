/*
 * Holds one top-level topic comment as public fields, all filled by the single constructor: author
 * identity and avatar, text, times, ids, master and level data, image urls, like count and state,
 * an own-comment flag and an authority list. TopicParentViewProvider reads these to bind a row,
 * and its like request writes praise and likeCount back in place. An instance is therefore mutable
 * state shared between the list and the network callback.
 */
package com.jalrivo.mirrorreality.ModuleTopic.bean;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * TopicParent 一级评论 bean
 */
public class TopicParentComment  {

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
    public boolean ifMaster;

    @NonNull
    public int levelSort;

    @NonNull
    public String levelName;

    @NonNull
    public String commentTime;

    /**
     * Null or empty means no image grid; otherwise the list is passed as is to the grid adapter
     * and the previewer.
     */
    @NonNull
    public List<String> commentUrl;

    @NonNull
    public long postCommentId;

    /**
     * Shown as the row's like count and replaced by the server's count after a like tap.
     */
    @NonNull
    public int likeCount;

    /**
     * Chooses the filled or empty like icon and is overwritten by the server's answer after a like
     * tap.
     */
    @NonNull
    public boolean praise;

    /**
     * True shows the author marker in the row.
     */
    @NonNull
    public boolean mySelf;

    @NonNull
    public List<String> authorityList;

    /**
     * 0 hides the level label in the row; any other value is shown as "Lv" plus the number.
     */
    @NonNull
    public int customerLevel;



    public TopicParentComment(@NonNull String comment, @NonNull String customerImg,
                              @NonNull String customerNickname, @NonNull long customerId,
                              @NonNull String createTime, @NonNull long commentId,
                              @NonNull boolean ifMaster, @NonNull int levelSort,
                              @NonNull String levelName, @NonNull String commentTime,
                              @NonNull List<String> commentUrl, @NonNull long postCommentId,
                              @NonNull int likeCount, boolean praise, List<String> authorityList,
                              boolean mySelf, @NonNull int customerLevel) {
        this.comment = comment;
        this.customerImg = customerImg;
        this.customerNickname = customerNickname;
        this.customerId = customerId;
        this.createTime = createTime;
        this.commentId = commentId;
        this.ifMaster = ifMaster;
        this.levelSort = levelSort;
        this.levelName = levelName;
        this.commentTime = commentTime;
        this.commentUrl = commentUrl;
        this.postCommentId = postCommentId;
        this.likeCount = likeCount;
        this.praise = praise;
        this.mySelf = mySelf;
        this.authorityList = authorityList;
        this.customerLevel = customerLevel;
    }

}
