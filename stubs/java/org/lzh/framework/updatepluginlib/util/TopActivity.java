// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: follows the app's activities, so an update prompt can be shown on the one in front.
package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Remembers the application and its most recently created, started or resumed activity. */
public class TopActivity {
    private static Application application;
    private static WeakReference<Activity> top = new WeakReference<>(null);

    /** Registers with the running application once (found through the framework's ActivityThread). */
    public static synchronized void init() {
        if (application != null) {
            return;
        }
        try {
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (top.get() == activity) {
                    top = new WeakReference<>(null);
                }
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    /** The activity in front, or null when none is alive. */
    public static Activity get() {
        Activity activity = top.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
