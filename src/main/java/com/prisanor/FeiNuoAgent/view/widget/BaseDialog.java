/*
 * Builds and shows a dialog in one chain. Builder collects the theme, an inflated content view, a
 * size in dp and an optional animation, and show() hands itself to the private constructor, which
 * applies them and displays the dialog. setContentView must be called on the Builder before
 * show(), since the constructor sets that view and getView and setOnClickListener look children up
 * in it.
 */
package com.prisanor.FeiNuoAgent.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Popup dialog built with Builder: content layout, size in dp, optional window animation.
 */
public class BaseDialog extends Dialog {

    private View mView;

    private BaseDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        mView = builder.view;
        setContentView(mView);
        Window window = getWindow();
        // Width and height stay 0 unless setWidthAndHeight was called, which gives a 0×0 px
        // window.
        window.setLayout(dp2px(builder.context, builder.width), dp2px(builder.context, builder.height));
        if (builder.animation != 0) {
            window.setWindowAnimations(builder.animation);
        }
    }

    /**
     * 获取布局中的控件
     */
    public <T extends View> T getView(int viewId) {
        return (T) mView.findViewById(viewId);
    }

    /**
     * 设置布局中控件的点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mView.findViewById(viewId).setOnClickListener(listener);
    }

    private static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: 25 dp at density 1.5 is 37.5, adding 0.5 gives 38.0, and
        // the cast keeps 38.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private Context context;
        private int themeResId;
        private View view;
        private int width;
        private int height;
        private int animation;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * 宽高（dp）
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 使用主题中的窗口动画
         */
        public Builder addDefaultAnimation() {
            // The theme resource id itself is used as the window animation style, so that id must
            // also work as an animation style.
            this.animation = themeResId;
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
