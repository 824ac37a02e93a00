/*
 * Makes a file for a camera shot and later asks the media scanner to index it:
 * createPublicImageFile creates an empty .jpg in the shared Pictures directory, and galleryAddPic
 * broadcasts a scan request for a saved path.
 */
package telvofen.dcloud.io.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照文件: a new empty image file in the public pictures folder, and the gallery refresh.
 */
public class PictureUtil {

    public static File createPublicImageFile() throws IOException {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile appends a random part to this timestamp prefix, so two calls in the same
        // second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    //刷新相册
    public static void galleryAddPic(String path, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(mediaScanIntent);
    }
}
