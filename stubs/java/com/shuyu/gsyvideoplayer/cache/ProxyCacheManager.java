// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// caching through a local proxy. The stand-in player streams directly, so nothing is cached.
package com.shuyu.gsyvideoplayer.cache;

/** Proxy-based cache manager. */
public class ProxyCacheManager implements ICacheManager {
}
