// Stand-in for the Getui push SDK (com.igexin.sdk), which only Getui's own repository serves. A
// plain stand-in: it connects to no push server and delivers nothing by itself.
package com.igexin.sdk;

import android.content.Context;

/** Entry point of the push SDK; remembers what the app registers. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class pushServiceClass;
    private Class intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Records the app's push service; no connection is opened. */
    public void initialize(Context context, Class pushService) {
        this.pushServiceClass = pushService;
    }

    /** Records the service that would receive push callbacks. */
    public void registerPushIntentService(Context context, Class intentService) {
        this.intentServiceClass = intentService;
    }
}
