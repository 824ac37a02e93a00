/*
 * Builds and sends a WeChat web-page share with the app logo as thumbnail, and provides the
 * thumbnail encoder also used by ShareDialogUtils. shareWx first checks installation through the
 * given IWXAPI, then fills the message and request and sends it.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prisanor.FeiNuoAgent.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page to WeChat: scene 1 = 好友会话, 2 = 朋友圈.
 */
public class ShareWxUtil {

    public static void shareWx(Activity activity, String url, String title, String content, int scene, IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The thumbnail is always the bundled logo, not an image of the page.
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ico_share_logo);
        msg.thumbData = thumbData(logo);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 2 selects the timeline; 1 or any other value goes to the chat session, unlike
        // ShareDialogUtils where 1 means timeline.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 缩略图（120x120 PNG，微信要求小于 32K）
     */
    static byte[] thumbData(Bitmap bitmap) {
        // Scales to exactly 120x120 with filtering, so non-square images are stretched.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
