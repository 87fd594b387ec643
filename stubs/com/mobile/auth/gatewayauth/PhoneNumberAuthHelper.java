// Stand-in for Aliyun number authentication (one-tap sign-in with the SIM's number): the sign-in is always refused
// (the listener's onTokenFailed), so the app falls back to SMS code or password; the sign-in page never shows, so its
// configuration is taken and not used.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The code of the refusal: the environment does not support number sign-in. */
    public static final String CODE_REFUSED = "600024";

    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    /** Refused: onTokenFailed. */
    public void checkEnvAvailable(int type) {
        refuse();
    }

    /** Refused: onTokenFailed. */
    public void getLoginToken(Context context, int timeout) {
        refuse();
    }

    public void quitLoginPage() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    private void refuse() {
        final TokenResultListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onTokenFailed("{\"code\":\"" + CODE_REFUSED + "\",\"msg\":\"number sign-in is not available\"}"));
        }
    }
}
