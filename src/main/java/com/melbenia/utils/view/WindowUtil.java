/*
 * Adds or clears FLAG_FULLSCREEN on the activity's window, so each of the two calls undoes the
 * other.
 */
package com.melbenia.utils.view;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 全屏切换: hides or shows the status bar.
 */
public class WindowUtil {

    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
