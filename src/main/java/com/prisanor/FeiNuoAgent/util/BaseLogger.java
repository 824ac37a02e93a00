/*
 * Writes info-level log lines under one fixed tag.
 */
package com.prisanor.FeiNuoAgent.util;

import android.util.Log;

/**
 * 日志
 */
public class BaseLogger {

    private static final String TAG = "BaseLogger";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
