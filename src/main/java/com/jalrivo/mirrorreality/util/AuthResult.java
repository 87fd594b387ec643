/*
 * Parses the map returned by one authorization call. resultStatus is copied as it is, and the
 * result string is split on & into key=value pairs. Only result_code and auth_code are kept; other
 * keys are ignored.
 */
package com.jalrivo.mirrorreality.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：解析 AuthTask.authV2 返回的 resultStatus 和 result，
 * result 形如 success=true&auth_code=xxx&result_code=200&user_id=xxx
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 为 true 时去掉 result 中各值两边的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map, or a missing or empty result, leaves the fields that were not yet set as
        // null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or an empty key, such as "flag" or "=x".
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // The split happens at the first '=', so a value that itself contains '=' stays whole;
            // with removeBrackets, "\"abc\"" becomes abc.
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key appears twice, the later value wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
