package com.melbenia.utils.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具: save a bitmap to a file, decode a file scaled down, read a file back.
 */
public class BitmapUtil {

    //保存分享图标到指定文件路径下
    public static boolean bitmap2File(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The output is always JPEG at full quality, whatever the file's name, and
            // transparency is lost.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at or above the
     * requested size; null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // For example, 4000x3000 asked down to 1000x750 stops at 4 and decodes to 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap stored at path, or null when there is no such file.
     */
    public static Bitmap getDiskBitmap(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // decodeFile also gives null for an existing file that is not an image.
        return BitmapFactory.decodeFile(path);
    }
}
