/*
 * Pairs a display text with the top-level comment content it belongs to; the constructor sets both
 * and they stay public for later change.
 */
package com.jalrivo.mirrorreality.ModuleTopic.bean;

import androidx.annotation.NonNull;

public class TopicLoadMoreBean   {
    @NonNull
    public String text;

    @NonNull
    public TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean firstComment;

    public TopicLoadMoreBean(@NonNull String text,
                             @NonNull TopicCommentBean.DataBean.FirstCommentPageBean.ContentBean firstComment) {
        this.text = text;
        this.firstComment=firstComment;
    }
}
