/*
 * Helpers that run small UI actions on an activity's main thread, so code on worker threads, such
 * as the HTTP callbacks, can update views or show toasts. Each helper wraps its action in a
 * Runnable given to runOnUiThread.
 */
package telvofen.dcloud.io.basis.utils.http;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import telvofen.dcloud.io.basis.utils.ToastUtils;

public class ThreadUtils {
    public interface ThreadUtil {
        void run(Activity activity) throws IllegalAccessException;
    }

    public static void setMethod(final Activity activity, final ThreadUtil threadUtil) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only IllegalAccessException is caught and printed; other exceptions still
                // propagate on the UI thread.
                try {
                    threadUtil.run(activity);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setText(Activity activity, final Object view, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // EditText is a TextView, so an EditText passes both checks and gets the same text
                // twice. Other objects are ignored.
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
                if (view instanceof EditText) {
                    ((EditText) view).setText(text);
                }
            }
        });
    }

    public static void setToast(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, text);
            }
        });
    }
}
