/*
 * Groups a paged message list with four boolean status flags and four counters, all as public
 * fields with no logic.
 */
package com.jalrivo.mirrorreality.bean;

public class MessageWithStateBean extends Bean{

    public PagingBean customerCommonMessageVoPage;
    public boolean ifCollectStatus;
    public boolean ifCommentStatus;
    public boolean ifFansStatus;
    public boolean ifPostCommentStatus;
    public int systemMessageCount;
    public int postCommentCount;
    public int likeCount;
    public int fansCount;
}
