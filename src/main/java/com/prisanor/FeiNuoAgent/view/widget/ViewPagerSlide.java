/*
 * A ViewPager whose touch handling can be switched off. Swiping stays disabled until
 * setSlide(true) is called.
 */
package com.prisanor.FeiNuoAgent.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义的Viewpager,重写其onInterceptTouchEvent方法, 达到自由控制是否可拖动的目的。
 */
public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = false;// 标识是否允许滑动

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean b) {
        isSlide = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When isSlide is false, the && short-circuits, so the pager neither intercepts nor
        // consumes touches and ViewPager's own drag handling never runs. Only touch input is
        // gated.
        return isSlide && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSlide && super.onTouchEvent(event);
    }

}
