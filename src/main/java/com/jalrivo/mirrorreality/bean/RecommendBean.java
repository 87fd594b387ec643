/*
 * Public fields for one recommended article with its counts, flags, paged comments and a comment
 * string.
 */
package com.jalrivo.mirrorreality.bean;

public class RecommendBean extends Bean {
    public String articleTitle;
    public String postTime;
    public int articleId;
    public PagingBean articleCommentPge;
    public int collectCount;
    public int likeCount;
    public String articleCover;
    public String articleContent;
    public boolean isCollect;
    public boolean isLike;
    public String articleAssistantTitle;
    public String comment;
}
