/*
 * Pairs a "load more" label with the top-level comment it belongs to, both declared non-null.
 */
package com.jalrivo.mirrorreality.bean;

import androidx.annotation.NonNull;

public class LoadMoreBean {

    @NonNull
    public String text;
    @NonNull
   public  FirstCommentBean firstComment;

    public LoadMoreBean(@NonNull String text, @NonNull FirstCommentBean firstComment) {
        this.text = text;
        this.firstComment = firstComment;
    }

}
