/*
 * Holds one article card: content, cover, id, praise count and flag, title, author id, image and
 * nickname, status and refusal reason, plus a public selection flag. Each private field has a
 * plain setter and getter pair, except image height, whose getter substitutes a default.
 * customerId is a String here while articleId is a long.
 */
package com.jalrivo.mirrorreality.bean;

public class PersonCard extends Bean{

    /**
     * Public and starts false; it has no accessors and is toggled directly.
     */
    public boolean isSelect = false;

    public void setArticleContent(String articleContent) {

        this.articleContent = articleContent;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleCover(String articleCover) {
        this.articleCover = articleCover;
    }

    public String getArticleCover() {
        return articleCover;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticlePraise(int articlePraise) {
        this.articlePraise = articlePraise;
    }

    public int getArticlePraise() {
        return articlePraise;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public void setCustomerNickname(String customerNickname) {
        this.customerNickname = customerNickname;
    }

    public String getCustomerNickname() {
        return customerNickname;
    }

    /**
     * The matching getter is named getPraise rather than isPraise, and the parameter isPraise only
     * feeds the praise field.
     */
    public void setPraise(boolean isPraise) {
        this.praise = isPraise;
    }

    public boolean getPraise() {
        return praise;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    /**
     * Reading writes the default back into imgHeight, so after the first read of 0 the field stays
     * 720. A later setImgHeight(0) is undone on the next read, so a height never reads back as 0;
     * negative values are returned unchanged.
     */
    public int getImgHeight() {
        // falls back to a default height when none was set
        if (imgHeight == 0){
            imgHeight = 720;
        }
        return imgHeight;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }

    public String getRefusalReason() {
        return refusalReason;
    }



    private String articleContent;
    private String articleCover;
    private long articleId;
    private int articlePraise;
    private String articleTitle;
    private String customerId;
    private String customerImg;
    private String customerNickname;
    private boolean praise;
    private int imgHeight;
    private String status;
    private String refusalReason;

}
