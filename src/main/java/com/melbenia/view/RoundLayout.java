/*
 * Overrides draw rather than onDraw, so the clip covers the background and every child. The radius
 * starts at 0, which clips to the plain rectangle until setRadius is called.
 */
package com.melbenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background and children are clipped to rounded corners (radius in px).
 */
public class RoundLayout extends RelativeLayout {
    private float mRadius;
    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        // invalidate redraws with the new radius; no new layout is requested, since the size does
        // not change.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving here lets restoreToCount remove the clip before the rest of the frame is drawn.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
