/*
 * Builder collects the format and the size limits, and build copies them into a helper.
 * compressToFile then works in two stages. First it subsamples by a power of two at decode time to
 * save memory. Then it scales exactly to fit the limits. The output is named after the source's
 * base name plus a format suffix, so two sources with the same base name and format share one
 * cache file.
 */
package com.melbenia.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩: re-encodes an image, scaled down to fit within the maximum width and height, into
 * the app's cache folder, and returns the new file (the original is left as it is).
 */
public class CompressHelper {
    private Context context;
    private Bitmap.CompressFormat compressFormat;
    private int maxWidth;
    private int maxHeight;
    /**
     * Quality is fixed at 80 because Builder does not set it; PNG output is lossless and ignores
     * it.
     */
    private int quality = 80;

    private CompressHelper(Builder builder) {
        context = builder.context;
        compressFormat = builder.compressFormat;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
    }

    /**
     * Returns the compressed copy, or the original file when it cannot be decoded or written.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int inSampleSize = 1;
        // Doubles the sample size while the next halving would still reach a limit. For 4000x3000
        // with limits 1080x1920: at size 1, 4000/2 = 2000 >= 1080, so it becomes 2; at size 2,
        // 1000 < 1080 and 750 < 1920, so it stops and 2000x1500 is decoded.
        while (options.outWidth / (inSampleSize * 2) >= maxWidth || options.outHeight / (inSampleSize * 2) >= maxHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // Takes the tighter of the two ratios so both sides fit, capped at 1 so small images are
        // never enlarged; continuing the example, min(1, 1080/2000, 1920/1500) = 0.54 gives
        // 1080x810.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max(1, ...) keeps each side at least one pixel for very thin images.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        String name = file.getName();
        // dot > 0 keeps names such as ".hidden" whole, while "photo.jpeg" becomes "photo".
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // Any format other than PNG or JPEG gets the .webp suffix.
        String suffix = compressFormat == Bitmap.CompressFormat.PNG ? ".png" : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File out = new File(dir, name + suffix);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(compressFormat, quality, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Defaults are JPEG, fitting within 1080 by 1920.
     */
    public static class Builder {
        private Context context;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int maxWidth = 1080;
        private int maxHeight = 1920;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
