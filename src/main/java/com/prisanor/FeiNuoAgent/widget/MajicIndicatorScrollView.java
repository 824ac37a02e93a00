/*
 * A plain ScrollView subclass with no behaviour of its own; each constructor passes its arguments
 * straight to the matching ScrollView constructor, so layouts can inflate it.
 */
package com.prisanor.FeiNuoAgent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The project details page's vertical scroll container.
 */
public class MajicIndicatorScrollView extends ScrollView {

    public MajicIndicatorScrollView(Context context) {
        super(context);
    }

    public MajicIndicatorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MajicIndicatorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
