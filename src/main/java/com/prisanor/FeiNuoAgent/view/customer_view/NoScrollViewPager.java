/*
 * A ViewPager whose swipe paging can be switched off. While switched off, which is the default,
 * both touch hooks decline every event, so pages change only through setCurrentItem, and the
 * one-argument form always jumps without animation.
 */
package com.prisanor.FeiNuoAgent.view.customer_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    //true 不滑动

    private boolean isNOScroll = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNOScroll(boolean isNOScroll){
        this.isNOScroll = isNOScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isNOScroll){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isNOScroll){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so pages switched from code skip the slide animation.
        super.setCurrentItem(item, false);
    }

}
