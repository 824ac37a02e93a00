package com.melbenia.utils.wordtohtml;

import android.content.Context;

/**
 * 屏幕尺寸: dp to px, and the screen width in px.
 */
public class ScreenUtils {

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
