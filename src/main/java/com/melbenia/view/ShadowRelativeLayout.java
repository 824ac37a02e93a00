/*
 * Sets a fixed elevation when the view is built, and the system draws a shadow from the view's
 * outline, which comes from its background.
 */
package com.melbenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that casts a shadow (an elevation of 3dp, shaped by its background).
 */
public class ShadowRelativeLayout extends RelativeLayout {

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setElevation takes pixels, hence the density conversion of 3dp; the method exists only
        // from API 21.
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }
}
