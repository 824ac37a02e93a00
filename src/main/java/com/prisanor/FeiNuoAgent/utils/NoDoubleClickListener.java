/*
 * Click listener base that forwards a click to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME ms have passed since the last forwarded click on this instance.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // The comparison is strict, so a click exactly 1000 ms later is dropped, and dropped
            // clicks leave lastClickTime unchanged.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // 两次点击间隔不超过1000ms时忽略
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

    protected abstract void onNoDoubleClick(View v);
}
