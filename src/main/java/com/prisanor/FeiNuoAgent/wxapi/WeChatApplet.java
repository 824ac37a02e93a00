/*
 * Sends requests to WeChat through a new IWXAPI created on each call. pullUp opens a mini program
 * page, and the two share overloads send a mini program card to a chat. The overloads differ only
 * in whether the title is fixed or passed in. Bitmap2Bytes turns the cover bitmap into the
 * thumbnail bytes both share methods set.
 */
package com.prisanor.FeiNuoAgent.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatApplet {

    /**
     * userName and path go into the request unchanged; the mini program type is always release.
     */
    public static void pullUp(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");//应用id

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path;  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

    /**
     * Uses a fixed title and otherwise builds the same card as the four-argument overload below.
     */
    public static void share(Context context, Bitmap bitmap, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");//应用ID

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://share.example/html/round_share/wxchat.html";//兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "WX_APPLET_ID_PLACEHOLDER";     // 小程序原始id
        miniProgramObj.path = path;            //拉起小程序页面的可带参路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "一种新的生活态度";                    // 小程序消息title
        msg.description = "desc";               // 小程序消息desc
        msg.thumbData = Bitmap2Bytes(bitmap);                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;           // 会话
        api.sendReq(req);

    }

    /**
     * Same as the three-argument share except that msg.title comes from the caller.
     */
    public static void share(Context context, Bitmap bitmap, String path, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");//应用ID

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://share.example/html/round_share/wxchat.html";//兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "WX_APPLET_ID_PLACEHOLDER";     // 小程序原始id
        miniProgramObj.path = path;            //拉起小程序页面的可带参路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = "desc";               // 小程序消息desc
        msg.thumbData = Bitmap2Bytes(bitmap);                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;           // 会话
        api.sendReq(req);

    }

    /**
     * Encodes the whole bitmap as PNG without scaling. PNG is lossless, so the quality value 100
     * has no effect, and a null bitmap throws NullPointerException.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
