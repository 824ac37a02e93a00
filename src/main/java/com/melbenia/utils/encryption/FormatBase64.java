/*
 * Converts text to and from Base64 over UTF-8 bytes; encoding emits one unbroken line, and
 * decoding with DEFAULT also accepts input that has line breaks.
 */
package com.melbenia.utils.encryption;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 (UTF-8 text, no line breaks).
 */
public class FormatBase64 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String getBase64(String str) {
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String getFromBase64(String str) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(str, Base64.DEFAULT), UTF_8);
    }
}
