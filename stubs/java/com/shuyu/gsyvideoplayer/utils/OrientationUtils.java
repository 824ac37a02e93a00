// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// switches the screen between portrait and landscape for a player's fullscreen button.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Turns the activity to landscape and back when the player asks. */
public class OrientationUtils {
    private Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * videoPlayer is ignored, and no rotation-sensor listener is set, unlike the library.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Toggles between portrait and landscape. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        activity.setRequestedOrientation(screenType);
    }

    public int getScreenType() {
        return screenType;
    }

    /** Lets go of the activity; later clicks do nothing. */
    public void releaseListener() {
        activity = null;
    }
}
