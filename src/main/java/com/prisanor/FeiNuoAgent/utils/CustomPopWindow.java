package com.prisanor.FeiNuoAgent.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow: built with PopupWindowBuilder(context).setView(..)...create(), shown with
 * showAtLocation and closed with dissmiss.
 */
public class CustomPopWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        // Without setView the content view is null. Focusable and outside-touchable both stay
        // false unless the builder sets them.
        mPopupWindow = new PopupWindow(builder.mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // A background is needed for outside touches to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A null listener is allowed and means nothing runs on dismiss.
        mPopupWindow.setOnDismissListener(builder.mOnDismissListener);
    }

    /**
     * Shows the popup at x, y of the window that holds parent. The caller may pass the popup's own
     * (not yet attached) content view, so a detached parent falls back to the activity's window.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View anchor = parent;
        // A view with no window token is not attached; the decor view of the Activity supplies a
        // token instead. A non-Activity context gets no fallback.
        if (parent.getWindowToken() == null && mContext instanceof Activity) {
            anchor = ((Activity) mContext).getWindow().getDecorView();
        }
        mPopupWindow.showAtLocation(anchor, gravity, x, y);
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private boolean mFocusable;
        private boolean mOutsideTouchable;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mContentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
