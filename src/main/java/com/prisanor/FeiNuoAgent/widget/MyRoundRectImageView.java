package com.prisanor.FeiNuoAgent.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片 used by the comment list; the same rounded ImageView as XCRoundRectImageView.
 */
public class MyRoundRectImageView extends XCRoundRectImageView {

    /**
     * Each constructor passes straight through, so radius, type and clipping behave as in
     * XCRoundRectImageView.
     */
    public MyRoundRectImageView(Context context) {
        super(context);
    }

    public MyRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
