/*
 * Builds EasyPopup instances from a layout resource with focus and outside touches enabled. On
 * newer platforms it adds a gray background dim at 0.4.
 */
package com.prisanor.FeiNuoAgent.view.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.zyyoona7.popup.EasyPopup;

/**
 * 滑动底部弹窗
 */
public class DynamicPopWindow {



    /**
     * 获取动态的弹窗实例
     */
    public static EasyPopup getPop(Context context, int resid) {

        EasyPopup easyPopup;


        // 仅在 API 18 以上启用背景变暗
        if (Build.VERSION.SDK_INT > 18) {
            easyPopup=getEasypop(context,resid);
            easyPopup.setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .setDimColor(Color.GRAY);
        }
        else {
            easyPopup=getEasypop(context,resid);
        }

        return easyPopup;
    }

    private static EasyPopup getEasypop(Context context, int resid) {
        return EasyPopup.create().setContentView(context, resid).setFocusAndOutsideEnable(true).apply();
    }
}
