// Stand-in for GSYVideoPlayer 6.0.x's exo2 module (tv.danmaku.ijk.media.exo2), which the registry
// does not serve: the ExoPlayer engine choice. The stand-in players use android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** ExoPlayer-based player engine. */
public class Exo2PlayerManager implements IPlayerManager {
}
