/*
 * Holds one comment's author and text. Every field, including the time field createTie, is a
 * string.
 */
package com.jalrivo.mirrorreality.bean;

/**
 * 文章详情评论
 */
public class CommentBean extends Bean {

    public String customerId;
    public String customerImg;
    public String customerNickname;
    public String comment;
    public String createTie;
}
