package com.jalrivo.mirrorreality;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * WeChat app id. BottomPayPopup replaces it with the id the prepay answer names.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /** 图片保存目录 */
    public static final String DEFAULT_SAVE_IMAGE_PATH = "image";
    /** 配置缓存目录 */
    public static final String DEFAULT_SAVE_CONFIG_PATH = "config";

    /**
     * The folder for one kind of saved file, e.g. getDefaultPath(DEFAULT_SAVE_IMAGE_PATH). It lies
     * in the app's external files folder (its internal one when there is no external storage),
     * which needs no storage permission. The folder is not created here.
     */
    public static String getDefaultPath(String dir) {
        File root = AppContext.getContext().getExternalFilesDir(null);
        if (root == null) {
            root = AppContext.getContext().getFilesDir();
        }
        return root.getAbsolutePath() + File.separator + dir;
    }
}
