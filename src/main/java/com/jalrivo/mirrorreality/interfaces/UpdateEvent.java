package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event: the praise state of the article articleId changed to praise.
 */
public class UpdateEvent {
    private boolean praise;
    private int articleId;

    public UpdateEvent(boolean praise, int articleId) {
        this.praise = praise;
        this.articleId = articleId;
    }

    public boolean isPraise() {
        return praise;
    }

    public int getArticleId() {
        return articleId;
    }
}
