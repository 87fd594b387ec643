// Stand-in for Aliyun number authentication: the result of a token request, read from its JSON string.
package com.mobile.auth.gatewayauth;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private String code;
    private String msg;
    private String token;

    /** null when ret is not a JSON object. */
    public static TokenRet fromJson(String ret) {
        try {
            JSONObject o = new JSONObject(ret);
            TokenRet r = new TokenRet();
            r.code = o.optString("code");
            r.msg = o.optString("msg");
            r.token = o.optString("token");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
