/*
 * Shows a loading dialog whose content is built in code in onCreate, not in the constructor. The
 * content is a white, rounded, padded vertical box holding an indeterminate spinner above a grey
 * 加载中... label, and touching outside the dialog does not close it.
 */
package com.prisanor.FeiNuoAgent.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗: a small spinner with "加载中..." shown while a request runs; built in code.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Sizes are in dp converted by density: at density 3 the padding is 60 px and the corner
        // radius 24 px, with half the padding (30 px) between the spinner and the text.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        content.addView(progressBar);
        TextView message = new TextView(getContext());
        message.setText("加载中...");
        message.setTextColor(0xff666666);
        message.setPadding(0, padding / 2, 0, 0);
        content.addView(message);

        setContentView(content);
        setCanceledOnTouchOutside(false);
    }
}
