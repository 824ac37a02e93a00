package telvofen.dcloud.io.basis.utils;

import android.util.Log;

/**
 * 日志工具: writes to android.util.Log, under TAG unless a tag is given.
 */
public class LoggerUtil {
    public static final String TAG = "FTH";

    public static void i(Object msg) {
        // Concatenating with an empty string turns a null msg into the text "null".
        Log.i(TAG, "" + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
