// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// holds the chosen cache manager.
package com.shuyu.gsyvideoplayer.cache;

/** Holds the cache manager the players use. */
public class CacheFactory {
    private static ICacheManager cacheManager;

    public static void setCacheManager(ICacheManager manager) {
        cacheManager = manager;
    }

    /**
     * Null until set; the library falls back to its proxy cache manager.
     */
    public static ICacheManager getCacheManager() {
        return cacheManager;
    }
}
