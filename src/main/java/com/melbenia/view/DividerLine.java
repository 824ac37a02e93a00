/*
 * getItemOffsets reserves mSize pixels after every item, and onDraw paints a rectangle into that
 * gap for each child currently attached, so both use the same size. Any orientation value other
 * than VERTICAL is treated as horizontal in both methods.
 */
package com.melbenia.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线: a line of the given size (px) and colour after each item; orientation 1
 * (vertical list) puts it below the item, 0 (horizontal list) to its right.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation;
    /**
     * Divider thickness in pixels; it defaults to 1.
     */
    private int mSize = 1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerLine(int orientation) {
        mOrientation = orientation;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            // Space is added only at the bottom, and every item gets it, including the last, so a
            // divider also follows the final row.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                // The line starts below the child's bottom margin, inside the reserved gap, and
                // spans the list's width between its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                // Horizontal case: the line starts after the child's right margin and spans the
                // height between the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
