/*
 * Static checks and formatting for text typed by the user: blank detection, mobile-number and
 * password validation against precompiled patterns, and compact display of counts.
 */
package com.jalrivo.mirrorreality.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 中国大陆手机号：1开头的11位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 登录密码：8-16位，字母和数字都要有 */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    private StringUtils() {
    }

    /**
     * null, "" and whitespace-only text are empty.
     */
    public static boolean isEmpty(String str) {
        // trim() drops leading and trailing whitespace, so "  " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 计数显示：一万以下原样，一万及以上以“w”为单位保留一位小数，如 12345 显示 1.2w
     */
    public static String toNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // For example, 12345 / 10000f = 1.2345, which prints with one decimal as "1.2w"; 99999
        // rounds up to "10.0w".
        return String.format(Locale.CHINA, "%.1fw", number / 10000f);
    }
}
