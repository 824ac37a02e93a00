package com.prisanor.FeiNuoAgent.ocr;

import android.content.Context;

import java.io.File;

/**
 * Where the ID-card camera writes its picture.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        // Returns the same fixed path on every call, so each picture overwrites the last.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
