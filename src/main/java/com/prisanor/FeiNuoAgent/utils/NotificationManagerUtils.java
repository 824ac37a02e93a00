/*
 * Posts and cancels status-bar notifications along two paths. The singleton path keeps a context,
 * a NotificationManager and a default id in static fields set by the first getInstance call. On
 * that path, setMessageBoxContent must build a Notification before show posts it. The static path,
 * setNotificationManager and setNotificationManagerTITLE, builds a notification whose tap sends
 * the caller's intent as a broadcast with ACTION_NOTIFICATION_OPENED, under the given tag and id.
 * setNotificationManagerTITLE first downloads a large icon on a background thread through
 * DownImage and posts from onPostExecute.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 通知消息管理类
 */

public class NotificationManagerUtils {

    /**
     * Shared by both getInstance overloads; whichever runs first creates it and fixes mContext,
     * notifyMgr and mId.
     */
    private static NotificationManagerUtils notificationManagerUtils;
    private static NotificationManager notifyMgr;
    private static Context mContext;
    private Notification notification;
    /**
     * Default id for show(); set only when the two-argument getInstance creates the singleton,
     * otherwise left at 0.
     */
    private static int mId;

    /**
     * 初始化通知消息管理工具类
     */
    public static NotificationManagerUtils getInstance(Context context) {

        // Later calls return the existing instance and ignore the new context.
        if (notificationManagerUtils == null) {

            notificationManagerUtils = new NotificationManagerUtils();
            mContext = context;
            notifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            return notificationManagerUtils;

        } else {

            return notificationManagerUtils;
        }
    }

    public static NotificationManagerUtils getInstance(Context context, int id) {
        if (notificationManagerUtils == null) {
            notificationManagerUtils = new NotificationManagerUtils();
            mContext = context;
            mId = id;
            notifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManagerUtils;
        } else {

            return notificationManagerUtils;
        }
    }


    /**
     * 实例化消息内容，该方法为前两步
     *
     * @param contenTitle 消息标题
     * @param contenText  消息内容
     * @param icon        小图标
     */
    public NotificationManagerUtils setMessageBoxContent(String contenTitle, String contenText, int icon) {

        // Replaces any notification built earlier; it must run before show, which posts whatever
        // is stored here.
        notification = new NotificationCompat.Builder(mContext)
                .setContentText(contenTitle)
                .setContentTitle(contenText)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .build();

        // flags is assigned rather than OR-ed, so any flags the builder set are dropped, and it
        // ends up holding both FLAG_AUTO_CANCEL and FLAG_NO_CLEAR; DEFAULT_ALL turns on default
        // sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return this;
    }

    /**
     * 实例化消息内容，该方法为前两步
     *
     * @param contenTitle 消息标题
     * @param contenText  消息内容
     * @param icon        小图标
     */
    public NotificationManagerUtils setMessageBoxContent(String contenTitle, String contenText, int icon, int picture) {

        // picture is a drawable resource id, decoded here into the large icon bitmap.
        notification = new NotificationCompat.Builder(mContext)
                .setContentText(contenTitle)
                .setContentTitle(contenText)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), picture))
                .setWhen(System.currentTimeMillis())
                .build();

        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return this;
    }


    /**
     * 显示消息框
     */
    public NotificationManagerUtils show() {

        // Posts under mId; posting again with the same id replaces the earlier notification
        // instead of adding one.
        notifyMgr.notify(mId, notification);

        return this;
    }

    /**
     * 隐藏消息框
     *
     * @param mId 消息ID
     */
    public static void hide(Context context, int mId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(mId);
    }

    /**
     * 显示消息框
     *
     * @param mId 消息ID
     */
    public NotificationManagerUtils show(int mId) {

        // Same as show() but with an explicit id; the parameter shadows the static mId, which
        // stays unchanged.
        notifyMgr.notify(mId, notification);

        return this;
    }

    /**
     * 隐藏消息框
     *
     * @param mId 消息ID
     */
    public void hide(int mId) {

        // Cancels only notifications posted without a tag; those from setNotificationManager carry
        // type as their tag and need cancel(tag, id).
        notifyMgr.cancel(mId);
    }

    /**
     * Action set on every tap intent built below; a receiver filtering on it gets the notification
     * taps.
     */
    public final static String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";


    public static void setNotificationManager(Context context, Intent intent, int position, String title, String content, String type) {
        final NotificationManager volumeControl = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification needs a channel. Re-creating an existing channel id does
        // not add a second one, so this can run on each call. The id must match setChannelId
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("s296267833aaa", "ybsss", NotificationManager.IMPORTANCE_HIGH);
            if (volumeControl != null) {
                volumeControl.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent sendappInent = new Intent(context, MainActivity.class);
        sendappInent.setFlags(603979776);
        // The caller's intent is changed in place: its action is overwritten.
        intent.setAction(ACTION_NOTIFICATION_OPENED);


        // position is both the request code and the notification id; with FLAG_UPDATE_CURRENT, a
        // matching pending intent created earlier with the same position gets its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, position, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId("s296267833aaa")
                .setDefaults(Notification.DEFAULT_ALL);

        Notification notification = builder.build();
        // OR-ed in, so the builder's flags are kept; tapping removes the notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        if (volumeControl != null) {
            // type is the tag: a later notify with the same type and position replaces this
            // notification.
            volumeControl.notify(type, position, notification);
        }
    }

    public static void setNotificationManagerTITLE(Context context, Intent intent, int position, String imgurl,String title, String content, String type) {
        // Returns at once; the notification appears only after the download finishes or fails.
        new DownImage( context,  intent,  position, imgurl, title, content,type).execute(imgurl);
    }

    /**
     * Carries the notification fields into the background download and back to the main thread;
     * head holds the url, but the download reads it from execute's argument.
     */
    public static class DownImage extends AsyncTask<String, Integer, Bitmap> {
        private Context context;
        private Intent intent1;
        private String contentText;
        private String title;
        private int id;
        private String head;
        private String type;

        public DownImage(Context context, Intent intent1, int id, String head, String title, String contentText, String type) {
            this.context = context;
            this.intent1=intent1;
            this.id=id;
            this.head=head;
            this.title = title;
            this.contentText = contentText;
            this.type=type;
        }

        @Override
        protected Bitmap doInBackground(String... params) {


            HttpClient httpClient;
            HttpGet httpGet;
            HttpResponse httpResponse;
            String url = params[0];
            Bitmap bitmap = null;
            try {
                httpClient = new DefaultHttpClient();
                httpGet = new HttpGet(url);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Only a 200 response is decoded; other statuses, failed decoding and any thrown
            // exception leave bitmap null, and the notification is still posted without a large
            // icon.
            try {
                httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = httpResponse.getEntity();
                    byte[] bs = EntityUtils.toByteArray(entity);
                    bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                }
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread after doInBackground, with the same steps as
            // setNotificationManager plus a title, the downloaded large icon and its own channel
            // id.
            final NotificationManager volumeControl = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel("s296267833aaaa", "ybssss", NotificationManager.IMPORTANCE_HIGH);
                if (volumeControl != null) {
                    volumeControl.createNotificationChannel(mChannel);
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Intent sendappInent = new Intent(context, MainActivity.class);
            sendappInent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // intent1 is changed in place, as in setNotificationManager.
            intent1.setAction(ACTION_NOTIFICATION_OPENED);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(title)
                    .setLargeIcon(bitmap)
                    .setContentIntent(pendingIntent)
                    .setContentText(contentText)
                    .setTicker(contentText)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId("s296267833aaaa")
                    .setDefaults(Notification.DEFAULT_ALL);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            if (volumeControl != null) {
                volumeControl.notify(type, id, notification);
            }
        }
    }

    /**
     * Blocking download on the calling thread, so it has to run off the main thread; returns null
     * on a malformed url, an I/O error or data that fails to decode.
     */
    public static final Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;

        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
