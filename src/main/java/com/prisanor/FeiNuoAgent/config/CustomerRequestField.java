/*
 * Reads and writes two values in a private SharedPreferences file, opening the file through getSp
 * on every call. The getters fall back to -1 and an empty string when nothing was saved. The
 * setters write with apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.prisanor.FeiNuoAgent.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Customer list state: whose customers are listed (uid) and the filter query appended to the URL.
 */
public class CustomerRequestField {

    private static final String FILE_NAME = "customer_request_field";

    /**
     * Every caller passes through here, so the file name and mode stay the same for each read and
     * write.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取客户列表所属用户id，未保存时为 -1
     */
    public static int getUid(Context context) {
        return getSp(context).getInt("uid", -1);
    }

    public static void setUid(Context context, int uid) {
        getSp(context).edit().putInt("uid", uid).apply();
    }

    /**
     * 获取筛选条件（拼接在请求地址后），未保存时为空串
     */
    public static String getFilterCondition(Context context) {
        return getSp(context).getString("filterCondition", "");
    }

    public static void setFilterCondition(Context context, String filterCondition) {
        getSp(context).edit().putString("filterCondition", filterCondition).apply();
    }
}
