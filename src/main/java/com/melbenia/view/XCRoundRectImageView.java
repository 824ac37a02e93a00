package com.melbenia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片: the same view as the app's widget.XCRoundRectImageView, under the library's name.
 */
public class XCRoundRectImageView extends com.prisanor.FeiNuoAgent.widget.XCRoundRectImageView {

    /**
     * This forwards to the app's view unchanged, so either class name works in layouts.
     */
    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
