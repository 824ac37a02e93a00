// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// holds the chosen player engine. The stand-in views always play through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

/** Holds the player engine the players use. */
public class PlayerFactory {
    private static IPlayerManager playManager;

    public static void setPlayManager(IPlayerManager manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        return playManager;
    }
}
