/*
 * Creates the directory and any missing parents, but only when nothing exists yet at the path.
 */
package com.melbenia.utils.file;

import java.io.File;

/**
 * 创建文件夹 (with any missing parents).
 */
public class FileUtil {

    public static void fileDirectoryCreate(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
