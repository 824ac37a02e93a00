/*
 * Scrolls a ScrollView to its end by posting a task that scrolls to the child's measured height
 * minus the container's.
 */
package com.melbenia.utils.widget;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到底部
 */
public class ScrollUtil {

    public static void scrollBottom(final ScrollView scroll,final View inner){
            // Handler() binds to the calling thread's Looper, so this must be called on a thread
            // that has one, such as the main thread.
            Handler handler=new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(scroll==null||inner==null){
                        return;
                    }
                    // 内层高度减去外层高度
                    int offset = inner.getMeasuredHeight()
                            - scroll.getMeasuredHeight();
                    // Inner 800 and scroll 1000 gives -200, which is clamped to 0 so the view
                    // stays at the top.
                    if (offset < 0) {

                        System.out.println("定位...");
                        offset = 0;
                    }
                    scroll.scrollTo(0, offset);
                }
            });



    }

}
