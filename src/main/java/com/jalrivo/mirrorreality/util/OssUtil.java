package com.jalrivo.mirrorreality.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.jalrivo.mirrorreality.service.OssService;

public class OssUtil {


    private OssService mService;

    /**
     * The OSS token server: the system property oss.stsServer when set (tests and runs point it at the
     * stand-in server), else the address as written.
     */
    public static String stsServer(String address) {
        return System.getProperty("oss.stsServer", address);
    }

    public void initServise(Context context) {
        String endpoint = "https://oss-cn-beijing.aliyuncs.com";
        // 构造OssService
        mService = initOSS(endpoint, "mirrorreality--file",context);

    }

    /**
     * 构造OssSrvice,为相关oss操作提供服务
     *
     * @param endpoint  区域节点
     * @param bucket    仓库名称（未使用，固定使用 mirrorreality--file）
     * @return OssSrvice
     */
    public OssService initOSS(String endpoint, String bucket,Context context) {
       OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OssUtil.stsServer("https://203.0.113.25:7080/"));
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(50);
        // 失败后最大重试次数
        conf.setMaxErrorRetry(2);
        OSS oss = new OSSClient(context, endpoint, credentialProvider, conf);
        //打开调试日志
        OSSLog.enableLog();
        //创建业务类
        return new OssService(oss, "mirrorreality--file");

    }
}
