/*
 * Keeps a process-wide stack of live activities so any screen can finish one activity class or all
 * of them at once. Activities register through addActivity and leave through one of the removal
 * methods; the stack is static and is created together with the single instance, so getAppManager
 * must run before any other call.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity stack manager (one instance for the app).
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            // The stack exists only after this first call; calling an instance method any other
            // way is impossible because the constructor is private.
            activityStack = new Stack<Activity>();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        // Only drops the reference; the activity keeps running.
        activityStack.remove(activity);
    }

    /**
     * 结束并移除指定类名的Activity
     */
    public void removeActivity(Class<?> cls) {
        // Iterates a copy because removing from the stack while iterating it directly would throw
        // ConcurrentModificationException; the match is on the exact class, so subclasses are not
        // finished.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束并移除所有Activity
     */
    public void removeAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        // Cleared after finishing so no finished activity stays referenced.
        activityStack.clear();
    }
}
