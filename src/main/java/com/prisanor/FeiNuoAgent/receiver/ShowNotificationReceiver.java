/*
 * Posts a system notification built from the "title" and "content" extras of the incoming
 * broadcast. Tapping the notification sends a broadcast to NotificationReceiver.
 */
package com.prisanor.FeiNuoAgent.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.prisanor.FeiNuoAgent.R;

public class ShowNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent(context,NotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for every
        // notification posted here, updating it in place each time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // setAutoCancel removes the notification once it is tapped, and "content" serves as both
        // the body text and the ticker.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setTicker(intent.getStringExtra("content"))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
        ;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 2 makes each new notification replace the previous one instead of stacking.
        manager.notify(2,builder.build());
    }


}
