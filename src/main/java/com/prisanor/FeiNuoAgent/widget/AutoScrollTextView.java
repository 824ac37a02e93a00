package com.prisanor.FeiNuoAgent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 首页公告跑马灯: after init and startScroll the text runs from right to left across the view and
 * starts again once it has left it.
 */
public class AutoScrollTextView extends TextView {
    /** Distance moved per frame, in dp. */
    private static final float STEP_DP = 0.5f;

    private float viewWidth;
    private float offset;
    private boolean isStarting;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the screen width as the scrolling width until the view has been laid out, and starts
     * the text at the right edge.
     */
    public void init(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        viewWidth = size.x;
        offset = 0;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStarting) {
            super.onDraw(canvas);
            return;
        }
        // getWidth is 0 before layout, so until then the screen width taken in init is used
        // instead.
        float width = getWidth() > 0 ? getWidth() : viewWidth;
        String text = getText().toString();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float textLength = paint.measureText(text);
        // With offset 0 the text starts just past the right edge; each frame moves it left by
        // offset.
        canvas.drawText(text, getPaddingLeft() + width - offset, getBaseline(), paint);
        // The step is scaled by density: at density 3 the text moves 1.5 px per frame.
        offset += STEP_DP * getResources().getDisplayMetrics().density;
        // The text has fully left the view once offset passes width plus text length, so it starts
        // again from the right.
        if (offset > width + textLength) {
            offset = 0;
        }
        // Invalidating from onDraw asks for the next frame, so scrolling goes on until stopScroll.
        invalidate();
    }
}
