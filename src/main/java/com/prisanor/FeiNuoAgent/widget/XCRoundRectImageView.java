/*
 * Clips the ImageView's normal drawing to a shape rebuilt on every draw: onDraw resets mPath, adds
 * a circle or a rounded rectangle depending on mType, clips the canvas to it, lets ImageView draw,
 * then restores the canvas. The setters only store a value and invalidate, so the new shape
 * appears on the next draw.
 */
package com.prisanor.FeiNuoAgent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角图片: ImageView whose image is clipped to rounded corners (TYPE_ROUND_RECT, radius in dp,
 * 8dp by default) or to a circle (TYPE_CIRCLE).
 */
public class XCRoundRectImageView extends ImageView {
    public static final int TYPE_ROUND_RECT = 0;
    public static final int TYPE_CIRCLE = 1;

    private int mType = TYPE_ROUND_RECT;
    private float mRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is converted to pixels here, so it scales with screen density; for
        // example 8dp becomes 24px at density 3.
        mRadius = dp(8);
    }

    /** TYPE_ROUND_RECT or TYPE_CIRCLE. */
    public void setType(int type) {
        mType = type;
        invalidate();
    }

    /** Corner radius in dp, used by TYPE_ROUND_RECT. */
    public void setRoundRadius(int radius) {
        mRadius = dp(radius);
        invalidate();
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mType == TYPE_CIRCLE) {
            // The circle's diameter is the shorter side, so on a 200x100 view it is centred at
            // (100, 50) with radius 50 and the wider side is cut off.
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
