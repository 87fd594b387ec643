// Stand-in for Aliyun number authentication (one-tap sign-in with the SIM's number): nothing in the app starts the
// sign-in, so the app signs in by SMS code or password; the sign-in page's configuration is taken and not used.
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {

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
}
