/*
 * Stores two boolean flags in a private preferences file of their own. Both getters default to
 * false, so on a fresh install the guide counts as not seen and the user as not just logged in.
 * The setters use apply and save in the background.
 */
package com.prisanor.FeiNuoAgent.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login flags kept in their own preferences file, so the SpUtil clear on logout leaves them.
 */
public class LoginRequestField {

    /**
     * Keeping the flags under this file name keeps them apart from other preference files.
     * Renaming it would lose the saved flags.
     */
    private static final String FILE_NAME = "login_request_field";

    /**
     * Reopens the same private file on each call, so both flags always come from the same storage.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否已看过引导页
     */
    public static boolean getGuidePageStatus(Context context) {
        return getSp(context).getBoolean("guidePageStatus", false);
    }

    public static void setGuidePageStatus(Context context, boolean guidePageStatus) {
        getSp(context).edit().putBoolean("guidePageStatus", guidePageStatus).apply();
    }

    /**
     * 是否刚登录（登录当天不显示联系店主红点）
     */
    public static boolean getJustLogged(Context context) {
        return getSp(context).getBoolean("justLogged", false);
    }

    public static void setJustLogged(Context context, boolean justLogged) {
        getSp(context).edit().putBoolean("justLogged", justLogged).apply();
    }
}
