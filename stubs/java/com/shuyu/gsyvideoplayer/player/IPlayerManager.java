// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// the player engine type.
package com.shuyu.gsyvideoplayer.player;

/** A media engine behind the player views. */
public interface IPlayerManager {
}
