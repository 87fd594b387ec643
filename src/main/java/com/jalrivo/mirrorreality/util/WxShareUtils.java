/*
 * Sends content to WeChat through its open SDK: web pages, images and mini-program cards, plus
 * launching a mini program and asking for login. Each share method builds an IWXAPI for the given
 * app id and registers it. It then stops with a centered toast if WeChat is missing, wraps the
 * payload in a WXMediaMessage and sends a SendMessageToWX.Req. shareType picks the target scene,
 * and ImageUtils.bitmapToWxByteArray supplies thumbnail bytes where set directly. openAPP and
 * wechatLogin take their app id from a constant rather than a parameter.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享相关工具类
 * */
public class WxShareUtils {

      static String temp ="{\"articleCollect\":\"1\",\"articleComment\":2,\"articleContent\":\"集美们帮我看看\",\"articleCover\":\"http:\\/\\/cdn.example\\/customerArticle\\/1587373461423.jpg\",\"articleFile\":[\"http:\\/\\/cdn.example\\/customerArticle\\/1587373460815.jpg\"],\"articleId\": 1405,\"articlePraise\":1,\"articleTitle\":\"春天来啦 该换上美美的春装了\",\"collect\":false,\"createTime\":\"2020-04-20 17:04:12\",\"customerId\":263,\"customerImg\":\"http:\\/\\/cdn.example\\/customerArticle\\/1588991199127.jpg\",\"customerNickname\":\"小雨\",\"fileType\":\"1\",\"focusOrNot\":\"0\",\"ifJoinTopic\": false,\"mySelf\":false,\"pageView\":28,\"praise\":false,\"refusalReason\":null,\"status\":28,\"topicTittle\": null}";

    /**
     * 分享网页
     *
     * @param shareType:点击分享之后的界面,0好友,1朋友圈
     * */
    public static void shareWeb(Context context, String wxId,
                                String webUrl,
                                String title,
                                String description,
                                Bitmap bmp,
                                int shareType) {

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxId);

        //将应用的wxid注册到微信
        wxapi.registerApp(wxId);
        // Registration happens before this check; when WeChat is absent the method returns after
        // the toast and sends nothing.
        if (!wxapi.isWXAppInstalled()) {
            T.showToastInGravity(context, Gravity.CENTER, "您还没有安装微信");
            return;
        }

        //初始化一个WXWebpage对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;

        //用WXWebpage对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The caller's bitmap becomes the card thumbnail, with title and description shown beside
        // it.
        msg.setThumbImage(bmp);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求（必须）
        req.transaction = "webpage";
        req.message = msg;


        // 0 targets a chat session and 1 the moments timeline; any other value leaves scene as the
        // Req was constructed.
        if (shareType == 0) { // 点击分享后的界面为好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 1) { // 点击分享后的界面为朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //调用api接口发送消息到微信
        wxapi.sendReq(req);
    }

    public static void shareImg(Context context, String wxId,
                                int drawableResourceId,
                                int shareType) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxId);

        //将应用的wxid注册到微信
        wxapi.registerApp(wxId);
        if (!wxapi.isWXAppInstalled()) {
            T.showToastInGravity(context, Gravity.CENTER, "您还没有安装微信");
            return;
        }
        // Decodes the drawable resource into a full-size bitmap, which serves as both the shared
        // image and the source for the thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), drawableResourceId);

        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 该参数为：推荐使用的缩略图大小。设置描述图片的大小，大小不能大于32k
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 375, 667, true); // 调整缩略图大小
        // The scaled 375 by 667 thumbnail is made before recycle, because a recycled bitmap can no
        // longer be read.
        bmp.recycle();
        msg.thumbData = ImageUtils.bitmapToWxByteArray(thumbBmp); // 设置缩略图

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img"; // transaction字段用于唯一标识一个请求
        req.message = msg;


        if (shareType == 0) { // 点击分享后的界面为好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 1) { // 点击分享后的界面为朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        wxapi.sendReq(req);
    }

    public static void shareBitMap(Context context, String wxId,
                                Bitmap bitmap,
                                int shareType) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxId);

        //将应用的wxid注册到微信
        wxapi.registerApp(wxId);
        if (!wxapi.isWXAppInstalled()) {
            T.showToastInGravity(context, Gravity.CENTER, "您还没有安装微信");
            return;
        }

        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 该参数为：推荐使用的缩略图大小。设置描述图片的大小，大小不能大于32k
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 375, 667, true); // 调整缩略图大小
        // Recycles the caller's bitmap, so the caller must not draw or reuse it after this call
        // returns.
        bitmap.recycle();
        msg.thumbData = ImageUtils.bitmapToWxByteArray(thumbBmp); // 设置缩略图

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img"; // transaction字段用于唯一标识一个请求
        req.message = msg;


        if (shareType == 0) { // 点击分享后的界面为好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 1) { // 点击分享后的界面为朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        wxapi.sendReq(req);
    }

    //从微信打开小程序
    public static void openAPP(Context context, String path){
        String appId ="YOUR_WECHAT_APP_ID"; // 填写你的 AppId
        IWXAPI api = WXAPIFactory.createWXAPI(context,appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req ();

        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填写原始 ID

        // The path goes into the request unchanged; the call neither checks that WeChat is
        // installed nor registers the app first.
        req.path = path;

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    //微信登陆
    public static void wechatLogin(Context context){
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        //判断用户 是否安装微信 客户端
        if(!wxapi.isWXAppInstalled()){

            T.showToastInGravity(context, Gravity.CENTER, "您的设备未安装微信客户端");
        }else{
            //发送登陆请求
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the snsapi_userinfo scope; this method only sends the request and does not
            // wait for or handle a reply.
            req.scope = "snsapi_userinfo";

            // WeChat returns state unchanged in its auth response, so a response handler can match
            // it to this request.
            req.state = "wechat_sdk_demopxsj";
            wxapi.sendReq(req);

        }
    }

    //分享小程序
    public static void shareMini(Context context, String wxId,
                                int  type,
                                String  customerNickname,
                                String  articleTitle,
                                String  customerArticleId,
                                Bitmap bitmap) {

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxId);

        //将应用的wxid注册到微信
        wxapi.registerApp(wxId);
        if (!wxapi.isWXAppInstalled()) {
            T.showToastInGravity(context, Gravity.CENTER, "您还没有安装微信");
            return;
        }


        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id

        // Types 0 to 3 append the article id as a query value, for example type 1 with "1405"
        // gives "pages/article_detail/article_detail?c=1405". Type 4 ignores the id, type 5
        // appends it directly to the path, and any other type leaves path unset.
        switch (type){
            case 0:
                miniProgramObj.path = "pages/article_fenli/article_fenli?c="+customerArticleId;
                L.i( "笔记path="+"pages/article_fenli/article_fenli?c="+customerArticleId);
                //图文分离
                // 小程序页面路径；小程序url路径带参数
                break;
            case 1:
                miniProgramObj.path = "pages/article_detail/article_detail?c="+customerArticleId;
                // 小程序页面路径；小程序url路径带参数
                break;
            case 2:
                //美妆
                miniProgramObj.path = "pages/article_meizhuang/article_meizhuang?c="+customerArticleId;
                L.i( "美妆path="+"pages/article_meizhuang/article_meizhuang?c="+customerArticleId);
                // 小程序页面路径；小程序url路径带参数
                break;
            case 3:
                //视频
                miniProgramObj.path = "pages/video_player/video_player?params="+customerArticleId;
                L.i( "视频path="+"pages/video_player/video_player?params="+customerArticleId);
                // 小程序页面路径；小程序url路径带参数
                break;
            case 4:
                miniProgramObj.path =  "pages/appraisal/appraisal";
                // 小程序页面路径
                break;
            case 5:
                miniProgramObj.path = "pages/circle_detail/circle_detail"+customerArticleId;
                // 小程序页面路径；小程序url路径带参数
                break;
        }


        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // Joins the two values with one space, so "A" and "B" become "A B".
        msg.title = customerNickname+" "+articleTitle;        // 小程序消息title
        msg.description = "发现更美的你";  // 小程序消息desc
        msg.thumbData = ImageUtils.bitmapToWxByteArray(bitmap);                      // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        // The scene is fixed to a chat session whatever the type, unlike the other share methods,
        // which read shareType.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        wxapi.sendReq(req);
    }
}
