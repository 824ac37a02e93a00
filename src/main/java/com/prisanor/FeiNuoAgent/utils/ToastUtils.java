package com.prisanor.FeiNuoAgent.utils;

/**
 * App toast helper: init/show come from the basis ToastUtils, showToast shows a text the same way.
 */
public class ToastUtils extends telvofen.dcloud.io.basis.utils.ToastUtils {

    /**
     * Behaves exactly like calling the inherited show(msg).
     */
    public static void showToast(String msg) {
        show(msg);
    }
}
