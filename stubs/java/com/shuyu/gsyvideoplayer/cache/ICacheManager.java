// Stand-in for GSYVideoPlayer 6.0.x (com.shuyu.gsyvideoplayer), which the registry does not serve:
// the cache manager type.
package com.shuyu.gsyvideoplayer.cache;

/** A way of caching played media. */
public interface ICacheManager {
}
