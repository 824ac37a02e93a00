/*
 * Draws a horizontal row of equal-width text tabs, each with an icon above its title, and paints a
 * short bar under the current tab. setTabData rebuilds the child TextViews from the entity list.
 * setCurrentTab and tab clicks change the current index, then updateTabStyles restyles every tab
 * and requests a redraw, and onDraw places the bar from the laid-out child. The entity list and
 * the container's children keep the same length and order, which updateTabStyles relies on when it
 * indexes both.
 */
package telvofen.dcloud.io.basis.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import telvofen.dcloud.io.basis.view.tablayout.listener.CustomTabEntity;
import telvofen.dcloud.io.basis.view.tablayout.listener.OnTabSelectListener;

/**
 * 导航条: a row of equal-width tabs with an indicator line under the current one.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int SELECT_COLOR = Color.parseColor("#333333");
    private static final int UNSELECT_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#2E7BF6");

    private LinearLayout mTabsContainer;
    /**
     * A copy of the caller's list, indexed in step with mTabsContainer's children.
     */
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Starts at 0 and is never clamped: an index out of range leaves every tab unselected and
     * draws no bar.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mIndicatorHeight;
    private float mIndicatorWidth;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this line the indicator would never be
        // painted.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
        // 2 dp by 20 dp; at density 3 that is 6 by 60 pixels.
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(20);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(mTabEntitys.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the current tab only reports a reselect. Any other tab is selected
                    // and restyled first, so the listener already sees the new state.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly: four tabs on a 1080 px row get 270 px
            // each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            CustomTabEntity entity = mTabEntitys.get(i);
            // Icon 0 clears the top drawable, so an entity whose icons are both 0 shows text only.
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // For a tab at left 270 with width 270, the center is 405, so a 60 px bar spans 375 to 435
        // along the bottom edge.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - mIndicatorWidth / 2, getHeight() - mIndicatorHeight,
                center + mIndicatorWidth / 2, getHeight(), mIndicatorPaint);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
