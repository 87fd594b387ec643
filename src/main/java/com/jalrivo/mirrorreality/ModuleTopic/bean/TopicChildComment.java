/*
 * Holds one second-level reply under a topic comment as public fields: author, avatar, text,
 * creation time, the comment id and its parent comment id, a reply id, a master flag, a level sort
 * and a level name. The constructor fills those eleven values. replyCommentSon, focusOrNot and
 * replyNickname keep Java defaults (false or null), and page starts at 1, all for callers to
 * assign afterwards.
 */
package com.jalrivo.mirrorreality.ModuleTopic.bean;

import androidx.annotation.NonNull;

/**
 * topic 二级评论
 */
public class TopicChildComment  {

    @NonNull
    public boolean replyCommentSon;

    @NonNull
    public String focusOrNot;
    @NonNull
    public int page=1;

    @NonNull
    public String replyNickname;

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
    public long postCommentId;

    @NonNull
    public long parentCommentId;

    @NonNull
    public int replyId;

    @NonNull
    public boolean ifMaster;

    @NonNull
    public int levelSort;

    @NonNull
    public String levelName;

    public TopicChildComment(@NonNull String comment, @NonNull String customerImg,
                             @NonNull String customerNickname, @NonNull long customerId,
                             @NonNull String createTime, @NonNull long postCommentId,
                             @NonNull long parentCommentId, @NonNull int replyId, @NonNull boolean ifMaster,
                             @NonNull int levelSort, @NonNull String levelName) {
        this.comment = comment;
        this.customerImg = customerImg;
        this.customerNickname = customerNickname;
        this.customerId = customerId;
        this.createTime = createTime;
        this.postCommentId = postCommentId;
        this.parentCommentId = parentCommentId;
        this.replyId = replyId;
        this.ifMaster=ifMaster;
        this.levelSort=levelSort;
        this.levelName=levelName;
    }
}
