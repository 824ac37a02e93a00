/*
 * Throttles clicks with one static timestamp shared by both overloads and every caller.
 */
package com.prisanor.FeiNuoAgent.utils;

/**
 * Description: 防止连续点击导致的闪退
 */
public class FastClickUtil {
    private static long lastClick;
    public static boolean isFastClick() {
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return true;
        }
        // Only accepted clicks move the timestamp: after one at 0 ms, a click at 900 is rejected
        // and one at 1001 accepted.
        lastClick = System.currentTimeMillis();
        return false;
    }
    public static boolean isFastClick(int time) {
        if (System.currentTimeMillis() - lastClick <= time) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }
}
