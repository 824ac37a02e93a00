/*
 * Builds an EasyPopup from a layout resource with focus and outside touches enabled. On API levels
 * above JELLY_BEAN_MR2, it also dims the window behind the popup with a fixed color and amount.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.zyyoona7.popup.EasyPopup;

/**
 * Description: popwindow模糊背景框
 */
public class EasyPopUtil {
    public static EasyPopup getPop(Context context,int layout){
        EasyPopup pop=null;
        // Older devices get the same popup without background dimming.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pop = getEasypop(context, layout);
            pop.setBackgroundDimEnable(true).setDimValue(0.9f);
            pop.setDimColor(Color.parseColor("#77000000"));
        }else {
            pop = getEasypop(context, layout);
        }
       return pop;
    }

    private static EasyPopup getEasypop(Context context,int layout){
        return EasyPopup.create()
                .setContentView(context, layout)
                .setFocusAndOutsideEnable(true)
                .apply();
    }

}
