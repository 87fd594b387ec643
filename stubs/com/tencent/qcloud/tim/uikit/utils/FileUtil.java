// Stand-in for TUIKit (Tencent IM UI kit): the kit's folders for received files and images.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {

    /** Makes the kit's folders under the app's files folder (nothing before TUIKit.init). */
    public static void initPath() {
        Context context = TUIKit.getAppContext();
        if (context != null) {
            new File(context.getFilesDir(), "tuikit/image").mkdirs();
            new File(context.getFilesDir(), "tuikit/file").mkdirs();
        }
    }
}
