// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// keeps the players that have started, so they can all be released at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Registry of the players that have started playing. */
public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<StandardGSYVideoPlayer, Boolean>());

    /** Called by a player when it starts. */
    public static void addPlayer(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    /** Stops and releases every player that has started. */
    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
        PLAYERS.clear();
    }
}
