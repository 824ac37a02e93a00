// Stand-in for the Getui push SDK (com.igexin.sdk), which only Getui's own repository serves. A
// plain stand-in: it connects to no push server and delivers a message only when transmit is called
// (the start command's push step); like the real service once initialized, it hands the app's intent
// service this device's client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** Entry point of the push SDK; remembers what the app registers. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class pushServiceClass;
    private Class intentServiceClass;
    /**
     * A random id made up here on each start of the process; the real SDK gets the client id from
     * Getui's server instead.
     */
    private final String clientId = "cid-" + UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Records the app's push service; no connection is opened. */
    public void initialize(Context context, Class pushService) {
        this.pushServiceClass = pushService;
    }

    /** Records the service that receives push callbacks and, once initialized, hands it the client id. */
    public void registerPushIntentService(final Context context, Class intentService) {
        this.intentServiceClass = intentService;
        if (pushServiceClass == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((GTIntentService) intentServiceClass.newInstance()).onReceiveClientId(context.getApplicationContext(), clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** This device's client id once the push service is initialized, else null. */
    public String getClientid(Context context) {
        return pushServiceClass == null ? null : clientId;
    }

    /** What the push server does with a transparent message for this device: starts the registered intent service with it. */
    public void transmit(Context context, byte[] payload) {
        context.startService(new Intent(context, intentServiceClass).putExtra(GTIntentService.PAYLOAD, payload));
    }
}
