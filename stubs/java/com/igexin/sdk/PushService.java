// Stand-in for the Getui push SDK (com.igexin.sdk), which only Getui's own repository serves: the
// SDK's service, here an idle Service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push SDK's long-running service; this stand-in does no work. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
