// Stand-in for the Tencent IM SDK (TIM API): a vendor push token with the IM console's business id for that vendor.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }

    public long getBussid() {
        return bussid;
    }

    public String getToken() {
        return token;
    }
}
