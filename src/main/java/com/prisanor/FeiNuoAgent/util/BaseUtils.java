/*
 * Gives static access to the application context by returning the MyApplication instance.
 */
package com.prisanor.FeiNuoAgent.util;

import android.content.Context;

import com.prisanor.FeiNuoAgent.MyApplication;

/**
 * 应用上下文
 */
public class BaseUtils {

    public static Context getAppContext() {
        return MyApplication.getInstance();
    }
}
