/*
 * Shows a two-item chooser and sends the chosen content to WeChat through the app-wide API held in
 * MyApplication. The three public page-sharing methods all go through showWebpageDialog, which
 * builds a web-page message with a thumbnail from a local image; showDialogNOpic sends an image
 * file instead. Both dialogs pass the tapped item index to send, which checks that WeChat is
 * installed, picks the scene and sends the request.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

/**
 * Share dialogs: the user picks 微信好友 or 朋友圈, then the link (or picture) goes to WeChat.
 */
public class ShareDialogUtils {

    /**
     * Order matters: the tapped index is passed to send, where 0 selects the chat session and 1
     * the timeline.
     */
    private static final String[] TARGETS = {"微信好友", "微信朋友圈"};

    /**
     * 分享楼盘（网页链接，缩略图取 imgPath）
     */
    public static void showAppletsDialog(Activity activity, String content, String imgPath, String url,
                                         String title, int projectId, String icoUri) {
        // projectId and icoUri do not reach the message; the share is the same web page as the
        // other methods.
        showWebpageDialog(activity, content, imgPath, url, title);
    }

    /**
     * 分享视频页
     */
    public static void showvideoDialog(Activity activity, String content, String imgPath, String url, String title) {
        showWebpageDialog(activity, content, imgPath, url, title);
    }

    /**
     * 分享品鉴会
     */
    public static void showEvaluationMeetingDialog(Activity activity, String content, String imgPath, String url, String title) {
        showWebpageDialog(activity, content, imgPath, url, title);
    }

    /**
     * 分享图片文件
     */
    public static void showDialogNOpic(Activity activity, String content, final File file, String url, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(TARGETS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The image is referenced by file path; the thumbnail is decoded from the
                        // same file and shrunk by ShareWxUtil.thumbData.
                        WXImageObject image = new WXImageObject();
                        image.setImagePath(file.getAbsolutePath());
                        WXMediaMessage msg = new WXMediaMessage(image);
                        msg.thumbData = ShareWxUtil.thumbData(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        // The installation check happens only after the user has picked a target.
                        send(msg, "img", which);
                    }
                })
                .show();
    }

    private static void showWebpageDialog(Activity activity, final String content, final String imgPath,
                                          final String url, final String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(TARGETS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = content;
                        // imgPath must be a local file path that BitmapFactory can decode.
                        Bitmap thumb = BitmapFactory.decodeFile(imgPath);
                        msg.thumbData = ShareWxUtil.thumbData(thumb);
                        send(msg, "webpage", which);
                    }
                })
                .show();
    }

    /**
     * which 0 = 好友会话, 1 = 朋友圈
     */
    private static void send(WXMediaMessage msg, String type, int which) {
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            // Without WeChat the user gets a toast and nothing is sent.
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type plus current time gives each request a distinct transaction id, for example
        // "webpage" followed by the millisecond count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any index other than 1 falls back to the chat session.
        req.scene = which == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.mWxApi.sendReq(req);
    }
}
