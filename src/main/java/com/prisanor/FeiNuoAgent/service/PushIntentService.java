/*
 * Receives the push SDK's GTIntentService callbacks and turns pass-through messages into app
 * events, notifications and broadcasts. The client id from onReceiveClientId goes out on EventBus,
 * while onReceiveMessageData parses a JSON payload whose status field picks one action: rebinding,
 * a system notification, an IM broadcast with red dot, or a state event. A BindingGTPresenter
 * attached in onCreate does the rebinding and answers through the view methods; showResult signs
 * the user out and opens LoginActivity. sendNotification builds notifications, and createIntent
 * builds the broadcast each one fires when tapped.
 */
package com.prisanor.FeiNuoAgent.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.hutool.core.codec.Base64;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.bean.GeTuiBean;
import com.prisanor.FeiNuoAgent.bean.ImConstant;
import com.prisanor.FeiNuoAgent.iView.message.BindingGTIView;
import com.prisanor.FeiNuoAgent.presenter.message.BindingGTPresenter;
import com.prisanor.FeiNuoAgent.receiver.NotificationReceiver;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.utils.NotificationManagerUtils;
import com.prisanor.FeiNuoAgent.view.activity.event.AppStateEvent;
import com.prisanor.FeiNuoAgent.view.activity.event.BindingGTEvent;
import com.prisanor.FeiNuoAgent.view.activity.event.HomeAppStateEvent;
import com.prisanor.FeiNuoAgent.view.activity.login.LoginActivity;
import com.prisanor.FeiNuoAgent.view.event.MessageEvent;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melbenia.utils.app.AppUtil;
import com.melbenia.utils.app.BadgeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class PushIntentService extends GTIntentService implements BindingGTIView {
    BindingGTPresenter bindingGTPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter must be created and attached before any message arrives, because status 5
        // calls it from onReceiveMessageData.
        bindingGTPresenter = new BindingGTPresenter();
        bindingGTPresenter.attachView(this);
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.d("zero", "onReceiveClientId: s=" + s);
        // Forwards the client id to EventBus subscribers as a BindingGTEvent; nothing is stored
        // here.
        EventBus.getDefault().post(new BindingGTEvent(s));
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        //透传消息
        byte[] payload = gtTransmitMessage.getPayload();
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String s = new String(payload);
        LoggerUtil.i("推送消息："+gtTransmitMessage.toString());
        LoggerUtil.i("推送消息msg："+s);
        Log.d("zero", "onReceiveMessageData: msg=" + s + "thread=" + Thread.currentThread().getId());
        //个推消息
        Log.i("sunyan", "onReceiveMessageData: "+s);
        try {
            // The payload must be a JSON object; otherwise the JSONException handler below drops
            // the whole message.
            JSONObject jsonObject = new JSONObject(s);
            GeTuiBean geTuiBean = new GeTuiBean(JsonParseUtil.getStr(jsonObject, "content")
                    , JsonParseUtil.getInt(jsonObject, "read_num")
                    , JsonParseUtil.getInt(jsonObject, "status")
                    , JsonParseUtil.getStr(jsonObject, "title")
                    , JsonParseUtil.getStr(jsonObject, "silent"));
            // The status value picks exactly one branch: 5, 6, 7, 8 and 3 have their own handling,
            // and any other value falls to the final else.
            if (geTuiBean.getStatus() == 5) {
                try {
                    // Takes the first comma-separated field of the top activity description and
                    // compares it with the simple name LoginActivity; with the login screen on top
                    // no rebinding is requested, and an exception in the lookup skips rebinding
                    // too.
                    String s1 = AppUtil.getTopActivityNameAndProcessName().split(",")[0];

                    if (s1.equals("LoginActivity")) {

                    } else {
                        // The outcome comes back through the BindingGTIView methods this service
                        // implements.
                        bindingGTPresenter.bindingGT("");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            } else if (geTuiBean.getStatus() == 6) {
                // Statuses 6 and 7 both show a system notification whose tap sends the status as
                // its flag, then post a MessageEvent carrying the same number.
                sendNotification(context, geTuiBean, 6);
                EventBus.getDefault().post(new MessageEvent(6));
            } else if (geTuiBean.getStatus() == 7) {
                sendNotification(context, geTuiBean, 7);
                EventBus.getDefault().post(new MessageEvent(7));
            } else if (geTuiBean.getStatus() == 8) {//im消息
                // Status 8 sends the IM broadcast and, after setting the message red dot, a second
                // red-dot broadcast, both with type 8; these happen before the content is decoded,
                // so bad content still leaves them sent.
                Intent mIntent = new Intent();
                mIntent.setAction(ImConstant.IM_BROADCAST_ACTION);
                mIntent.putExtra("type", 8);
                context.sendBroadcast(mIntent);
                HomeRequestField.setMessageRedDot(context, 1);
                Intent mIntentt = new Intent();
                mIntentt.setAction(ImConstant.IM_BROADCAST_REDDOT_ACTION);
                mIntentt.putExtra("type", 8);
                context.sendBroadcast(mIntentt);
                // Here the content field is Base64 text of a nested JSON object holding uid, img
                // and name; the notification intent carries the decoded string, not the parsed
                // object.
                String st = Base64.decodeStr(JsonParseUtil.getStr(jsonObject, "content"));
                JSONObject jsonObjectet = new JSONObject(st);
                        Intent intent = new Intent();
                        intent.putExtra("flag",8);
                        intent.putExtra("content",st);
                        intent.setClass(PushIntentService.this,NotificationReceiver.class);
                        intent.setAction("android.intent.action.MY_BROADCAST");
                        // The body text is fixed; the uid, image and name come from the decoded
                        // content.
                        NotificationManagerUtils.setNotificationManagerTITLE(PushIntentService.this,intent,
                                JsonParseUtil.getInt(jsonObjectet, "uid"),
                                JsonParseUtil.getStr(jsonObjectet, "img"),
                                JsonParseUtil.getStr(jsonObjectet, "name"),"收到一条消息","");

            } else if (geTuiBean.getStatus() == 3) {
                EventBus.getDefault().post(new AppStateEvent(geTuiBean.getRead_num(), geTuiBean.getStatus()));
            } else {
                // Every other status updates the home screen through a HomeAppStateEvent, and
                // shows a notification only when silent is exactly the string "true", case
                // included.
                EventBus.getDefault().post(new HomeAppStateEvent(geTuiBean.getRead_num(), geTuiBean.getStatus()));
                if (geTuiBean.getSilent().equals("true")) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", 5);
                    intent.putExtra("content", " 内容");
                    intent.setClass(PushIntentService.this, NotificationReceiver.class);
                    intent.setAction("android.intent.action.MY_BROADCAST");
                    // Same NotificationReceiver broadcast shape as status 8, but with flag 5 and
                    // the pushed content as the body.
                    NotificationManagerUtils.setNotificationManager(PushIntentService.this, intent,
                            22, "标题", geTuiBean.getContent(), "");
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; broadcasts and the red dot already set in the status
            // 8 branch are not undone.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * A service has no screen, so the loading, toast, error and count callbacks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    public void unreadQuantity(int prefabricate) {

    }

    @Override
    public void numberAnnouncement(int prefabricate) {

    }

    /**
     * The service itself: the presenters read the stored user id through it.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void numberGetnewread(int read) {

    }

    @Override
    public void showResult(String code) {
        // The phone is read before clear() wipes the preferences and is then written back with
        // firstLogin set to false; every other stored value is lost.
        String phone = SpUtil.getInstance(this).getString("userTel", "");

        SpUtil.getInstance(this).clear();
        SpUtil.getInstance(this).putString("userTel", phone);
        SpUtil.getInstance(this).putBoolean("firstLogin",  false);

        // Resets the launcher badge count to 0 and finishes the app's tracked activities before
        // opening the login screen.
        BadgeUtil.showBubble(this, 0);
        MyApplication.getInstance().finishManager
                .removeAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK, as there is
        // no calling task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }
    /**
     * Builds the tap action for sendNotification: a broadcast to NotificationReceiver with the
     * flag and content as extras. Extras take no part in PendingIntent matching, so with request
     * code 0 every intent built here matches the previous one, and FLAG_CANCEL_CURRENT cancels
     * that earlier PendingIntent before making the new one.
     */
    public PendingIntent createIntent(Context context, GeTuiBean geTuiBean, int flag) {

        Intent intent = new Intent();
        String msg = geTuiBean.getContent();
        intent.putExtra("flag",flag);
        intent.putExtra("content",msg);
        intent.setClass(context,NotificationReceiver.class);
        intent.setAction("android.intent.action.MY_BROADCAST");
        PendingIntent pi = PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        return pi;
    }
    /**
     * Shows one notification with the pushed title and content. From API 26 a channel is required,
     * so one is created first; recreating a channel whose id already exists leaves its importance
     * unchanged. The notification id is fixed, 2 from API 26 and 0 below, so each call replaces
     * the previous notification instead of adding another.
     */
    private void sendNotification(final Context context, GeTuiBean geTuiBean,int flag) {
        NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new
                    NotificationChannel("id", "name",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();
            //开启指示灯，如果设备有的话。
            channel.enableLights(true);
            channel.shouldShowLights();
            channel.enableVibration(true);
            channel.getAudioAttributes();
            //获取到通道的组
            channel.getGroup();
            //设置绕过掉请勿打扰
            channel.setBypassDnd(true);
            channel.setDescription("description");
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);//显示角标
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "id");
            builder.setTicker("报名消息");
            builder.setAutoCancel(true);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeIcon);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(geTuiBean.getTitle());
            builder.setContentText(geTuiBean.getContent());
            builder.setWhen(System.currentTimeMillis());
            //关联PendingIntent
            builder.setContentIntent(createIntent(context, geTuiBean,flag));
            Notification notification2 = builder.build();
            // 创建和发送 Notification 对象到系统
            manager.notify(2, notification2);
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建通知
            NotificationCompat.Builder mBprogressNotification = new NotificationCompat.Builder(context);
            mBprogressNotification.setTicker("报名消息");//第一次提示消息的时候显示在通知栏上
            mBprogressNotification.setAutoCancel(true);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            mBprogressNotification.setLargeIcon(largeIcon);
            mBprogressNotification.setSmallIcon(R.mipmap.ic_launcher);
            mBprogressNotification.setContentTitle(geTuiBean.getTitle());
            mBprogressNotification.setContentText(geTuiBean.getContent());
            mBprogressNotification.setPriority(Notification.PRIORITY_DEFAULT);//设置该通知优先级
            mBprogressNotification.setWhen(System.currentTimeMillis());//设置通知时间，默认为系统发出通知的时间，通常不用设置
            //点击后需要传递参数
            mBprogressNotification.setContentIntent(createIntent(context, geTuiBean,flag));
            notificationManager.notify(0, mBprogressNotification.build());
        }

    }

    /**
     * 获取当前在前台的activity
     *
     * @param context context
     * @return 类名
     */
    public static String getTopActivity(Context context) {
        // getRunningTasks(1) returns at most the top task; an empty list throws
        // IndexOutOfBoundsException, and the result is the fully qualified class name, unlike the
        // simple name compared in onReceiveMessageData.
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager
                .getRunningTasks(1);
        return (runningTaskInfos.get(0).topActivity).getClassName();
    }
}
