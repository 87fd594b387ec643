package com.jalrivo.mirrorreality.service;

import com.alibaba.sdk.android.oss.OSS;

/**
 * 阿里云 OSS 上传服务：持有已配置好的 OSS 客户端和仓库名。
 * The screens upload through mOss themselves (PutObjectRequest with the bucket and an object key,
 * then asyncPutObject with their own completion callback).
 */
public class OssService {

    public OSS mOss;
    private final String mBucket;

    public OssService(OSS oss, String bucket) {
        this.mOss = oss;
        this.mBucket = bucket;
    }
}
