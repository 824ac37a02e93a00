/*
 * Holds decoded bitmaps in one process-wide LruCache keyed by string, measured in bytes so that
 * eviction follows memory use rather than entry count.
 */
package telvofen.dcloud.io.basis.utils.imagebuffer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 一级缓存: bitmaps in memory, least recently used dropped first, an eighth of the heap at most.
 */
public class FirstCacheMapUtil {
    private static FirstCacheMapUtil instance;
    private LruCache<String, Bitmap> cache;

    private FirstCacheMapUtil(Context context) {
        // With a 256 MB heap limit this allows 32 MB of bitmaps; sizeOf must report bytes to match
        // this unit.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized FirstCacheMapUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FirstCacheMapUtil(context);
        }
        return instance;
    }

    public void addFirstCache(String key, Bitmap bitmap) {
        // An existing entry is kept, not replaced, and this get also marks it as recently used.
        if (cache.get(key) == null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getFromCache(String key) {
        return cache.get(key);
    }
}
