package com.jalrivo.mirrorreality.entity;

/**
 * One image page of a daily card; isPost is 1 on the images of the last card.
 */
public class HomeCardImageEntity {

    private String url;
    private int isPost;

    public HomeCardImageEntity(String url, int isPost) {
        this.url = url;
        this.isPost = isPost;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsPost() {
        return isPost;
    }

    public void setIsPost(int isPost) {
        this.isPost = isPost;
    }
}
