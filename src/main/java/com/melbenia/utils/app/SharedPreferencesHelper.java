/*
 * Reads and writes ints in one private preferences file, looked up by the same name on every call,
 * so all three methods share one store.
 */
package com.melbenia.utils.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写 (its own preferences file, separate from SpUtil's).
 */
public class SharedPreferencesHelper {
    private static final String NAME = "shared_preferences_helper";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getInt straight after already sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
