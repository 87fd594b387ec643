/*
 * Static request wrappers for the app's HTTP server. Each request method takes plain values, beans
 * or files and fills an HttpParams obtained from AsyncHttpHelp.getHttpParams(). It then hands the
 * params to one of AsyncHttpHelp's get, post, put, postJson or delete calls, together with
 * BASE_URL plus an endpoint path and the caller's HttpCallback. Results come back only through
 * that callback, and the static methods keep no state between calls, so they can be called in any
 * order. Uploads read each file fully into memory through fileToByteArray and label it "image/"
 * plus the lower-cased file-name suffix. Long-running calls also pass a DefaultRetryPolicy with a
 * much larger timeout.
 */
package com.jalrivo.mirrorreality.api;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.DefaultRetryPolicy;
import com.jalrivo.mirrorreality.bean.BeautyMakeupArticleBean;
import com.jalrivo.mirrorreality.bean.EditMasterInfo;
import com.jalrivo.mirrorreality.bean.MatchArticleBean;
import com.jalrivo.mirrorreality.bean.NoteLabelBean;
import com.jalrivo.mirrorreality.util.EmptyUtils;
import com.jalrivo.mirrorreality.util.L;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder of every endpoint call; only the context field and its getter are instance members, and
 * no static method reads them.
 */
public class PXSJApi {
    /**
     * Every endpoint path in this class is appended to this root by plain string concatenation, so
     * paths must begin with a slash and the root must not end with one.
     */
    public static final String BASE_URL = "https://app-server.example";
    /**
     * Package-private and not assigned anywhere in this class, so getContext returns null unless
     * code in the same package sets it.
     */
    Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Reads the whole file into memory by copying it through a 1024-byte buffer into a
     * ByteArrayOutputStream, and returns the collected bytes. An empty file yields a zero-length
     * array. A missing or unreadable file throws from the FileInputStream constructor or from
     * read, and the exception reaches the caller. Every multipart upload below calls this helper,
     * so a large photo is held fully in memory before the request is queued.
     */
    public static byte[] fileToByteArray(File file) throws Exception {
        FileInputStream is = new FileInputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // read returns the number of bytes actually filled, anywhere from 1 to 1024, and -1 only
        // at end of file. Writing only len bytes keeps stale buffer contents from a longer earlier
        // chunk out of the result.
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        // The streams are closed only on the normal path; if read throws, the exception leaves
        // before these lines run.
        is.close();
        baos.close();

        return baos.toByteArray();
    }

    //评论post
    public static void commentPostFirst(int customerId, int postId, String commentText, List<String> commentUrl, HttpCallback handler) {
        // Sends a first-level comment on a topic-circle post. Any image URLs are each put under
        // the same key commentUrl, one put call per URL. A null or empty list adds no commentUrl
        // at all.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("postId", postId);
        params.put("commentText", commentText);
        if (commentUrl != null && commentUrl.size() > 0) {
            for (String url : commentUrl) {
                params.put("commentUrl", url);
            }
        }

        // DefaultRetryPolicy takes an initial timeout in milliseconds, a retry count and a backoff
        // multiplier. Here that is 60000000 ms, roughly 16.7 hours, with one retry, which keeps
        // slow requests from timing out.
        AsyncHttpHelp.post(BASE_URL + "/topicCircle/commentPostFirst", params, handler, new DefaultRetryPolicy(60000000, 1, 1f));
    }

    //评论的评论post
    public static void commentPostSecond(int customerId, int postId, String commentText, int replyId, HttpCallback handler) {
        // Replies to an existing comment on a post. replyId identifies what is being answered, and
        // unlike commentPostFirst there are no image URLs and no custom retry policy.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("postId", postId);
        params.put("commentText", commentText);
        params.put("replyId", replyId);

        AsyncHttpHelp.post(BASE_URL + "/topicCircle/commentPostSecond", params, handler);
    }

    //帖子发布
    public static void PublishPost(List<String> masterRealPics, int topicCircleId, String title, String content, int customerId, HttpCallback handle) {
        // Publishes a topic-circle post. The title and content go out as postTitle and
        // postContent, and each picture URL is put under postUrl. A null or empty picture list
        // simply sends no postUrl.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("topicCircleId", topicCircleId);
        params.put("postTitle", title);
        params.put("postContent", content);
        params.put("customerId", customerId);
        if (masterRealPics != null && masterRealPics.size() > 0) {
            for (String url : masterRealPics) {
                params.put("postUrl", url);
            }
        }

        AsyncHttpHelp.post(BASE_URL + "/topicCircle/publishPost", params, handle, new DefaultRetryPolicy(60000000, 1, 1f));
    }

    /**
     * Caller-built params are forwarded untouched. The caller must fill every field the
     * face-report endpoint needs, since nothing is added here.
     */
    public static void getReort(HttpParams params, HttpCallback handler) {
        AsyncHttpHelp.post(BASE_URL + "/face/createOnlyFaceReport", params, handler, new DefaultRetryPolicy(60000000, 1, 1f));
    }
//大师简介

    public static void EditMasterInfo(EditMasterInfo bean, HttpCallback handle) {
        // Every field is read from bean.getData(), so the bean and its data object must be
        // non-null or this throws a NullPointerException on the first put.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        params.put("customerId", bean.getData().customerId);
        params.put("masterHeight", bean.getData().masterHeight);
        params.put("masterWeight", bean.getData().masterWeight);
        params.put("masterIntroduction", bean.getData().masterIntroduction);

        // masterWorkYear is a reference type here and is sent only when present. The height,
        // weight and introduction fields above are sent whatever their value.
        if (bean.getData().masterWorkYear != null) {
            params.put("masterWorkYear", bean.getData().masterWorkYear);
        }

        // A masterId of 0 or less is left out of the request entirely. For example, masterId 0
        // sends no masterId, while 15 sends masterId=15.
        if (bean.getData().masterId > 0) {
            params.put("masterId", bean.getData().masterId);
        }
        // masterRealPics and customTags are iterated without a null check, so both lists must be
        // non-null (empty is fine). Only masterWorkPics below is guarded.
        for (int i = 0; i < bean.getData().masterRealPics.size(); i++) {
            params.put("masterRealPics", bean.getData().masterRealPics.get(i));
            Log.d("bzk==== ", "masterRealPics: " + bean.getData().masterRealPics.get(i));
        }
        if (bean.getData().masterWorkPics != null) {
            for (int i = 0; i < bean.getData().masterWorkPics.size(); i++) {
                params.put("masterWorkPics", bean.getData().masterWorkPics.get(i));
                Log.d("bzk==== ", "masterWorkPics: " + bean.getData().masterWorkPics.get(i));
            }
        }
        for (int i = 0; i < bean.getData().customTags.size(); i++) {
            params.put("customTags", bean.getData().customTags.get(i));
            Log.d("bzk==== ", "customTags: " + bean.getData().customTags.get(i));
        }

        // Same long timeout policy as the other upload-style calls: 60000000 ms with one retry.
        AsyncHttpHelp.post(BASE_URL + "/master/editMasterInfo", params, handle,
                new DefaultRetryPolicy(60000000, 1, 1f));
    }

    //    评价
    public static void evaluateServerOrder(ArrayList<String> evaluateImgUrl, String serverOrderCode, int score, String evaluateContent, int evaluateCustomerId, HttpCallback handle) {
        // Posts a rating and review for a service order identified by serverOrderCode. score is
        // sent as given with no range check here.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        params.put("serverOrderCode", serverOrderCode);
        params.put("score", score);
        params.put("evaluateContent", evaluateContent);
        params.put("evaluateCustomerId", evaluateCustomerId);

        // Each image URL is put under evaluateImgUrl, one put per URL. Null or empty lists add
        // nothing.
        if (evaluateImgUrl != null && evaluateImgUrl.size() > 0) {
            for (String url : evaluateImgUrl) {
                params.put("evaluateImgUrl", url);
            }
        }

        AsyncHttpHelp.post(BASE_URL + "/server/evaluateServerOrder", params, handle,
                new DefaultRetryPolicy(60000000, 1, 1f));
    }

    public static void MatchArticleRelease(MatchArticleBean bean, HttpCallback handle) {
        // Serialises the bean with fastjson and sends a trimmed slice of that text as the JSON
        // body. The slice drops the first 17 characters and then everything from the last comma
        // onward, so the result depends on the exact field order and naming fastjson produces for
        // MatchArticleBean.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        String jsonString = JSON.toJSONString(bean).substring(17);
        // If the remaining text contains no comma, lastIndexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. The same happens at the first substring when the
        // JSON is shorter than 17 characters.
        jsonString = jsonString.substring(0, jsonString.lastIndexOf(','));
        params.putJsonParams(jsonString);
        Log.e("bzk===== ", "MatchArticleRelease: " + jsonString);
        // postJson is used here instead of post because the body was set through putJsonParams
        // rather than individual form fields.
        AsyncHttpHelp.postJson(BASE_URL + "/customerArticle/publishMatchArticle", params, handle,
                new DefaultRetryPolicy(60000000, 1, 1f));
    }

    public static void BeautyMakeupArticleRelease(BeautyMakeupArticleBean bean, HttpCallback handle) {
        // Uses the same slicing as MatchArticleRelease: the JSON minus its first 17 characters and
        // minus everything from the last comma. Any change to BeautyMakeupArticleBean's serialised
        // layout changes what this sends.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        String jsonString = JSON.toJSONString(bean).substring(17);
        jsonString = jsonString.substring(0, jsonString.lastIndexOf(','));
        params.putJsonParams(jsonString);
        Log.d("bzk----- ", "BeautyMakeupArticleRelease: " + jsonString);
        AsyncHttpHelp.postJson(BASE_URL + "/customerArticle/publishBeautyMakeupArticle", params, handle,
                new DefaultRetryPolicy(60000000, 1, 1f));
    }

    public static void BeautyFeedback(int customerId, String context, ArrayList<ImageItem> picList, HttpCallback handle) {
        // Sends feedback text with attached pictures. Unlike the other uploads, each picture goes
        // in as a File built from ImageItem.path rather than as bytes read through
        // fileToByteArray.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("context", context);
        File f;
        // picList must be non-null because size() is called directly. An empty list sends only
        // customerId and context.
        for (int i = 0; i < picList.size(); i++) {
            f = new File(picList.get(i).path);
            // Every picture is put under the key feedbackFile, one put per item, in list order.
            params.put("feedbackFile", f);
            Log.d("bzk=== ", "upLoadCloud: " + picList.get(i).path);
        }

        AsyncHttpHelp.post(BASE_URL + "/mojing/feedback", params, handle);
    }

    //普通登录获取验证码
    public static void getCode(String mobile, HttpCallback handle) {
        // The mobile number becomes part of the URL path rather than a form field, so the params
        // object stays empty.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Timeout here is 100000 ms, 100 seconds, far shorter than the upload calls, with one
        // retry.
        AsyncHttpHelp.post(BASE_URL + "/customer/sendSms/" + mobile, params, handle, new DefaultRetryPolicy(100000, 1, 1f));
        L.i("getcode.mobile=" + mobile);
    }

    // 支付获取验证码
    public static void getCodePay(String mobile, HttpCallback handle) {
        // Same shape as getCode but hits the /server path, so payment codes come from a separate
        // endpoint from login codes.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.post(BASE_URL + "/server/sendSms/" + mobile, params, handle, new DefaultRetryPolicy(100000, 1, 1f));
        L.i("getcode.mobile=" + mobile);
    }

    //登录
    public static void login(String customerName, String mobileCode, String customerPassword, String loginType, HttpCallback handle) {
        HttpParams params = AsyncHttpHelp.getHttpParams();

        // customerName is skipped when it is null or the empty string. mobileCode and
        // customerPassword below are only checked for null, so an empty string for those is still
        // sent.
        if (customerName != null && !customerName.equals("")) {
            params.put("customerName", customerName);
        }

        if (mobileCode != null) {
            params.put("mobileCode", mobileCode);
        }

        if (customerPassword != null) {
            params.put("customerPassword", customerPassword);
        }
        // loginType is always put, even when null. The server distinguishes login modes by it,
        // since the other three fields are each optional.
        params.put("loginType", loginType);

        AsyncHttpHelp.post(BASE_URL + "/customer/login", params, handle, new DefaultRetryPolicy(60000000, 1, 1f));
    }

    //验证绑定手机
    public static void checkLogin(String mobile, String mobileCode, HttpCallback handler) {
        // Verifies a mobile number against its SMS code. Both values go out as given, with no null
        // filtering.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);

        AsyncHttpHelp.post(BASE_URL + "/customer/verifyCustomerMobile", params, handler);
    }


    //修改密码
    public static void setPassword(String customerId, String newPassWord, HttpCallback handler) {
        // Sets a new password for the customer. The key is spelled newPassWord, with a capital W,
        // matching changePassword further down.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("newPassWord", newPassWord);

        AsyncHttpHelp.post(BASE_URL + "/customer/setPassword", params, handler);
    }


    public static void updateInfo(int customerId, File file, String customerNickName, String infoBirthday, String infoGender, String infoMobile, String infoSuggest, String infoProvince, String infoCity, String infoCounty, String infoProvinceName, String infoCityName, HttpCallback handler) throws Exception {
        // Full profile update including an avatar file. The file is mandatory: file.getName() is
        // called on it directly, and its bytes are read before any other field is added.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        params.put("customerId", customerId);
        // The MIME suffix is whatever follows the last dot, lower-cased. "Avatar.PNG" becomes
        // "png" and so "image/png". A name with no dot gives lastIndexOf -1, so the substring
        // starts at 0 and the whole name is used, for example "avatar" becomes "image/avatar".
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
        params.put("file", fileToByteArray(file), "image/" + suffix, file.getName());
        params.put("customerNickName", customerNickName);
        params.put("infoBirthday", infoBirthday);
        params.put("infoGender", infoGender);
        params.put("infoMobile", infoMobile);
        params.put("infoSuggest", infoSuggest);
        // The five region fields are optional and sent only when non-null. The nickname, birthday,
        // gender, mobile and suggestion fields above are always put.
        if (infoProvince != null) {
            params.put("infoProvince", infoProvince);

        }

        if (infoCity != null) {
            params.put("infoCity", infoCity);
        }


        if (infoCounty != null) {
            params.put("infoCounty", infoCounty);
        }
        if (infoProvinceName != null) {
            params.put("infoProvinceName", infoProvinceName);
        }

        if (infoCityName != null) {
            params.put("infoCityName", infoCityName);
        }

        // 1000000 ms, about 16.7 minutes, with one retry.
        AsyncHttpHelp.post(BASE_URL + "/customer/update", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
    }

    public static void updateInfoNoCir(int customerId, String customerNickName, String infoBirthday, String infoGender, String infoMobile, String infoSuggest, String infoProvince, String infoCity, String infoCounty, String infoProvinceName, String infoCityName, HttpCallback handler) throws Exception {
        // Same endpoint and fields as updateInfo minus the avatar file, for profile edits that do
        // not change the picture. It is declared to throw Exception, though no file is read here.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        params.put("customerId", customerId);
        params.put("customerNickName", customerNickName);
        params.put("infoBirthday", infoBirthday);
        params.put("infoGender", infoGender);
        params.put("infoMobile", infoMobile);
        params.put("infoSuggest", infoSuggest);
        // Region fields use the same null filtering as updateInfo, so the two variants send
        // matching field sets apart from the file.
        if (infoProvince != null) {
            params.put("infoProvince", infoProvince);

        }

        if (infoCity != null) {
            params.put("infoCity", infoCity);
        }


        if (infoCounty != null) {
            params.put("infoCounty", infoCounty);
        }
        if (infoProvinceName != null) {
            params.put("infoProvinceName", infoProvinceName);
        }

        if (infoCityName != null) {
            params.put("infoCityName", infoCityName);
        }

        AsyncHttpHelp.post(BASE_URL + "/customer/update", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));

    }


    public static void postFeedBack(String context, int backStatus, int customerId, HttpCallback handler) {
        // Sends free-text feedback. backStatus is passed through as an int without any check here.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("context", context);
        params.put("customerId", customerId);
        params.put("backStatus", backStatus);

        AsyncHttpHelp.post(BASE_URL + "/customer/feedback", params, handler);
    }


    /**
     * 第一次数据提交
     */
    public static void postMeasureData(String userMeasureId, int customerId, String measureName, String gender, String height,
                                       String weight, File frontFile, File backFile, File leftFile, File rightFile, String measureType,
                                       String childType,
                                       HttpCallback handler) throws Exception {
        // Uploads four body photos (front, back, left, right) plus measurement metadata via PUT.
        // All four File arguments must be non-null and readable. Each one is read fully into
        // memory, in that order, before the request is sent, so a failure on a later file throws
        // before anything goes out.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("userMeasureId", userMeasureId);
        params.put("customerId", customerId);
        params.put("measureName", measureName);
        params.put("gender", gender);
        params.put("height", height);
        params.put("weight", weight);
        // The suffix is derived from each file's own name, so the four photos may carry different
        // image/ types. "front.JPG" gives image/jpg, while "front" with no dot gives image/front.
        String suffix_front = frontFile.getName().substring(frontFile.getName().lastIndexOf(".") + 1, frontFile.getName().length()).toLowerCase();
        params.put("frontFile", fileToByteArray(frontFile), "image/" + suffix_front, frontFile.getName());

        String suffix_back = backFile.getName().substring(backFile.getName().lastIndexOf(".") + 1, backFile.getName().length()).toLowerCase();
        params.put("backFile", fileToByteArray(backFile), "image/" + suffix_back, backFile.getName());

        String suffix_left = leftFile.getName().substring(leftFile.getName().lastIndexOf(".") + 1, leftFile.getName().length()).toLowerCase();
        params.put("leftFile", fileToByteArray(leftFile), "image/" + suffix_left, leftFile.getName());

        String suffix_right = rightFile.getName().substring(rightFile.getName().lastIndexOf(".") + 1, rightFile.getName().length()).toLowerCase();
        params.put("rightFile", fileToByteArray(rightFile), "image/" + suffix_right, rightFile.getName());

        params.put("measureType", measureType);
        params.put("childType", childType);
        // 1000000 ms timeout with one retry. The log line after it runs right after the call
        // returns, not after the response arrives.
        AsyncHttpHelp.put(BASE_URL + "/measure/photos", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
        L.i("file.name=" + frontFile.getName() + frontFile.getPath());
    }

    public static void postMeasureTwoData(int customerId, String measureName, String gender, String height,
                                          String weight, File frontFile, File rightFile, String measureType, String userMeasureId, String userFaceRecordId,
                                          HttpCallback handler) throws Exception {
        // Two-photo variant of postMeasureData with the same /measure/photos endpoint. It adds
        // userFaceRecordId, drops the back, left and right photos and childType, and uses a
        // 3000000 ms (50 minute) timeout.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        params.put("customerId", customerId);
        params.put("userMeasureId", userMeasureId);
        params.put("userFaceRecordId", userFaceRecordId);

        params.put("measureName", measureName);
        params.put("gender", gender);
        params.put("height", height);
        params.put("weight", weight);

        // Front and right files are read in that order. A failure reading the right file throws
        // after the front bytes are already loaded, and no request is made.
        String suffix_front = frontFile.getName().substring(frontFile.getName().lastIndexOf(".") + 1, frontFile.getName().length()).toLowerCase();
        params.put("frontFile", fileToByteArray(frontFile), "image/" + suffix_front, frontFile.getName());

        String suffix_right = rightFile.getName().substring(rightFile.getName().lastIndexOf(".") + 1, rightFile.getName().length()).toLowerCase();
        params.put("rightFile", fileToByteArray(rightFile), "image/" + suffix_right, rightFile.getName());

        params.put("measureType", measureType);

        AsyncHttpHelp.put(BASE_URL + "/measure/photos", params, handler, new DefaultRetryPolicy(3000000, 1, 1f));
        L.i("file.name=" + frontFile.getName() + frontFile.getPath());
    }


    /**
     * 数据提交 只拍两张照片
     */
    public static void postMeasureTwoDataOnlyPhoto(String userFaceRecordId, String measureId, int customerId, String measureName, String gender, String height,
                                                   String weight, File frontFile, File rightFile, String measureType, String userMeasureId,
                                                   HttpCallback handler) throws Exception {
        // These debug logs print every identifying field before the params are built, including
        // values that are later left out of the request.
        Log.d("asd-->", "measureId=: " + measureId);
        Log.d("asd-->", "customerId=: " + customerId);
        Log.d("asd-->", "measureName=: " + measureName);
        Log.d("asd-->", "gender=: " + gender);
        Log.d("asd-->", "height=: " + height);
        Log.d("asd-->", "weight=: " + weight);
        Log.d("asd-->", "userMeasureId=: " + userMeasureId);

        HttpParams params = AsyncHttpHelp.getHttpParams();

        params.put("customerId", customerId);
        params.put("userMeasureId", userMeasureId);
        params.put("measureName", measureName);
        // measureId is sent only when EmptyUtils.isNotEmpty accepts it, so a new measurement can
        // be submitted without one.
        if (EmptyUtils.isNotEmpty(measureId)) {
            params.put("measureId", measureId);
        }
        params.put("gender", gender);
        // userFaceRecordId is left out both when EmptyUtils rejects it and when it is exactly
        // "-1". For example, "-1" sends nothing, while "42" sends userFaceRecordId=42.
        if (EmptyUtils.isNotEmpty(userFaceRecordId)) {
            if (!userFaceRecordId.equals("-1")) {
                params.put("userFaceRecordId", userFaceRecordId);
                Log.d("asd-->", "userFaceRecordId=: " + userFaceRecordId);
            }
        }

        params.put("height", height);
        params.put("weight", weight);

        String suffix_front = frontFile.getName().substring(frontFile.getName().lastIndexOf(".") + 1, frontFile.getName().length()).toLowerCase();
        params.put("frontFile", fileToByteArray(frontFile), "image/" + suffix_front, frontFile.getName());

        String suffix_right = rightFile.getName().substring(rightFile.getName().lastIndexOf(".") + 1, rightFile.getName().length()).toLowerCase();
        params.put("rightFile", fileToByteArray(rightFile), "image/" + suffix_right, rightFile.getName());

        params.put("measureType", measureType);

        // Goes to /measure/onlyPhotos rather than /measure/photos, with the same 3000000 ms
        // timeout as postMeasureTwoData.
        AsyncHttpHelp.put(BASE_URL + "/measure/onlyPhotos", params, handler, new DefaultRetryPolicy(3000000, 1, 1f));
        L.d("post-->" + frontFile.getName() + frontFile.getPath());
        L.d("post-->" + rightFile.getName() + rightFile.getPath());
    }


    public static void postQuickMeasureData(int customerId, String gender, String height, String weight, String bodyLength,
                                            String shoulder, String waistline, String legLength, String measureType,
                                            String sleeve, String chestCircumference, String hipCircumference,
                                            @Nullable String neckCircumference, @Nullable String middleWaistline,
                                            @Nullable String thighCircumference, @Nullable String frontWaistLength, @Nullable String backWaistLength,
                                            @Nullable String backClothesLength, @Nullable String frontShoulderWidth, @Nullable String underBicepsCircumference,
                                            @Nullable String wristCircumference, @Nullable String kneeCircumference, @Nullable String calfGirth,
                                            @Nullable String backWaistHigh, @Nullable String frontWaistHigh, @Nullable String tongFork,
                                            @Nullable String acrossBack, @Nullable String chestWidth, @Nullable String breastHeight,
                                            @Nullable String milkFrom,
                                            HttpCallback handle) {

        // Manual measurement entry. Every field, including all those marked @Nullable, is put
        // without null filtering, so absent values are handed to HttpParams.put as null rather
        // than left out as in login or updateInfo.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("gender", gender);
        params.put("height", height);
        params.put("weight", weight);
        params.put("bodyLength", bodyLength);
        params.put("shoulder", shoulder);
        params.put("waistline", waistline);
        params.put("legLength", legLength);
        params.put("hipCircumference", hipCircumference);
        params.put("chestCircumference", chestCircumference);
        params.put("sleeve", sleeve);
        params.put("measureType", measureType);
        params.put("neckCircumference", neckCircumference);
        params.put("middleWaistline", middleWaistline);
        params.put("thighCircumference", thighCircumference);
        params.put("frontWaistLength", frontWaistLength);
        params.put("backWaistLength", backWaistLength);
        params.put("backClothesLength", backClothesLength);
        params.put("frontShoulderWidth", frontShoulderWidth);
        params.put("underBicepsCircumference", underBicepsCircumference);
        params.put("wristCircumference", wristCircumference);
        params.put("kneeCircumference", kneeCircumference);
        params.put("calfGirth", calfGirth);
        params.put("backWaistHigh", backWaistHigh);
        params.put("frontWaistHigh", frontWaistHigh);
        params.put("tongFork", tongFork);
        params.put("acrossBack", acrossBack);
        params.put("chestWidth", chestWidth);
        params.put("breastHeight", breastHeight);
        params.put("milkFrom", milkFrom);

        // Plain post with no custom retry policy, since no files are attached.
        AsyncHttpHelp.post(BASE_URL + "/measure/quick", params, handle);
    }


    public static void getUserInfo(String customerId, HttpCallback handler) {
        // Passes the same id as both mineCustomerId and otherCustomerId, so this fetches the
        // caller's own profile through the same endpoint used for other users.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("mineCustomerId", customerId);
        params.put("otherCustomerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/findById", params, handler);
    }

    public static void getUser(String otherCustomerId, String customerId, HttpCallback handler) {
        // The argument order differs from getOtherUserInfo: the first argument here is the other
        // user and the second is the caller. Swapping them swaps whose profile is fetched.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("mineCustomerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/findById", params, handler);
    }


    public static void getOtherUserInfo(String mineCustomerId, String otherCustomerId, HttpCallback handler) {
        // Identical request to getUser but with the caller's id first. Both methods end up at
        // /customer/findById.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("mineCustomerId", mineCustomerId);
        params.put("otherCustomerId", otherCustomerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/findById", params, handler);
    }


    public static void getInputRecord(String customerId, HttpCallback handler) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // The customer id goes into the path, so the params object stays empty.
        AsyncHttpHelp.get(BASE_URL + "/measure/findQuickMeasure/" + customerId, params, handler);
    }


    public static void getMeasureRecord(String customerId, int page, String measureType, HttpCallback handler) {
        // Paged measurement history filtered by measureType. page is passed as given, and its base
        // (0 or 1) is decided by the server.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("page", page);
        params.put("measureType", measureType);
        AsyncHttpHelp.get(BASE_URL + "/measure/recordPage", params, handler);
    }


    public static void getQueryMeasureRecord(String customerId, int page, int year, int month, HttpCallback handler) {
        // Month-filtered history. The overload below uses the same endpoint without year and
        // month, so the server sees both forms.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("page", page);
        params.put("year", year);
        params.put("month", month);
        AsyncHttpHelp.get(BASE_URL + "/measure/queryRecordPage", params, handler);
    }

    public static void getQueryMeasureRecord(String customerId, int page, HttpCallback handler) {
        // Omits year and month entirely instead of sending defaults, so this overload depends on
        // the endpoint accepting those fields as optional.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("page", page);
        AsyncHttpHelp.get(BASE_URL + "/measure/queryRecordPage", params, handler);
    }


    public static void getFiveRecord(String customerId, HttpCallback handler) {
        // The customer id goes into the path. Despite the method name, the endpoint is
        // getLaterMeasureRecord, and the number of records returned is decided by the server.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/measure/getLaterMeasureRecord/" + customerId, params, handler);
    }


    public static void updateMeasureRecordName(int measureId, String measureName, HttpCallback handler) {
        // Renames a record via PUT with the id and the new name as form fields.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("measureId", measureId);
        params.put("measureName", measureName);

        AsyncHttpHelp.put(BASE_URL + "/measure/updateName", params, handler);
    }


    public static void deleteMeasureRecord(int measureId, HttpCallback handler) {
        HttpParams params = AsyncHttpHelp.getHttpParams();

        // The id is in the DELETE path, and the params object is empty but still passed.
        AsyncHttpHelp.delete(BASE_URL + "/measure/deleteRecord/" + measureId, params, handler);
    }


    public static void topMeasureRecord(int measureId, HttpCallback handler) {
        HttpParams params = AsyncHttpHelp.getHttpParams();

        // Pins a record through a GET to /measure/stick with the id in the path.
        AsyncHttpHelp.get(BASE_URL + "/measure/stick/" + measureId, params, handler);
    }

    public static void getRegion(HttpCallback handler) {
        // Fetches the full region list with no arguments. The ids it returns are the kind
        // updateInfo sends as infoProvince, infoCity and infoCounty.
        HttpParams params = AsyncHttpHelp.getHttpParams();

        AsyncHttpHelp.get(BASE_URL + "/region/findAll", params, handler);
    }


    public static void getShareUrl(int measureId, File shareImg, HttpCallback handler) throws Exception {
        // Uploads a share image for a measurement record. The MIME suffix follows the same
        // last-dot rule as the other uploads, and shareImg must be non-null and readable or this
        // throws before sending.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("measureId", measureId);
        String suffix = shareImg.getName().substring(shareImg.getName().lastIndexOf(".") + 1, shareImg.getName().length()).toLowerCase();
        params.put("shareImg", fileToByteArray(shareImg), "image/" + suffix, shareImg.getName());
        AsyncHttpHelp.post(BASE_URL + "/measure/shareImg", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
    }

    public static void getThirdInfo(HttpCallback handler) {
        // No parameters are sent, and the caller gets whatever the endpoint returns through the
        // handler.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/measure/thirdInfo", params, handler);
    }


    public static void thirdShare(int measureId, String thirdName, String thirdTopic, String infoMobile, HttpCallback handler) {
        // Shares to /measure/share with thirdName, thirdTopic and infoMobile. shareMeasure later
        // in this class posts different fields to the same path.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("measureId", measureId);
        params.put("thirdName", thirdName);
        params.put("thirdTopic", thirdTopic);
        params.put("infoMobile", infoMobile);
        AsyncHttpHelp.post(BASE_URL + "/measure/share", params, handler);
    }

    public static void toPay(int payId, String customerId, int levelId, int count, HttpCallback handler) {
        // Starts a payment for a level purchase. payId, levelId and count are sent as given, with
        // no validation of count here.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("payId", payId);
        params.put("customerId", customerId);
        params.put("levelId", levelId);
        params.put("count", count);

        AsyncHttpHelp.post(BASE_URL + "/pay/doWXBackPay", params, handler);
    }


    public static void integralDetail(int page, String customerId, String status, HttpCallback handler) {
        // Paged point history. status is a string filter passed straight through and echoed to the
        // log.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("customerId", customerId);
        params.put("status", status);
        AsyncHttpHelp.get(BASE_URL + "/customer/findPointList", params, handler);
        L.i("status=" + status);
    }


    public static void orderRecord(int page, String customerId, HttpCallback handler) {
        // Paged list from /customer/findReceivableList for the customer.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/findReceivableList", params, handler);
    }


    public static void convertPoint(int convertId, String customerId, HttpCallback handler) {
        // Exchanges points for the item identified by convertId. getGrainExchangeList below lists
        // the available convertId values.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("convertId", convertId);
        params.put("customerId", customerId);
        AsyncHttpHelp.post(BASE_URL + "/customer/convertPoint", params, handler);
    }

    public static void getTask(String customerId, HttpCallback handler) {
        // Same endpoint and path shape as getVipTask, so both return the same level information.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/customer/findLevelInfo/" + customerId, params, handler);
    }


    public static void getGrainExchangeList(HttpCallback handler) {
        // Lists exchange options with no parameters.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/customer/findConvertPointList", params, handler);
    }

    public static void getUserMeasureRecord(String customerId, HttpCallback handler) {
        // The customer id goes into the path, and the GET carries no other fields.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/measure/userMeasure/" + customerId, params, handler);
    }


    public static void createUserMeasureRecord(String customerId, String gender, String height, String weight, HttpCallback handler) {
        // POSTs gender, height and weight to /measure/userMeasure. postUserMeasureRecord below
        // posts to the same path with userMeasureId, userName, childType and temporaryStatus
        // added.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("gender", gender);
        params.put("height", height);
        params.put("weight", weight);

        AsyncHttpHelp.post(BASE_URL + "/measure/userMeasure", params, handler);
    }


    public static void postUserMeasureRecord(String userMeasureId, String customerId, String userName,
                                             String gender, String height, String weight, String childType,
                                             String temporaryStatus, HttpCallback handler) {
        // Same endpoint as createUserMeasureRecord. Every field is put unconditionally, including
        // userMeasureId.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("userMeasureId", userMeasureId);
        params.put("customerId", customerId);
        params.put("userName", userName);
        params.put("gender", gender);
        params.put("height", height);
        params.put("weight", weight);
        params.put("childType", childType);
        params.put("temporaryStatus", temporaryStatus);
        AsyncHttpHelp.post(BASE_URL + "/measure/userMeasure", params, handler);
    }


    public static void getDefaultUserMeasureRecord(String customerId, HttpCallback handler) {
        // The customer id goes into the path of /measure/defaultUserMeasure.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/measure/defaultUserMeasure/" + customerId, params, handler);
    }


    public static void getMainShareData(String customerId, HttpCallback handler) {
        // Fetches from /measure/defaultMeasureRecord with the customer id in the path.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/measure/defaultMeasureRecord/" + customerId, params, handler);
    }

    public static void deleteUserRecord(String userMeasureIds, HttpCallback handler) {
        // userMeasureIds is appended to the path as one string, so the caller must pre-format it
        // in whatever form the endpoint expects for several ids.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.delete(BASE_URL + "/measure/deleteUserMeasure/" + userMeasureIds, params, handler);
    }


    public static void getVipTask(String customerId, HttpCallback handler) {
        // Duplicate of getTask: same path and same empty params.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/customer/findLevelInfo/" + customerId, params, handler);
    }


    public static void completeTask(String customerId, String taskId, HttpCallback handler) {
        // Marks a task as claimed for the customer through /customer/getTask. The POST carries the
        // ids, unlike getTask's GET to findLevelInfo.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("taskId", taskId);

        AsyncHttpHelp.post(BASE_URL + "/customer/getTask", params, handler);
    }


    public static void addAddress(String addressId, String customerId, String infoMobile, String infoName, String addressInfo, String addressDetail, String defaultStatus, HttpCallback handler) {
        // Saves an address via PUT. addressId is always put, and whether the server creates or
        // updates the address is decided on its side.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("addressId", addressId);
        params.put("customerId", customerId);
        params.put("infoMobile", infoMobile);
        params.put("infoName", infoName);
        params.put("addressInfo", addressInfo);
        params.put("addressDetail", addressDetail);
        params.put("defaultStatus", defaultStatus);
        AsyncHttpHelp.put(BASE_URL + "/customer/address", params, handler);
    }


    public static void deleteAddress(String addressId, HttpCallback handler) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // The address id is in the DELETE path, with empty params.
        AsyncHttpHelp.delete(BASE_URL + "/customer/deleteAddress/" + addressId, params, handler);
    }


    public static void getAddress(String customerId, HttpCallback handler) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Lists the customer's addresses with the id in the path.
        AsyncHttpHelp.get(BASE_URL + "/customer/findAddress/" + customerId, params, handler);
    }


    public static void changeMobile(String mobile, String newMobile, String mobileCode, HttpCallback handler) {
        // Changes the bound phone number. The SMS code must be one issued for this flow, for
        // example from getCode.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("mobile", mobile);
        params.put("newMobile", newMobile);
        params.put("mobileCode", mobileCode);
        AsyncHttpHelp.post(BASE_URL + "/customer/updateMobile", params, handler);
    }


    public static void changePassword(String customerId, String oldPassword, String newPassWord, HttpCallback handler) {
        // Password change that needs the old password, unlike setPassword, which sends only the
        // new one.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("oldPassword", oldPassword);
        params.put("newPassWord", newPassWord);
        AsyncHttpHelp.post(BASE_URL + "/customer/updatePassword", params, handler);
    }


    public static void getRecommends(int page, int size, String customerId, HttpCallback handler) {
        // Paged article list. getShapeRecommends below hits the same endpoint with an extra
        // bodyType filter.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/article/indexList", params, handler);
    }


    public static void getShapeRecommends(int page, int size, String customerId, String bodyType, HttpCallback handler) {
        // Identical to getRecommends apart from bodyType, so the server tells the two apart only
        // by that field's presence.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("bodyType", bodyType);
        AsyncHttpHelp.get(BASE_URL + "/article/indexList", params, handler);
    }


    public static void goPraise(String customerId, String articleId, String status, HttpCallback handler) {
        // Toggles a like. status is a string passed as given, and its meaning is defined by the
        // server.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);
        params.put("status", status);
        AsyncHttpHelp.post(BASE_URL + "/article/like", params, handler);
    }


    public static void goCollection(String customerId, String articleId, String status, HttpCallback handler) {
        // Toggles a collection using the same parameter shape as goPraise.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);
        params.put("status", status);
        AsyncHttpHelp.post(BASE_URL + "/article/collect", params, handler);
    }


    public static void getMyPraise(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of articles the customer liked.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/article/likePage", params, handler);
    }


    public static void getMyCollection(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of articles the customer collected.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/article/collectPage", params, handler);
    }


    public static void getMyComments(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of the customer's own article comments.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/article/articleCommentPage", params, handler);
    }


    public static void postComments(String customerId, String articleId, String comment, HttpCallback handler) {
        // Adds a comment to an article from /article. The customerArticle endpoints further down
        // use commentText and commentAndReply instead.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);
        params.put("comment", comment);
        AsyncHttpHelp.post(BASE_URL + "/article/comment", params, handler);
    }


    public static void checkComments(int page, int size, String articleId, HttpCallback handler) {
        // Paged comments for one article. No customerId is sent, so the listing does not depend on
        // the viewer.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("articleId", articleId);
        AsyncHttpHelp.get(BASE_URL + "/article/commentPage", params, handler);
    }

    // 提交埋点
    public static void buriedPointThing(String eventName, HttpCallback handler) {
        // Event-tracking call that sends only an event name, with no customer id.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("eventName", eventName);

        AsyncHttpHelp.post(BASE_URL + "/statistics/event", params, handler);
    }

    // 提交埋点
    public static void buriedPointLogin(String customerId, String eventName, HttpCallback handler) {
        // Same as buriedPointThing but tied to a customer and sent to /statistics/loginEvent.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("eventName", eventName);

        AsyncHttpHelp.post(BASE_URL + "/statistics/loginEvent", params, handler);
    }

    public static void postArticleNew(List<File> articleCover, List<File> articleFile, String customerId, String articleTitle,
                                      String articleContent, String fileType, String imgHeight, String imgWidth, List<NoteLabelBean.DataBean.ArticleLabelsBean> labelIds,
                                      HttpCallback handler) throws Exception {
        // Publishes an article with cover and content files. articleCover, articleFile and
        // labelIds must all be non-null, since each is iterated or sized without a check.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        for (File file : articleCover) {
            // Every file, covers and content alike, is labelled image/ plus its suffix, whatever
            // fileType says. A video named "clip.mp4" would go out as image/mp4.
            String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
            params.put("articleCover", fileToByteArray(file), "image/" + suffix, file.getName());
        }
        for (File file : articleFile) {
            String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
            params.put("articleFile", fileToByteArray(file), "image/" + suffix, file.getName());
        }
        params.put("customerId", customerId);
        params.put("articleTitle", articleTitle);
        params.put("articleContent", articleContent);
        params.put("fileType", fileType);
        params.put("imgHeight", imgHeight);
        params.put("imgWidth", imgWidth);
        // Each label contributes its getLabelId() under labelIds, one put per label. An empty list
        // sends no labelIds.
        if (labelIds.size() > 0) {
            for (NoteLabelBean.DataBean.ArticleLabelsBean label : labelIds) {
                params.put("labelIds", label.getLabelId());
            }
        }
        // Same endpoint as postArticle but with the 60000000 ms timeout instead of 1000000 ms.
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/publishArticle", params, handler, new DefaultRetryPolicy(60000000, 1, 1f));
    }

    public static void postArticle(List<File> articleCover, List<File> articleFile, String customerId, String articleTitle,
                                   String articleContent, String fileType, String imgHeight, String imgWidth,
                                   String topicId /*话题ID*/, HttpCallback handler) throws Exception {
        // Variant of postArticleNew that attaches an optional topicId instead of labels.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        for (File file : articleCover) {
            String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
            params.put("articleCover", fileToByteArray(file), "image/" + suffix, file.getName());
        }
        for (File file : articleFile) {
            String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
            params.put("articleFile", fileToByteArray(file), "image/" + suffix, file.getName());
        }
        params.put("customerId", customerId);
        params.put("articleTitle", articleTitle);
        params.put("articleContent", articleContent);
        params.put("fileType", fileType);
        params.put("imgHeight", imgHeight);
        params.put("imgWidth", imgWidth);
        // topicId is sent only when non-null. An empty string is still sent.
        if (topicId != null)
            params.put("topicId", topicId);

        // 1000000 ms, about 16.7 minutes, with one retry. This is shorter than postArticleNew's
        // policy for the same endpoint.
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/publishArticle", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
    }


    public static void getCommunityAll(int page, int size, String customerId, HttpCallback handler) {
        // Paged community feed. This is one of the few GETs here with a custom timeout of 1000000
        // ms.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getCommunityAll", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
    }


    public static void getArticleById(String articleId, String customerId, HttpCallback handler) {
        // Fetches one article. customerId is included, presumably so the response reflects the
        // viewer.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("articleId", articleId);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getArticleById", params, handler);
    }


    public static void getFirstCommentPage(int page, int size, String articleId, String customerId, HttpCallback handler) {
        // Paged first-level comments, fetched with POST rather than GET.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("articleId", articleId);
        params.put("customerId", customerId);
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/getFirstCommentPage", params, handler);
    }


    public static void getSecondCommentPage(int page, int size, String articleId, String parentCommentId, String customerId, HttpCallback handler) {
        // Paged replies under one first-level comment, identified by parentCommentId.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("articleId", articleId);
        params.put("parentCommentId", parentCommentId);
        params.put("customerId", customerId);
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/getSecondCommentPage", params, handler);
    }


    /**
     * @param parentCommentId 一级评论ID
     * @param secondParentCommentId 二级评论ID
     */
    public static void commentAndReply(String customerId, String articleId, String commentText, String replyId, String parentCommentId, String secondParentCommentId, HttpCallback handler) {
        // All six fields are put unconditionally. For a top-level comment the caller still
        // supplies replyId, parentCommentId and secondParentCommentId values.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);
        params.put("commentText", commentText);
        params.put("replyId", replyId);
        params.put("parentCommentId", parentCommentId);
        params.put("secondParentCommentId", secondParentCommentId);
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/commentAndReply", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
    }

    public static void toReport(String customerId, String commentId, String reportReason, String reportContent, HttpCallback handler) {
        // Reports a comment with a reason and free text. Only commentId identifies the target.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("commentId", commentId);
        params.put("reportReason", reportReason);
        params.put("reportContent", reportContent);
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/report", params, handler);
    }


    public static void getFansList(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of the customer's followers.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/fansList", params, handler);
    }


    public static void getFocus(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of accounts the customer follows.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/followList", params, handler);
    }


    public static void getOthersFansList(int page, int size, String customerId, String otherCustomerId, HttpCallback handler) {
        // Paged follower list of another user, sent along with the viewer's own id.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/otherFansList", params, handler);
    }


    public static void getOthersFocus(int page, int size, String customerId, String otherCustomerId, HttpCallback handler) {
        // Paged following list of another user, mirroring getOthersFansList.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/otherFollowList", params, handler);
    }


    public static void goFocus(String customerId, String customerFollowId, HttpCallback handler) {
        // Follows customerFollowId on behalf of customerId. cancelFocus takes the same pair.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("customerFollowId", customerFollowId);
        AsyncHttpHelp.post(BASE_URL + "/customer/follow", params, handler);
    }


    public static void cancelFocus(String customerId, String customerFollowId, HttpCallback handler) {
        // Unfollows using the same parameters as goFocus, at /customer/cancelFollow.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("customerFollowId", customerFollowId);
        AsyncHttpHelp.post(BASE_URL + "/customer/cancelFollow", params, handler);
    }

    public static void sharePost(String customerId, String postId, HttpCallback handler) {
        // Records a share of a topic-circle post.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("postId", postId);
        AsyncHttpHelp.post(BASE_URL + "/topicCircle/sharePost", params, handler);
    }

    public static void deleteMyArticle(String articleId, HttpCallback handler) {
        // Deletes an article by path id with a 600000 ms (10 minute) timeout and one retry.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.delete(BASE_URL + "/customerArticle/deleteMyArticle/" + articleId, params, handler, new DefaultRetryPolicy(600000, 1, 1f));
    }


    public static void deleteMyComment(String commentId, String customerId, HttpCallback handler) {
        // The ids are sent twice: as form params and as path segments in the order customerId then
        // commentId. The path order must match the endpoint.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("commentId", commentId);
        AsyncHttpHelp.delete(BASE_URL + "/customerArticle/deleteComment/" + customerId + "/" + commentId, params, handler);
    }


    public static void getMyPublish(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of the customer's own articles.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getMyPublish", params, handler);
    }


    public static void getOthersPublish(int page, int size, String customerId, String otherCustomerId, HttpCallback handler) {
        // Paged list of another user's articles as seen by customerId.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getOtherPublish", params, handler);
    }


    public static void getMyPraiseOrCollect(int page, int size, String customerId, String otherCustomerId, String typeStr, HttpCallback handler) {
        // One endpoint serves both liked and collected lists. typeStr is sent under the key type
        // and selects which list comes back.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        params.put("type", typeStr);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getMyPraiseOrCollect", params, handler);
    }


    public static void getfansMessageList(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of follower notifications.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/fansMessageList", params, handler);
    }


    public static void getCommonMessageList(int page, int size, String customerId, HttpCallback handler) {
        // Paged general message list. The debug log prints page, size and id joined by "--".
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        Log.d("ttttt", "getCommonMessageList: " + page + "--" + size + "-- " + customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/commonMessageList", params, handler);
    }


    public static void searchInfoId(String customerId, String infoIdNumber, HttpCallback handler) {
        // Looks up a user by infoIdNumber on behalf of customerId.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("infoIdNumber", infoIdNumber);
        AsyncHttpHelp.get(BASE_URL + "/customer/searchInfoId", params, handler);
    }


    public static void sendMeasureRecordList(int page, int size, String customerId, HttpCallback handler) {
        // Paged list of measurement records the customer can send to others.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customer/sendMeasureRecordList", params, handler);
    }


    public static void shareMeasure(String customerId, String measureId, String targetCustomerId, String remarkTip, HttpCallback handler) {
        // Sends a measurement to another user. targetCustomerId goes under shareCustomerId and
        // remarkTip under messageRemark, at the same /measure/share path that thirdShare uses with
        // different fields.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("measureId", measureId);
        params.put("shareCustomerId", targetCustomerId);
        params.put("customerId", customerId);
        params.put("messageRemark", remarkTip);
        AsyncHttpHelp.post(BASE_URL + "/measure/share", params, handler);
    }


    public static void receivedPraiseAndCollect(int page, int size, String customerId, HttpCallback handler) {
        // Paged notifications of likes and collections received.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/receivedPraiseAndCollect", params, handler);
    }


    public static void receivedComment(int page, int size, String customerId, HttpCallback handler) {
        // Paged notifications of comments received.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/receivedComment", params, handler);
    }


    public static void readMessage(String messageId, HttpCallback handler) {
        // Marks a single message as read. readMessageType below marks a whole type.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("messageId", messageId);
        AsyncHttpHelp.post(BASE_URL + "/customer/readMessage", params, handler);
    }


    public static void praiseOrNot(String customerId, String articleId, String type, HttpCallback handler) {
        // Like or unlike driven by type, at a /customerArticle endpoint separate from goPraise's
        // /article/like.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);
        params.put("type", type);
        AsyncHttpHelp.post(BASE_URL + "/customerArticle/praiseOrNot", params, handler);

    }


    public static void praise(String customerId, String articleId, HttpCallback handler) {
        // Likes an article through /customerArticle/likeEverydayArticle, a different endpoint from
        // praiseOrNot.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);

        AsyncHttpHelp.post(BASE_URL + "/customerArticle/likeEverydayArticle", params, handler);
    }


    public static void getMessageCount(String customerId, HttpCallback handler) {
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Fetches unread counts with the id in the path.
        AsyncHttpHelp.get(BASE_URL + "/customer/messageCount/" + customerId, params, handler);
    }


    public static void getMessageDetail(String measureId, HttpCallback handler) {
        // Despite the method name, this fetches a measurement record by id from
        // /measure/findMeasureRecord.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/measure/findMeasureRecord/" + measureId, params, handler);
    }


    public static void readMessageType(String customerId, String messageType, HttpCallback handler) {
        // Marks every message of messageType as read for the customer.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("messageType", messageType);

        AsyncHttpHelp.post(BASE_URL + "/customer/readMessageType", params, handler);
    }


    public static void getTopics(int page, int size, String content, HttpCallback handler) {
        // Paged topic search by free-text content.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("content", content);
        AsyncHttpHelp.get(BASE_URL + "/esCustomerArticleController/searchTopic", params, handler);
    }

    public static void getTopicList(int page, int size, String topicCate, String customerId, HttpCallback handler) {
        // topicCate must be non-null because equals is called on it. Six display labels map to
        // WEAR, BEAUTY, FITNESS, SKINCARE, SHOPPING and OTHER. "推荐" and any unmatched label send
        // no topicCate, so the server returns its unfiltered list.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        if (!topicCate.equals("推荐")) {
            if (topicCate.equals("穿搭")) {
                params.put("topicCate", "WEAR");
            } else if (topicCate.equals("美妆")) {
                params.put("topicCate", "BEAUTY");
            } else if (topicCate.equals("健身")) {
                params.put("topicCate", "FITNESS");
            } else if (topicCate.equals("护肤")) {
                params.put("topicCate", "SKINCARE");
            } else if (topicCate.equals("购物")) {
                params.put("topicCate", "SHOPPING");
            } else if (topicCate.equals("其他")) {
                params.put("topicCate", "OTHER");
            }
        }
        // Posted rather than fetched, even though it only reads a list.
        AsyncHttpHelp.post(BASE_URL + "/mojing/topicList", params, handler);
    }

    public static void addTopic(String topicTitle, String customerId, HttpCallback handler) {
        // Creates a topic with the given title, owned by customerId.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("topicTitle", topicTitle);
        params.put("customerId", customerId);

        AsyncHttpHelp.post(BASE_URL + "/mojing/addTopic", params, handler);
    }

    public static void getFiveHotTopic(HttpCallback handler) {
        // Fetches hot topics with no parameters. How many come back is decided by the server.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/esCustomerArticleController/hotTopicList", params, handler);
    }

    public static void getAdvertorial(String articleId, String customerId, HttpCallback handler) {
        // The path segment is spelled geAdvertorialArticle, and calls must keep that exact
        // spelling to reach the endpoint.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("articleId", articleId);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/geAdvertorialArticle", params, handler);
    }

    public static void getHomeSearch(String customerId, String content, HttpCallback handler) {
        // Full-text search that sends only the query and the viewer id. saveHistory below records
        // the query separately.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("content", content);
        AsyncHttpHelp.get(BASE_URL + "/esCustomerArticleController/searchES", params, handler);
    }

    public static void getTopicRelevance(int page, int size, String customerId, String topicId,HttpCallback handler) {
        // Paged articles related to one topic.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("topicId", topicId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/searchTopicRelevance", params, handler);
    }

    public static void saveHistory(String customerId, String content, HttpCallback handler) {
        // Stores a search term for the customer. getHomeSearch does not store it by itself, so
        // callers that want history call both.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("content", content);
        AsyncHttpHelp.post(BASE_URL + "/esCustomerArticleController/saveHistory", params, handler);
    }

    public static void getMyOrOtherPublishList(int page, int size, String customerId,String otherCustomerId, String articleId, HttpCallback handler) {
        // Paged list of one user's articles around articleId, with the viewer id sent alongside.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("page", page);
        params.put("size", size);
        params.put("customerId", customerId);
        params.put("otherCustomerId", otherCustomerId);
        params.put("articleId", articleId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getMyOrOtherPublishList", params, handler);
    }

    public static void cancelByDelete(String customerId,String articleId, String type, HttpCallback handler) {
        // Removes a like or collection through a GET. type selects which one is removed.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("customerId", customerId);
        params.put("articleId", articleId);
        params.put("type", type);
        AsyncHttpHelp.get(BASE_URL + "/mojing/deleteLikeOrCollect", params, handler);
    }

    /**
     * 微信登录
     * */
    public static void wechatLogin(String code, String phoneNumber, String mobileCode, String weChatSecretId, HttpCallback handler){
        // Each of the four fields is optional and sent only when non-null, so the same call serves
        // both the first step that sends the code and a later step that adds the phone number, SMS
        // code and weChatSecretId.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        if (code != null) {
            params.put("code", code);
        }
        if (phoneNumber != null) {
            params.put("phoneNumber", phoneNumber);
        }
        if (mobileCode != null) {
            params.put("mobileCode", mobileCode);
        }

        if (weChatSecretId != null) {
            params.put("weChatSecretId", weChatSecretId);
        }
        // A GET with a 1000000 ms timeout and one retry, so all fields travel as query parameters.
        AsyncHttpHelp.get(BASE_URL + "/weChatAuth/LoginByCode", params, handler, new DefaultRetryPolicy(1000000, 1, 1f));
    }

    public static void getMatchArticle(String articleId, String customerId, HttpCallback handler){
        // Fetches an outfit article by id for the viewer, the read side of MatchArticleRelease.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("articleId", articleId);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getMatchArticle", params, handler);
    }
    public static void getBeauty(String articleId, String customerId, HttpCallback handler){
        // Fetches a makeup article, the read side of BeautyMakeupArticleRelease.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("articleId", articleId);
        params.put("customerId", customerId);
        AsyncHttpHelp.get(BASE_URL + "/customerArticle/getBeautyMakeupArticle", params, handler);
    }
    /**
     * Customer端
     * */
    public static void getCustomerInfo(String customerId, HttpCallback handler){
        // First of several get/submit pairs under /master: each getter puts the customer id in the
        // path, and each submit posts the edited fields.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        AsyncHttpHelp.get(BASE_URL + "/master/getCustomerInfo/" + customerId, params, handler);
    }
    public static void submitCustomerInfo(List<String> masterSelfRevealPicList, String customerId, String customerNickName, String infoGender,
                                               String infoBirthday, String height, String weight, HttpCallback handler){
        // masterSelfRevealPicList must be non-null because it is iterated directly. Each URL is
        // put under the same key, one put per entry.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        for (String str : masterSelfRevealPicList) {
            params.put("masterSelfRevealPicList", str);
        }
        params.put("customerId", customerId);
        params.put("customerNickName", customerNickName);
        params.put("infoGender", infoGender);
        params.put("infoBirthday", infoBirthday);
        params.put("height", height);
        params.put("weight", weight);

        // Submissions under /master use the 60000000 ms timeout with one retry, except
        // submitTagAndServer.
        AsyncHttpHelp.post(BASE_URL + "/master/submitCustomerInfo", params, handler, new DefaultRetryPolicy(60000000, 1, 1f));
    }

    public static void getIdentityInfo(String customerId, HttpCallback handler){
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Reads the stored identity details, with the customer id in the path.
        AsyncHttpHelp.get(BASE_URL + "/master/getIdentityInfo/" + customerId, params, handler);
    }
    public static void submitIdentityInfo(String frontUrl, String reverseUrl, String customerId,
                                          String masterRealName, String masterMobile, String masterIdCode, HttpCallback handler){
        // Both the front and reverse picture URLs are put under the key masterIdPicUrl, front
        // first and then reverse.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        params.put("masterIdPicUrl", frontUrl);
        params.put("masterIdPicUrl", reverseUrl);
        params.put("customerId",customerId);
        params.put("masterRealName",masterRealName);
        params.put("masterMobile",masterMobile);
        params.put("masterIdCode",masterIdCode);
        AsyncHttpHelp.post(BASE_URL + "/master/submitIdentityInfo", params, handler, new DefaultRetryPolicy(60000000, 1, 1f));
    }
    public static void getAptiutdeInfo(String customerId, HttpCallback handler){
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // The method name is spelled getAptiutdeInfo but the path is getAptitudeInfo. Callers use
        // the method name as written.
        AsyncHttpHelp.get(BASE_URL + "/master/getAptitudeInfo/" + customerId, params, handler);
    }
    public static void submitAptitudeInfo(List<String> masterWorkRevealPicList,String customerId, String masterWorkYear, String masterIntroduction, HttpCallback handler){
        // The list must be non-null. Its entries go out under the key masterWorkRevealPic.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        for (String str : masterWorkRevealPicList) {
            params.put("masterWorkRevealPic", str);
        }
        params.put("customerId", customerId);
        params.put("masterWorkYear", masterWorkYear);
        params.put("masterIntroduction", masterIntroduction);
        AsyncHttpHelp.post(BASE_URL + "/master/submitAptitudeInfo", params, handler, new DefaultRetryPolicy(60000000, 1, 1f));
    }
    public static void getTagAndServerList(String customerId, HttpCallback handler){
        HttpParams params = AsyncHttpHelp.getHttpParams();
        // Reads the master's current tags and service options, which feed submitTagAndServer.
        AsyncHttpHelp.get(BASE_URL + "/master/getTagAndServerList/" + customerId, params, handler);
    }
    public static void submitTagAndServer(String customerId,List<Integer> serverList, List<Integer> masterTagList, HttpCallback handler){
        // Both lists must be non-null, and each element is unboxed with intValue(), so a null
        // entry throws NullPointerException before anything is sent. For example, serverList [3,
        // 5] and masterTagList [7] produce two serverList puts and one masterTagList put.
        HttpParams params = AsyncHttpHelp.getHttpParams();
        for (Integer serverId : serverList) {
            params.put("serverList", serverId.intValue());
        }
        for (Integer tagId : masterTagList) {
            params.put("masterTagList", tagId.intValue());
        }
        params.put("customerId", customerId);
        // Plain post with no custom retry policy, unlike the other /master submissions.
        AsyncHttpHelp.post(BASE_URL + "/master/submitTagAndServer", params, handler);
    }

}
