/*
 * Shows short centred toasts and drops any request made within 2.4 seconds of the previous shown
 * toast.
 */
package telvofen.dcloud.io.basis.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static Context context;
    private static long time;
    /**
     * init also starts the timer, so a toast asked for in the first 2.4 seconds after it is
     * dropped.
     */
    public static void init(Context context) {
        ToastUtils.context = context;
        time = System.currentTimeMillis();
    }

    public static void show(String str) {
        try {
            // The negative bound lets a toast through when the clock has moved back by more than
            // 2.4 seconds.
            if (System.currentTimeMillis() - time > 2400 || System.currentTimeMillis() - time < -2400) {
                Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
                toast.setText(str);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                time = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // Any exception is only printed, so a toast that fails to show never reaches the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Uses the context passed in, but shares the same timer, so both overloads limit each other.
     */
    public static void show(Context context, String msg) {
        if (System.currentTimeMillis() - time > 2400 || System.currentTimeMillis() - time < -2400) {
            Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            time = System.currentTimeMillis();
        }
    }
}
