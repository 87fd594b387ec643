// Stand-in for Aliyun number authentication: told of the result of a token request (a JSON TokenRet string).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
