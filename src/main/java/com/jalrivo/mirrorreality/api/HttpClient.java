/*
 * Wraps RxVolley for the app's REST calls: post, get, delete and put each add the stored token as
 * an Authorization header unless the caller already set one, while getUrl sends the caller's
 * params as given. Every reply body is parsed with fastjson into the caller's type and read as a
 * BaseBean. Code 100403 opens NewLoginActivity with a logout extra and calls SPUtil.setFirst
 * instead of calling back. isSuccess() with code 0 goes to the success hook, and anything else
 * goes to onError with the server's code and message. Each method is static and returns at once,
 * with the outcome arriving later through JsonCallback.
 */
package com.jalrivo.mirrorreality.api;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.kymjs.rxvolley.toolbox.HttpParamsEntry;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.bean.BaseBean;
import com.jalrivo.mirrorreality.ui.activity.NewLoginActivity;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.util.SPUtil;

import java.util.List;

/**
 * 网络请求工具
 */
public class HttpClient {
    /**
     * Sends a POST with a 60 s timeout; when httpParams is non-null that same object is used and
     * may gain an Authorization header, otherwise a fresh empty HttpParams is sent.
     */
    public static <T> void post(String url, HttpParams httpParams, final Class<T> tClass, final JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        if (null != httpParams) {
            L.d("HttpClient--> ", "post: " + url + "" + httpParams.getUrlParams());
            params = httpParams;
        } else
            L.d("HttpClient--> ", "post: " + url);

        // With no stored token (null) no header is added and the request goes out unauthenticated.
        String token = SPUtil.getToken(AppContext.getContext());
        if (null != token) {
            List<HttpParamsEntry> headers = params.getHeaders();
            //判断是否已含有Authorization
            boolean isContain = false;
            // The key match is exact and case-sensitive, so a caller-supplied "Authorization"
            // header is kept and the token is skipped; a header named "authorization" would not
            // count and both would be sent.
            for (int i = 0; i < headers.size(); i++) {
                if (headers.get(i).k.equals("Authorization")) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                params.putHeaders("Authorization", token);
        }
        // The retry policy pairs the 60000 ms timeout with one retry and a backoff multiplier of
        // 1.0.
        new RxVolley.Builder().url(url).params(params).httpMethod(RxVolley.Method.POST).timeout(60000)
                .retryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f))
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        Log.d("HttpClient-->", "onSuccess: " + t);
                        super.onSuccess(t);
                        try {
                            // tClass must extend BaseBean: the cast on the next line throws for
                            // any other type, and a null parse result makes getCode throw, both
                            // landing in the catch below.
                            T result = JSONObject.parseObject(t, tClass);
                            BaseBean reply = (BaseBean) result;
                            // On 100403 the caller's callback receives neither onSuccess nor
                            // onError, so any loading state it holds must be cleared elsewhere.
                            if (reply.getCode() == 100403) {
                                Intent intent = new Intent(AppContext.getContext(), NewLoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context, not from an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("logout", true);
                                AppContext.getContext().startActivity(intent);
                                SPUtil.setFirst(AppContext.getContext());
                            } else if (reply.isSuccess() && reply.getCode() == 0)
                                callback.onSuccess(result);
                            else
                                callback.onError(reply.getCode(), reply.getMessage());
                        } catch (Exception e) {
                            // Any exception here, including one thrown by the caller's own
                            // onSuccess, is reported as error code 2 with a fixed message.
                            e.printStackTrace();
                            callback.onError(2, "网络请求错误");
                        }

                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // Transport-level failures pass RxVolley's own error number and message
                        // through unchanged, so codes here come from the library, not the server.
                        callback.onError(errorNo, strMsg);
                    }
                })
                .doTask();
    }

    /**
     * Same flow as post, including reuse of a non-null httpParams and a 60 s timeout with one
     * retry.
     */
    public static <T> void get(String url, HttpParams httpParams, final Class<T> tClass, final JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        if (null != httpParams) {
            Log.d("HttpClient-->", "HttpParams: " + url + "" + httpParams.getUrlParams());
            params = httpParams;
        } else
            Log.d("HttpClient-->", "HttpParams: " + url);

        String token = SPUtil.getToken(AppContext.getContext());
        if (null != token) {
            List<HttpParamsEntry> headers = params.getHeaders();
            //判断是否已含有Authorization
            boolean isContain = false;
            for (int i = 0; i < headers.size(); i++) {
                if (headers.get(i).k.equals("Authorization")) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                params.putHeaders("Authorization", token);
        }
        // No httpMethod is set, so the builder's default method is used and the params go out in
        // the form that method implies.
        new RxVolley.Builder().url(url).params(params).timeout(60000)
                .retryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f))
                .callback(new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            Log.d("HttpClient-->", "onSuccess: " + t);
                            T result = JSONObject.parseObject(t, tClass);
                            BaseBean reply = (BaseBean) result;
                            if (reply.getCode() == 100403) {
                                Intent intent = new Intent(AppContext.getContext(), NewLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("logout", true);
                                AppContext.getContext().startActivity(intent);
                                SPUtil.setFirst(AppContext.getContext());
                            } else if (reply.isSuccess() && reply.getCode() == 0)
                                callback.onSuccess(result);
                            else
                                callback.onError(reply.getCode(), reply.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike post, parse or callback failures here report code 2 with an
                            // empty message.
                            callback.onError(2, "");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        callback.onError(errorNo, strMsg);
                    }
                })
                .doTask();
    }

    /**
     * Passes httpParams straight to RxVolley.get (it may be null), adds no token header, and sets
     * no timeout or retry policy of its own, so the library defaults apply.
     */
    public static <T> void getUrl(String url, HttpParams httpParams, final Class<T> tClass, final JsonCallback<T> callback) {
        if (null != httpParams) {
            Log.d("HttpClient-->", "HttpParams: " + url + "" + httpParams.getUrlParams());
        } else
            Log.d("HttpClient-->", "HttpParams: " + url);
        RxVolley.get(url, httpParams, new HttpCallback() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    Log.d("HttpClient-->", "onSuccess: " + t);
                    T result = JSONObject.parseObject(t, tClass);
                    BaseBean reply = (BaseBean) result;
                    // Success here calls the two-argument onSuccess with both the parsed object
                    // and the raw body text, so callers must override that overload; the
                    // one-argument version is not invoked.
                    if (reply.getCode() == 100403) {
                        Intent intent = new Intent(AppContext.getContext(), NewLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("logout", true);
                        AppContext.getContext().startActivity(intent);
                        SPUtil.setFirst(AppContext.getContext());
                    } else if (reply.isSuccess() && reply.getCode() == 0)
                        callback.onSuccess(result, t);
                    else
                        callback.onError(reply.getCode(), reply.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(2, "");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                callback.onError(errorNo, strMsg);
            }
        });
    }

    /**
     * Sends a DELETE with caching off, UTF-8 encoding, form content type and a 60 s timeout; no
     * retry policy is set.
     */
    public static <T> void delete(String url, HttpParams httpParams, final Class<T> tClass, final JsonCallback<T> callback) {
        if (null != httpParams) {
            Log.d("HttpClient-->", "HttpParams: " + url + "" + httpParams.getUrlParams());
        } else {
            Log.d("HttpClient-->", "HttpParams: " + url);
            // Replacing a null httpParams with an empty one lets the token header be attached
            // below.
            httpParams = new HttpParams();
        }

        String token = SPUtil.getToken(AppContext.getContext());
        if (null != token) {
            List<HttpParamsEntry> headers = httpParams.getHeaders();
            //判断是否已含有Authorization
            boolean isContain = false;
            for (int i = 0; i < headers.size(); i++) {
                if (headers.get(i).k.equals("Authorization")) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                httpParams.putHeaders("Authorization", token);
        }
        // Form content type makes the params travel in the request body rather than the query
        // string.
        new RxVolley.Builder()
                .shouldCache(false)//设置是否缓存
                .encoding("UTF-8")             //设置编码
                .httpMethod(RxVolley.Method.DELETE)
                .contentType(RxVolley.ContentType.FORM)
                .timeout(60000)
                .url(url)
                .params(httpParams)
                .callback(new HttpCallback() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            Log.d("HttpClient-->", "onSuccess: " + t);
                            T result = JSONObject.parseObject(t, tClass);
                            BaseBean reply = (BaseBean) result;
                            if (reply.getCode() == 100403) {
                                Intent intent = new Intent(AppContext.getContext(), NewLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("logout", true);
                                AppContext.getContext().startActivity(intent);
                                SPUtil.setFirst(AppContext.getContext());
                            } else if (reply.isSuccess() && reply.getCode() == 0)
                                callback.onSuccess(result);
                            else
                                callback.onError(reply.getCode(), reply.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(2, "");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        callback.onError(errorNo, strMsg);
                    }
                })
                .doTask();
    }

    /**
     * Sends a PUT with caching off and UTF-8 encoding, and sets no timeout or retry policy, so the
     * builder defaults apply; httpParams is used directly and may gain the Authorization header.
     */
    public static <T> void put(String url, final HttpParams httpParams, final Class<T> tClass, final JsonCallback<T> callback) {
        String token = SPUtil.getToken(AppContext.getContext());
        if (null != token) {
            List<HttpParamsEntry> headers = httpParams.getHeaders();
            //判断是否已含有Authorization
            boolean isContain = false;
            for (int i = 0; i < headers.size(); i++) {
                if (headers.get(i).k.equals("Authorization")) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                httpParams.putHeaders("Authorization", token);
        }
        new RxVolley.Builder()
                .shouldCache(false)//设置是否缓存
                .encoding("UTF-8")             //设置编码
                .httpMethod(RxVolley.Method.PUT)
                .url(url)
                .params(httpParams)
                .callback(new HttpCallback() {

                    @Override
                    public void onSuccess(String t) {
                        // Reply handling matches the other methods: 100403 opens the login screen,
                        // code 0 with isSuccess() calls onSuccess(result), and other codes go to
                        // onError.
                        super.onSuccess(t);
                        try {
                            Log.d("HttpClient-->", "onSuccess: " + t);
                            T result = JSONObject.parseObject(t, tClass);
                            BaseBean reply = (BaseBean) result;
                            if (reply.getCode() == 100403) {
                                Intent intent = new Intent(AppContext.getContext(), NewLoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("logout", true);
                                AppContext.getContext().startActivity(intent);
                                SPUtil.setFirst(AppContext.getContext());
                            } else if (reply.isSuccess() && reply.getCode() == 0)
                                callback.onSuccess(result);
                            else
                                callback.onError(reply.getCode(), reply.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(2, "");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        callback.onError(errorNo, strMsg);
                    }
                })
                .doTask();
    }

}
