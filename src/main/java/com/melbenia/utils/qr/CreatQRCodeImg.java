/*
 * Turns text into a zxing BitMatrix, then into an ARGB pixel array and Bitmap, optionally through
 * addLogo, and finally into a JPEG file. Any failure on the way, from encoding to writing the
 * file, is caught, logged and reported as false.
 */
package com.melbenia.utils.qr;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码: encodes the text as a QR code of the given size (zxing), puts the logo in the middle
 * when one is given, and saves it as a JPEG at filePath. Returns whether the file was written.
 */
public class CreatQRCodeImg {

    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error-correction level lets the code still be read when its centre is
            // covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Leaves a quiet margin of one module around the symbol.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // The array is row-major: pixel (x, y) sits at y * widthPix + x, so for a width of
            // 300, (2, 1) is index 302.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Set modules become opaque black and the rest opaque white.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            // JPEG at quality 100; the result is what compress reports.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // The logo takes a fifth of the code's width, centred.
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // The factor that maps the logo's width to a fifth of the code's width: a 500px code and a
        // 200px logo give 500 / 5 / 200 = 0.5.
        float scale = srcWidth * 1.0f / 5 / logo.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre, and then drawing the logo centred in unscaled coordinates,
        // leaves it centred after scaling; height uses the same factor, so the logo keeps its
        // aspect ratio.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
        return bitmap;
    }
}
