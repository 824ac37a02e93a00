// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// the player event listener type (the app only clears it).
package com.shuyu.gsyvideoplayer.listener;

/** Listener of a player's events. */
public interface VideoAllCallBack {
}
