package telvofen.dcloud.io.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储 (one preferences file shared by the whole app).
 */
public class SpUtil {
    /**
     * Every SpUtil reads and writes this one file; renaming it leaves values stored under the old
     * name unread.
     */
    private static final String NAME = "sp_util";
    private static SpUtil instance;
    private final Context app;
    private SharedPreferences sp;

    private SpUtil(Context app) {
        this.app = app;
        sp = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The one instance of the running application (a new application gets a new one); once it
     * exists, callers without a context (null) get it too.
     */
    public static synchronized SpUtil getInstance(Context context) {
        // A different application context replaces the instance, and a null context keeps the
        // current one. The first call needs a non-null context, because getApplicationContext is
        // called on it.
        if (instance == null || context != null && instance.app != context.getApplicationContext()) {
            instance = new SpUtil(context.getApplicationContext());
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // get right after a put sees the new value.
        sp.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
