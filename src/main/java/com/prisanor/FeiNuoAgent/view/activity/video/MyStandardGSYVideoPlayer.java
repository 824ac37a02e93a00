/*
 * Extends the GSY standard player to forward its progress updates to one optional listener, set
 * through setMyStandardGSYVideoPlayerI. Each setProgressAndTime call first lets the base player
 * update its own bar and labels. It then reports the total time, but only when it differs from the
 * last total reported, and after that the full progress values.
 */
package com.prisanor.FeiNuoAgent.view.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放器: the standard player that also reports its play position and total time to a
 * MyStandardGSYVideoPlayerI.
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    private MyStandardGSYVideoPlayerI myStandardGSYVideoPlayerI;
    /**
     * Starts at -1 so that the first update reports the total.
     */
    private int lastTotalTime = -1;

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyStandardGSYVideoPlayerI(MyStandardGSYVideoPlayerI myStandardGSYVideoPlayerI) {
        this.myStandardGSYVideoPlayerI = myStandardGSYVideoPlayerI;
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // Without a listener, nothing is reported and lastTotalTime stays as it was, so a listener
        // set later still gets the total on its next update.
        if (myStandardGSYVideoPlayerI != null) {
            // Example: totals of 0, 0, 125000 in a row report getTotalTime(0), then
            // getTotalTime(125000).
            if (totalTime != lastTotalTime) {
                lastTotalTime = totalTime;
                myStandardGSYVideoPlayerI.getTotalTime(totalTime);
            }
            myStandardGSYVideoPlayerI.getProgressAndTime(progress, secProgress, currentTime, totalTime);
        }
    }

    /**
     * Hears the player's times, in milliseconds.
     */
    public interface MyStandardGSYVideoPlayerI {
        void getTotalTime(int totalTime);

        void getProgressAndTime(int progress, int secProgress, int currentTime, int totalTime);
    }
}
