/*
 * Each draw rebuilds a rounded-rectangle path over the view's full bounds, clips the canvas to it,
 * and lets ImageView draw the image inside that clip.
 */
package com.melbenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose image is drawn clipped to rounded corners (5dp).
 */
public class OvalImageView extends ImageView {
    private float mRadius;
    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public OvalImageView(Context context) {
        this(context, null);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 5dp to pixels for the display density; at a density of 3 this is 15px.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving first and calling restoreToCount afterwards confines the clip to this draw, so
        // later drawing on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
