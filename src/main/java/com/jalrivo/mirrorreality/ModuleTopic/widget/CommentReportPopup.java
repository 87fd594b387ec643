package com.jalrivo.mirrorreality.ModuleTopic.widget;

import android.content.Context;

/**
 * Report reasons for a topic comment: the same list as a post's, bound by the caller through
 * getMenuView.
 */
public class CommentReportPopup extends TopicReportPopup {

    public CommentReportPopup(Context context) {
        super(context);
    }
}
