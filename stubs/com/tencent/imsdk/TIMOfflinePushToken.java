// Stand-in for the Tencent IM SDK (TIM API): a vendor push token with the IM console's business id for that vendor.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
