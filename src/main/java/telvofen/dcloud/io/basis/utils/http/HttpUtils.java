/*
 * Stores the Application passed to init in a static field; getAppContext and getResource read it,
 * so init must run before either is called.
 */
package telvofen.dcloud.io.basis.utils.http;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 网络请求初始化: holds the application context for the HTTP helpers.
 */
public class HttpUtils {
    private static Context appContext;

    public static void init(Application application) {
        appContext = application;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getResource() {
        return appContext.getResources();
    }
}
