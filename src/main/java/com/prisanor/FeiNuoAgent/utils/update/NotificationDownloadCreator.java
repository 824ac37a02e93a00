/*
 * Shows update download progress as a status-bar notification. create posts the notification and
 * returns a callback that keeps it in step with the download. One builder and one notification id
 * are shared, so every change replaces the same entry.
 */
package com.prisanor.FeiNuoAgent.utils.update;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Des: 下载进度通知栏
 */
public class NotificationDownloadCreator extends DownloadNotifier {

    /**
     * Notifications on Android O and later must belong to a channel; this id names the one created
     * below.
     */
    private static final String CHANNEL_ID = "update_download";
    /**
     * A fixed id, so each progress update and the final error replace the earlier notification
     * instead of stacking.
     */
    private static final int NOTIFY_ID = 1001;

    @Override
    public DownloadCallback create(Update update, Activity activity) {
        final Context context = activity.getApplicationContext();
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Low importance keeps the frequent progress updates
            // silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("正在下载新版本 " + update.getVersionName())
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFY_ID, builder.build());
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // When the total size is unknown (0 or less), this update is skipped, which also
                // avoids dividing by zero.
                if (total > 0) {
                    // Scales to a percentage: 3,000,000 of 12,000,000 bytes gives 25.
                    builder.setProgress(100, (int) (current * 100 / total), false);
                    manager.notify(NOTIFY_ID, builder.build());
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                // On success the notification is removed completely.
                manager.cancel(NOTIFY_ID);
            }

            @Override
            public void onDownloadError(Throwable t) {
                // Progress 0 of 0 hides the bar, and clearing ongoing lets the user dismiss the
                // failure notice.
                builder.setContentTitle("新版本下载失败").setOngoing(false).setProgress(0, 0, false);
                manager.notify(NOTIFY_ID, builder.build());
            }
        };
    }
}
