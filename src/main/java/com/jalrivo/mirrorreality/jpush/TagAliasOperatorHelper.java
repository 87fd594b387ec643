package com.jalrivo.mirrorreality.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivo.mirrorreality.util.L;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名设置：登录后把用户id设为别名，退出登录时删除，推送按别名发给该用户
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper instance;

    /**
     * Every JPush alias call carries a sequence number that comes back with its result; each call
     * gets a new one.
     */
    private int sequence = 1;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * An empty alias is not sent: JPush refuses it, and a logged-out user has no id.
     */
    public void setAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        L.i("jpush setAlias=" + alias);
        JPushInterface.setAlias(context.getApplicationContext(), nextSequence(), alias);
    }

    /**
     * The device has one alias, so deleting needs no name; the alias is taken for the log and to
     * skip the call when no user was logged in.
     */
    public void deleteAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        L.i("jpush deleteAlias=" + alias);
        JPushInterface.deleteAlias(context.getApplicationContext(), nextSequence());
    }

    private synchronized int nextSequence() {
        return sequence++;
    }
}
