/*
 * Enlarges Glide's caches: it sets a 100 MB disk cache in the app's internal cache directory, and
 * it scales the memory cache and the bitmap pool to 1.2 times the sizes that MemorySizeCalculator
 * computes for the device. It registers no components.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * Description: 修改Glide缓存的图片大小
 */
public class CustomCachingGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
        // The calculator supplies the device-dependent defaults that the factors below multiply.
        // For a 20 MB default memory cache, the result is 24 MB, truncated to an int byte count.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemory = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        double defaultMemoryCacheSize = 1.2d;//内存最大缓存是默认的1.2倍
        double defaultBitmapPoolSizes = 1.2d;//Bitmap最大缓存是默认的1.2倍
        builder.setMemoryCache(new LruResourceCache((int) (defaultMemory * defaultMemoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * defaultBitmapPoolSizes)));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
