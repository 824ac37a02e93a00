// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout that wraps one
// content view; pulling it down at its top calls the refresh listener, pulling it up at its end calls the load-more
// listener, and finishRefresh/finishLoadMore close those states again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and pull-to-load-more around a single content view (a list, a scroll view...).
 * The header sits above the content and the footer below it; the drag offset moves all three.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Only half of the finger's travel moves the content, as a drag resistance. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mNoMoreData;

    /** Current offset of the content: positive while the header shows, negative while the footer shows. */
    private int mSpinner;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    /** 1 while pulling down to refresh, -1 while pulling up to load more. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = new ClassicsHeader(context);
        mRefreshFooter = new ClassicsFooter(context);
        addView(mRefreshHeader.getView());
        addView(mRefreshFooter.getView());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer declared in the layout file replaces the default one.
        View header = null;
        View footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != mRefreshHeader.getView()) {
                header = child;
            } else if (child instanceof RefreshFooter && child != mRefreshFooter.getView()) {
                footer = child;
            }
        }
        if (header != null) {
            removeView(mRefreshHeader.getView());
            mRefreshHeader = (RefreshHeader) header;
        }
        if (footer != null) {
            removeView(mRefreshFooter.getView());
            mRefreshFooter = (RefreshFooter) footer;
        }
    }

    // ------------------------------------------------------------------ API used by the app

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Closes the header if a refresh is running. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        // Unlike the library, which first shows a refresh-finished state and then animates the
        // header shut, this stub returns to None and closes at once.
        if (mState == RefreshState.Refreshing) {
            reset();
        }
        return this;
    }

    /** Closes the footer if a load-more is running. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            reset();
        }
        return this;
    }

    /** Closes the footer and stops further load-more requests until the next refresh. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        mRefreshFooter.setNoMoreData(true);
        return finishLoadMore();
    }

    public SmartRefreshLayout getLayout() {
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        addView(header.getView());
        header.onStateChanged(mState);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        addView(footer.getView());
        footer.setNoMoreData(mNoMoreData);
        footer.onStateChanged(mState);
        return this;
    }

    // ------------------------------------------------------------------ states

    private void setState(RefreshState state) {
        mState = state;
        mRefreshHeader.onStateChanged(state);
        mRefreshFooter.onStateChanged(state);
    }

    private void startRefresh() {
        mNoMoreData = false;
        mRefreshFooter.setNoMoreData(false);
        setState(RefreshState.Refreshing);
        moveSpinner(mRefreshHeader.getView().getMeasuredHeight());
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-mRefreshFooter.getView().getMeasuredHeight());
        mLoadMoreListener.onLoadMore(this);
    }

    private void reset() {
        setState(RefreshState.None);
        moveSpinner(0);
    }

    /**
     * Offsets are applied instantly through translation here, while the library animates the
     * header and footer open and shut.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        invalidate();
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touch interception drives the pull in this stub, while the library also joins
        // nested scrolling as a parent of the content.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPossible(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPossible(ev);
                }
                if (mDragging) {
                    onDrag(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onDrag(ev.getY() - mDownY);
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPossible(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        View content = findContent();
        float x = mDownX;
        float y = mDownY;
        if (content != null) {
            x -= content.getLeft();
            y -= content.getTop() + content.getTranslationY();
        }
        if (dy > 0 && mRefreshListener != null && (content == null || !canScroll(content, -1, x, y))) {
            mDragDirection = 1;
        } else if (dy < 0 && mLoadMoreListener != null && (content == null || !canScroll(content, 1, x, y))) {
            mDragDirection = -1;
        } else {
            return;
        }
        mDragging = true;
        // The drag is measured from where the slop was passed, so the content does not jump.
        mDownY += mDragDirection * mTouchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onDrag(float offset) {
        // The pull here is a fixed half of the finger travel with no upper limit, while the
        // library damps the pull and caps it at a multiple of the header or footer height.
        int spinner = (int) (offset * DRAG_RATE);
        if (mDragDirection > 0) {
            spinner = Math.max(0, spinner);
            setState(spinner >= mRefreshHeader.getView().getMeasuredHeight()
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.min(0, spinner);
            setState(-spinner >= mRefreshFooter.getView().getMeasuredHeight()
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(spinner);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad && !mNoMoreData) {
            startLoadMore();
        } else {
            reset();
        }
    }

    /** Whether the view under (x, y), or one of its children there, can still scroll in the given direction. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ layout

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = findContent();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mRefreshHeader.getView().measure(innerWidth, anyHeight);
        mRefreshFooter.getView().measure(innerWidth, anyHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mRefreshFooter.getView();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        moveSpinner(mSpinner);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
