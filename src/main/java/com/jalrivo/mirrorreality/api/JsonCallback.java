/*
 * Callback with empty success and error hooks; subclasses override only what HttpClient will call.
 */
package com.jalrivo.mirrorreality.api;

public abstract class JsonCallback<T> {

    public void onSuccess(T t) {
        //处理成功的回调
    }

    public void onSuccess(T t, String str) {
        //处理成功的回调
    }

    public void onError(int errorNo, String strMsg) {
        //出错回调
    }

}
