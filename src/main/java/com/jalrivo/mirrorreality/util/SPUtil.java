/*
 * Stores and reads app flags and small user values in Android SharedPreferences through static
 * methods, each opening its preferences file by name in private mode on every call. First-run,
 * guide, tip, gender-first and teacher-level entries share the "file_name" file. Gender, token,
 * client id, mobile number and release drafts go into separate files named by their constants. Tip
 * and gender-first flags add the app version name from getVersion to their keys, so a flag stored
 * under one version name reads as its default under another. Every write uses commit, which saves
 * synchronously before returning; setFirst wipes the shared file and then finishes all activities
 * through AppManager.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalrivo.mirrorreality.AppManager;

//存放工具类型的sp文件
public class SPUtil {
    /**
     * Name of the shared preferences file that holds the first-run, guide, tip, gender-first and
     * teacher-level entries, all of which setFirst erases together.
     */
    private static final String FILE_NAME = "file_name";
    private static final String KEY_IS_FIRST = "key_is_first";
    private static final String GENDER_IS_FIRST = "gender_is_first";
    /**
     * Key prefixes; readers add the current version name and writers add the caller's
     * versionSuffix, so both must build the same full key.
     */
    private static final String TIP_IS_FIRST_COARSE = "tip_is_first_coarse";
    private static final String TIP_IS_FIRST_FINE = "tip_is_first_fine";
    /**
     * Key for the guide flag; a different string here would make any stored false unreachable, and
     * isGuide would return true again.
     */
    private static final String GUIDE = "guide7";
    /**
     * Used by saveUserId both as the file name and as the key.
     */
    private static final String USERID = "userId";
    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String GENDER = "gender";
    private static final String MASTER = "master";
    private static final String IFUSERMEASURE = "ifUserMeasure";
    private static final String IS_SPEAK = "is_speak";
    /**
     * Only the file name; the entry inside it is read under the literal key "sessionid".
     */
    private static final String SESSION = "session";
    /**
     * File name for the mobile number; the value itself sits under the key "mobile".
     */
    private static final String MOBILE = "mobile_number";
    private static final String CLIENT_ID = "client_id";
    private static final String MEASUREINFO = "measureInfo";
    private static final String RELEASETITLE = "releaseTitle";
    private static final String RELEASECONTENT = "releaseContent";
    private static final String MASTERLEVELID = "masterLevelId";
    private static final String MASTERLEVELNAME = "levelName";

    /**
     * The default true covers a fresh install and the state after setFirst clears the file, until
     * setNoFirst stores false.
     */
    public static boolean isFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 第二个参数是如果在sp文件当中找不到 key_is_first 的值，就把true返回
        return sp.getBoolean(KEY_IS_FIRST, true);
    }

    /**
     * The key is the prefix plus the version name, so the default true comes back for each new
     * version name; if getVersion fails it returns "" and the key becomes just "gender_is_first".
     */
    public static boolean isFirstGender(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 第二个参数是如果在sp文件当中找不到该键的值，就把true返回
        return sp.getBoolean(GENDER_IS_FIRST+getVersion(context), true);
    }

    /**
     * Returns true when the coarse tip flag for the current version name is absent or set by
     * setYesTips, and false after setNoTips with the same version name.
     */
    public static boolean isNoTips(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 第二个参数是如果在sp文件当中找不到该键的值，就把true返回
        return sp.getBoolean(TIP_IS_FIRST_COARSE+getVersion(context), true);
    }

    /**
     * Fine-tip counterpart of isNoTips, using the TIP_IS_FIRST_FINE prefix.
     */
    public static boolean isNoFineTips(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 第二个参数是如果在sp文件当中找不到该键的值，就把true返回
        return sp.getBoolean(TIP_IS_FIRST_FINE+getVersion(context), true);
    }

    /**
     * Writes the key without any version part, so isFirst reports false across later versions
     * until setFirst clears the file.
     */
    public static void setNoFirst(Context context, String versionSuffix) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(KEY_IS_FIRST, false);
        edit.commit();
    }

    /**
     * 存老师等级
     * @param id 等级id
     * @param level 等级名称
     */
    public static void setTeacherLevel(Context context, int id, String level) {
        // Id and name go into a single commit, so after this call both entries hold the values
        // from the same call.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(MASTERLEVELID, id);
        edit.putString(MASTERLEVELNAME, level);
        edit.commit();
    }

    /**
     * 判断是否设置了老师等级
     */
    public static boolean isSetTeacherLevel(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Only the name is checked, so setTeacherLevel(ctx, 3, "") still reads as not set here.
        String level = sp.getString(MASTERLEVELNAME, "");
        if (level.equals("")) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * 获取老师等级id
     */
    public static int getTeacherLevelId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default 0 also comes back when nothing is stored; use isSetTeacherLevel to tell the
        // two cases apart.
        int id = sp.getInt(MASTERLEVELID, 0);
        return id;
    }

    /**
     * 获取老师等级名称
     */
    public static String getTeacherLevelName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String level = sp.getString(MASTERLEVELNAME, "");
        return level;
    }


    /**
     * Once false is stored, isGuide keeps returning false until setFirst clears the file.
     */
    public static void setNoGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(GUIDE, false);
        edit.commit();
    }

    public static boolean isGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(GUIDE, true);
    }

    /**
     * The caller must pass the same string that getVersion returns, or isNoTips reads a different
     * key; a suffix of "" writes plain "tip_is_first_coarse".
     */
    public static void setNoTips(Context context, String versionSuffix) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TIP_IS_FIRST_COARSE+versionSuffix, false);
        edit.commit();
    }

    public static void setNoFineTips(Context context, String versionSuffix) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TIP_IS_FIRST_FINE+versionSuffix, false);
        edit.commit();
    }

    /**
     * Storing true reads the same as an absent entry, so this restores the tip for that version
     * name.
     */
    public static void setYesTips(Context context, String versionSuffix) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TIP_IS_FIRST_COARSE+versionSuffix, true);
        edit.commit();
    }

    public static void setYesFineTips(Context context, String versionSuffix) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TIP_IS_FIRST_FINE+versionSuffix, true);
        edit.commit();
    }


    public static void setFirst(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // clear empties only the "file_name" file; token, gender, client id and the other
        // separately named files keep their values.
        edit.clear();
        edit.commit();
        // Runs after the commit has finished, so any screen started afterwards reads the cleared
        // flags.
        AppManager.getAppManager().finishAllActivity();
    }

    public static void saveUserId(Context context, String userId) {
        // Writes into a file named "userId" under the key "userId".
        SharedPreferences shared = context.getSharedPreferences(USERID, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString(USERID, userId);
        edit.commit();
    }

    public static void saveIsMaster(Context context, boolean isMaster) {
        SharedPreferences shared = context.getSharedPreferences(MASTER, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean(MASTER, isMaster);
        edit.commit();
    }

    public static boolean getIsMaster(Context context) {
        SharedPreferences shared = context.getSharedPreferences(MASTER, Context.MODE_PRIVATE);
        // Reads false when nothing has been saved.
        return shared.getBoolean(MASTER, false);
    }

    public static String getClientId(Context context) {
        // Reads the key "clientId" inside the CLIENT_ID file and returns "" when nothing has been
        // saved.
        SharedPreferences shared = context.getSharedPreferences(CLIENT_ID, Context.MODE_PRIVATE);
        String id = shared.getString("clientId", "");
        return id;
    }

    public static void saveClientId(Context context, String id) {
        SharedPreferences shared = context.getSharedPreferences(CLIENT_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString("clientId", id);
        edit.commit();
    }

    public static void saveMobileNumber(Context context, String mobile) {
        SharedPreferences shared = context.getSharedPreferences(MOBILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString("mobile", mobile);
        edit.commit();
    }

    public static String getMobileNumber(Context context) {
        SharedPreferences shared = context.getSharedPreferences(MOBILE, Context.MODE_PRIVATE);
        return shared.getString("mobile", "");
    }

    /**
     * 保存发布标题
     * @param releaesTitle 标题
     */
    public static void saveReleaseTitle(Context context, String releaesTitle) {
        // Keeps one draft title; each save overwrites the previous one.
        SharedPreferences shared = context.getSharedPreferences(RELEASETITLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString("releaseTitle", releaesTitle);
        edit.commit();
    }

    /**
     * 保存发布内容
     * @param releaseContent 内容
     */
    public static void saveReleaseContent(Context context, String releaseContent) {
        SharedPreferences shared = context.getSharedPreferences(RELEASECONTENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString("releaseContent", releaseContent);
        edit.commit();
    }

    /**
     * 获取发布标题
     */
    public static String getReleasetitle(Context context) {
        SharedPreferences shared = context.getSharedPreferences(RELEASETITLE, Context.MODE_PRIVATE);
        return shared.getString("releaseTitle", "");
    }

    /**
     * 获取发布内容
     */
    public static String getReleasecontent(Context context) {
        // Returns "" when no content has been saved, and getReleasetitle does the same for the
        // title.
        SharedPreferences shared = context.getSharedPreferences(RELEASECONTENT, Context.MODE_PRIVATE);
        return shared.getString("releaseContent", "");
    }


    public static String getUserId(Context context) {
        // Reads the key "userId" from the file named "user" and returns "" when it is absent.
        SharedPreferences shared = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        String userId = shared.getString("userId", "");
        return userId;
    }

    public static String getToken(Context context) {
        SharedPreferences shared = context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
        // Unlike most getters here, the default is null rather than "", so callers must check for
        // null.
        String token = shared.getString("token", null);
        return token;
    }

    public static void clearToken(Context context) {
        SharedPreferences shared = context.getSharedPreferences(TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        // clear removes every entry in the token file, not only the "token" key.
        edit.clear();
        edit.commit();
    }

    //获取性别
    public static String getGender(Context context) {
        SharedPreferences shared = context.getSharedPreferences(GENDER, Context.MODE_PRIVATE);
        // Returns the string "2" when no gender has been saved.
        String gender = shared.getString("gender", "2");
        return gender;
    }
    public static void saveGender(Context context, String gender) {
        SharedPreferences shared = context.getSharedPreferences(GENDER, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putString("gender", gender);
        edit.commit();
    }

    //获取用户测量是否已经开启
    public static boolean getIfUserMeasure(Context context) {
        SharedPreferences shared = context.getSharedPreferences(IFUSERMEASURE, Context.MODE_PRIVATE);
        // Reads false when no value has been stored.
        return shared.getBoolean(IFUSERMEASURE, false);
    }

    //设置和获取是否播报语音
    public static boolean isSpeak(Context context) {
        SharedPreferences shared = context.getSharedPreferences(IS_SPEAK, Context.MODE_PRIVATE);
        // Defaults to true, so speech stays on until setIsSpeak(context, false) is called.
        boolean isSpeak = shared.getBoolean(IS_SPEAK, true);
        return isSpeak;
    }
    public static void setIsSpeak(Context context, boolean isSpeak) {
        SharedPreferences shared = context.getSharedPreferences(IS_SPEAK, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean(IS_SPEAK, isSpeak);
        edit.commit();
    }

    public static String getSessionid(Context context) {
        SharedPreferences shared = context.getSharedPreferences(SESSION, Context.MODE_PRIVATE);
        return shared.getString("sessionid", "");
    }

    /**
     * Reads the versionName of this app's own package from PackageManager; on any exception it
     * prints the stack trace and falls through to return "", which shortens the version-keyed flag
     * names to their bare prefixes.
     */
    public static String getVersion(Context context) {
        PackageManager manager;
        PackageInfo info = null;
        String version = "";
        try {
            manager = context.getPackageManager();
            // Flag 0 asks for basic package info only, which is enough for versionName.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            L.i("version="+version);
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
