package com.prisanor.FeiNuoAgent.widget.lagerImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.LruCache;

import com.prisanor.FeiNuoAgent.widget.lagerImage.factory.BitmapDecoderFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tile loader of LargeImageView. It opens the image with a BitmapRegionDecoder on a background
 * thread, keeps a small whole-image thumbnail, and decodes the visible part in square blocks at
 * the sample size the current scale needs; finished blocks are cached and reported to the
 * OnImageLoadListener on the main thread.
 */
public class BlockImageLoader {
    /** Side of a block in decoded pixels. */
    private static final int BLOCK_SIZE = 300;
    /** Largest pixel count of the thumbnail. */
    private static final int THUMBNAIL_PIXELS = 1024 * 1024;

    /**
     * One background thread is shared by every loader, so decodes run one at a time in the order
     * posted.
     */
    private static HandlerThread sLoadThread;
    private static Handler sLoadHandler;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> blocks;
    private final Set<String> loading = new HashSet<>();
    private OnImageLoadListener onImageLoadListener;

    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    private Bitmap thumbnail;
    private int thumbnailSample;
    /** Bumped for every new image, so late results of an older one are dropped. */
    private int generation;

    public BlockImageLoader() {
        // The block cache may hold an eighth of the heap, counted in bytes through sizeOf and
        // capped to the int range.
        int cacheBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        blocks = new LruCache<String, Bitmap>(cacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    private static synchronized Handler loadHandler() {
        if (sLoadHandler == null) {
            sLoadThread = new HandlerThread("BlockImageLoader");
            sLoadThread.start();
            sLoadHandler = new Handler(sLoadThread.getLooper());
        }
        return sLoadHandler;
    }

    public void setOnImageLoadListener(OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    /** Starts opening the image of the factory; the listener hears its size or the failure. */
    public void load(final BitmapDecoderFactory factory) {
        // stop bumps generation first, so any result still on its way from the previous image is
        // dropped.
        stop();
        final int gen = generation;
        loadHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    final BitmapRegionDecoder newDecoder = factory.made();
                    final int width = newDecoder.getWidth();
                    final int height = newDecoder.getHeight();
                    int sample = 1;
                    // Doubles the sample until the thumbnail holds at most THUMBNAIL_PIXELS; for
                    // example 4000x3000 needs sample 4 (1000x750).
                    while ((long) (width / sample) * (height / sample) > THUMBNAIL_PIXELS) {
                        sample *= 2;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sample;
                    final Bitmap thumb = newDecoder.decodeRegion(new Rect(0, 0, width, height), options);
                    final int thumbSample = sample;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Fields are only written here on the main thread, and only while this
                            // image is still the current one.
                            if (gen != generation) {
                                return;
                            }
                            decoder = newDecoder;
                            imageWidth = width;
                            imageHeight = height;
                            thumbnail = thumb;
                            thumbnailSample = thumbSample;
                            // The listener is called without a null check, so it must be set
                            // before results arrive.
                            onImageLoadListener.onLoadImageSize(width, height);
                            onImageLoadListener.onBlockImageLoadFinished();
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation) {
                                onImageLoadListener.onLoadFail(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /** Forgets the current image and its blocks. */
    public void stop() {
        // Tasks already queued still run, but their results no longer match generation and are
        // ignored.
        generation++;
        decoder = null;
        thumbnail = null;
        imageWidth = 0;
        imageHeight = 0;
        blocks.evictAll();
        loading.clear();
    }

    public boolean hasLoad() {
        return decoder != null;
    }

    public int getWidth() {
        return imageWidth;
    }

    public int getHeight() {
        return imageHeight;
    }

    /**
     * Fills out with what to draw for the visible rectangle (in image pixels) at the given scale
     * (view pixels per image pixel): the thumbnail, then the cached blocks over it. Blocks not yet
     * decoded are requested.
     */
    public void getDrawData(float scale, Rect visible, List<DrawData> out) {
        out.clear();
        if (decoder == null) {
            return;
        }
        out.add(new DrawData(thumbnail, new Rect(0, 0, thumbnail.getWidth(), thumbnail.getHeight()),
                new Rect(0, 0, imageWidth, imageHeight)));
        int sample = 1;
        // Takes the largest power of two not above 1/scale: at scale 0.3 (1/scale about 3.3) the
        // sample is 2.
        while (sample * 2 <= 1 / scale) {
            sample *= 2;
        }
        if (sample >= thumbnailSample) {
            // The thumbnail already has the detail this scale can show.
            return;
        }
        // A block covers BLOCK_SIZE*sample image pixels and decodes to about BLOCK_SIZE pixels
        // square; at sample 2 that is 600 image pixels.
        int block = BLOCK_SIZE * sample;
        // Rect right and bottom are exclusive, hence the -1 when finding the last row and column.
        for (int row = visible.top / block; row <= (visible.bottom - 1) / block; row++) {
            for (int col = visible.left / block; col <= (visible.right - 1) / block; col++) {
                // Blocks on the right and bottom edges are cut to the image size.
                Rect rect = new Rect(col * block, row * block,
                        Math.min(imageWidth, (col + 1) * block), Math.min(imageHeight, (row + 1) * block));
                // The sample is part of the key, so blocks for different zoom levels are cached
                // separately.
                String key = sample + ":" + row + ":" + col;
                Bitmap bitmap = blocks.get(key);
                if (bitmap != null) {
                    out.add(new DrawData(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect));
                } else {
                    request(key, rect, sample);
                }
            }
        }
    }

    private void request(final String key, final Rect rect, final int sample) {
        // A block already queued is not asked for again until its result comes back.
        if (!loading.add(key)) {
            return;
        }
        final int gen = generation;
        // Captured now, because stop may clear the field before the task runs.
        final BitmapRegionDecoder blockDecoder = decoder;
        loadHandler().post(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                final Bitmap bitmap = blockDecoder.decodeRegion(rect, options);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) {
                            return;
                        }
                        // A null bitmap still frees the key, so a later draw requests that block
                        // again.
                        loading.remove(key);
                        if (bitmap != null) {
                            blocks.put(key, bitmap);
                            onImageLoadListener.onBlockImageLoadFinished();
                        }
                    }
                });
            }
        });
    }

    /** One bitmap to draw: its src part goes to imageRect, in image pixels. */
    public static class DrawData {
        public final Bitmap bitmap;
        public final Rect src;
        public final Rect imageRect;

        DrawData(Bitmap bitmap, Rect src, Rect imageRect) {
            this.bitmap = bitmap;
            this.src = src;
            this.imageRect = imageRect;
        }
    }

    /** Hears the loader, on the main thread. */
    public interface OnImageLoadListener {

        /** The image is open; its size in pixels. */
        void onLoadImageSize(int imageWidth, int imageHeight);

        /** New blocks are ready to draw. */
        void onBlockImageLoadFinished();

        /** The image could not be opened. */
        void onLoadFail(Exception e);
    }
}
