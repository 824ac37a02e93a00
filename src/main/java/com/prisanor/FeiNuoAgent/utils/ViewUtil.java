/*
 * Converts dp values to pixels and works out where a popup should go beside an anchor view. init
 * must run before dip2px, because dip2px reads the display density from the stored application
 * context. calculatePopWindowPos needs no init, since it reads screen size from the anchor's own
 * context.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;
import android.view.View;

/**
 * View helpers: dp conversion (after init) and where to show a popup next to an anchor view.
 */
public class ViewUtil {

    private static Context context;

    public static void init(Context ctx) {
        // Stores the application context, not the caller's, so the static field does not hold on
        // to an activity.
        context = ctx.getApplicationContext();
    }

    public static int dip2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 1.5 gives 15.5, which
        // becomes 15.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 计算弹窗位置：锚点下方空间不够时显示在上方；横向靠屏幕右侧
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        int screenWidth = anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // Example: on a 1920 px screen, an anchor at y 1700 that is 100 px tall leaves 120 px
        // below it, so a 300 px window opens above, at y 1400.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        // The x position puts the window's right edge on the screen's right edge, whatever the
        // anchor's x.
        windowPos[0] = screenWidth - windowWidth;
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
