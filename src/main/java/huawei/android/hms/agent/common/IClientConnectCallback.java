package huawei.android.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * 连接HMS的回调
 */
public interface IClientConnectCallback {

    /**
     * client状态发生变化时会被回调
     *
     * @param rst    状态码，0为连接成功
     * @param client 当前的HuaweiApiClient
     */
    void onConnect(int rst, HuaweiApiClient client);
}
