// Stand-in for MatchLoadingDialog, the matching-screen variant of the loading dialog: same spinner and text.
package com.mingle.widget;

import android.content.Context;

public class MatchLoadingDialog extends ShapeLoadingDialog {

    public MatchLoadingDialog(Context context, String text) {
        super(context, text);
    }
}
