/*
 * Keeps the Application passed to init in a static field, so other utilities can get a context
 * without one being passed in.
 */
package com.melbenia.utils.app;

import android.app.Application;
import android.content.Context;

/**
 * 工具类初始化: holds the application context.
 */
public class AppUtils {
    private static Context appContext;

    public static void init(Application application) {
        appContext = application;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
