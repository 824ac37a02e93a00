/*
 * Wraps a click listener so that it runs at most once per two seconds, with each instance timing
 * itself on its own.
 */
package telvofen.dcloud.io.basis.utils;

import android.view.View;

public class OnNoRepeatClickListener implements View.OnClickListener {

    //两次点击按钮之间的点击间隔不能少于2秒
    private long lastClickTime = 0L;

    private final View.OnClickListener mListener;
    public OnNoRepeatClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The lock covers the check and the update, so two calls at once cannot both pass.
        synchronized (this) {
            if(System.currentTimeMillis() - lastClickTime > 2*1000) {
                if (mListener != null)
                    mListener.onClick(v);
                // Only a click that gets through resets the timer, so clicks that are ignored
                // never lengthen the wait.
                lastClickTime = System.currentTimeMillis();
            }
        }
    }
}
