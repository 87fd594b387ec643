// Stand-in for Huawei HMS Core: the client connection to HMS (the app's HMS agent only passes it along).
package com.huawei.hms.api;

public abstract class HuaweiApiClient {
}
