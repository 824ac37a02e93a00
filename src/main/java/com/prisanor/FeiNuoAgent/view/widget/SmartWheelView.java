package com.prisanor.FeiNuoAgent.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical wheel of strings showing five rows, the middle one being the selection
 * (between two lines). Two blank rows pad each end, so the reported position is the list index
 * plus OFFSET. Scrolling snaps to a row and reports it to OnWheelSelectedListener.
 */
public class SmartWheelView extends ScrollView {
    /** Blank rows before the first and after the last item. */
    public static final int OFFSET = 2;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SELECTED_COLOR = 0xff333333;
    private static final int NORMAL_COLOR = 0xffbbbbbb;

    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    /** Position of the selected row, counting the blank rows. */
    private int selectedPosition = OFFSET;
    private OnWheelSelectedListener onWheelSelectedListener;

    /**
     * After the finger lifts, this polls every 50 ms until the scroll position stops changing,
     * which is when a fling has ended. It then snaps to the nearest row. lastScrollY goes back to
     * -1 so the next round starts fresh.
     */
    private final Runnable scrollStopCheck = new Runnable() {
        private int lastScrollY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            lastScrollY = -1;
            // Rounding picks the nearest row: with 120 px rows, y 250 gives 2.08, which is row 2.
            snapTo(Math.round(y / (float) itemHeight), true);
        }
    };

    public SmartWheelView(Context context) {
        this(context, null);
    }

    public SmartWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Rows are 40 dp each, which is 120 px at density 3.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Replaces the items; the selection set before (setSeletion) is kept. */
    public void setDatas(List<String> datas) {
        items.clear();
        items.addAll(datas);
        container.removeAllViews();
        // The blank rows let the first and last items reach the middle row. An item's child index
        // is its list index plus OFFSET.
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItem(""));
        }
        for (String item : items) {
            container.addView(createItem(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItem(""));
        }
        // This reapplies the stored selection. snapTo clamps it, so an old selection beyond a
        // shorter list lands on the last item. With no items nothing scrolls.
        snapTo(selectedPosition - OFFSET, false);
    }

    /** Selects the item at the list index, without calling the listener. */
    public void setSeletion(int index) {
        // If no items are set yet, the position is only stored, and setDatas applies it later.
        selectedPosition = index + OFFSET;
        if (!items.isEmpty()) {
            snapTo(index, false);
        }
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener onWheelSelectedListener) {
        this.onWheelSelectedListener = onWheelSelectedListener;
    }

    private TextView createItem(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setSingleLine(true);
        view.setText(text);
        view.setTextColor(NORMAL_COLOR);
        return view;
    }

    /** Scrolls to the list index (clamped), colours it and, if asked, reports it. */
    private void snapTo(int index, boolean notify) {
        if (items.isEmpty()) {
            return;
        }
        // Out-of-range indexes are clamped: with 5 items, index 7 becomes 4 and -1 becomes 0.
        index = Math.max(0, Math.min(items.size() - 1, index));
        selectedPosition = index + OFFSET;
        // The two blank rows above mean scroll 0 puts item 0 in the middle row, so item n sits at
        // n row heights.
        final int y = index * itemHeight;
        if (notify) {
            // A user's scroll ends with an animation; a selection set in code jumps straight
            // there.
            smoothScrollTo(0, y);
        } else {
            scrollTo(0, y);
            // Before the first layout the scroll range is 0, so the position is applied again after it.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, y);
                }
            });
        }
        // The index counts the blank rows, so it is compared with selectedPosition, not with the
        // list index.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (notify && onWheelSelectedListener != null) {
            // The listener gets selectedPosition, the list index plus OFFSET: item 0 reports 2.
            onWheelSelectedListener.onSelected(selectedPosition, items.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the height, the view is five rows tall: 5 × 120 px = 600 px at
        // density 3.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // Every lift or cancel drops any pending check and starts a new one.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, 50);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines above and below the middle row, which stays put while the items scroll.
        float top = getScrollY() + itemHeight * OFFSET;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    /**
     * Hears the selection when the wheel stops; position is the list index plus OFFSET.
     */
    public interface OnWheelSelectedListener {
        void onSelected(int position, String item);
    }
}
