/*
 * Reads facts about the running app through the context stored by AppUtils.init, so init must have
 * run first or each call fails on a null context.
 */
package com.melbenia.utils.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * 应用信息: this app's package name, and the activity on top with this process's name.
 */
public class AppUtil {

    public static String getAppPackageName() {
        return AppUtils.getAppContext().getPackageName();
    }

    /**
     * "SimpleActivityName,processName", e.g. "LoginActivity,com.example.app". Throws when no task
     * is running.
     */
    public static String getTopActivityNameAndProcessName() {
        Context context = AppUtils.getAppContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) lists the most recent task first, so index 0 is the foreground task.
        ComponentName top = manager.getRunningTasks(1).get(0).topActivity;
        String className = top.getClassName();
        // Keeps the text after the last dot, so "com.example.LoginActivity" becomes
        // "LoginActivity"; a name with no dot stays whole because lastIndexOf gives -1.
        String activityName = className.substring(className.lastIndexOf('.') + 1);
        // The package name stays as the fallback when no running process entry has this pid.
        String processName = context.getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
            }
        }
        return activityName + "," + processName;
    }
}
