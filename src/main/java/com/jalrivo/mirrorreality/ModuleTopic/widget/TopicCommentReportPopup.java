package com.jalrivo.mirrorreality.ModuleTopic.widget;

import android.content.Context;

/**
 * Report reasons for a comment under a topic post: the same list as a post's, bound by the caller
 * through getMenuView.
 */
public class TopicCommentReportPopup extends TopicReportPopup {

    public TopicCommentReportPopup(Context context) {
        super(context);
    }
}
