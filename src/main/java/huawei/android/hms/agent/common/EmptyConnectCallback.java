/*
 * Connection callback that just logs each result code after the constructor's prefix.
 */
package huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

public class EmptyConnectCallback implements IClientConnectCallback {

    private String msgPre;

    public EmptyConnectCallback(String msgPre) {
        this.msgPre = msgPre;
    }

    /**
     * client状态发生变化时会被回调
     *
     * @param rst    状态码
     * @param client 当前的HuaweiApiClient
     */
    @Override
    public void onConnect(int rst, HuaweiApiClient client) {
        // Prefix and code join with no separator, so "rst=" and 0 log "rst=0".
        HMSAgentLog.d(msgPre + rst);
    }
}
