// Stand-in for UpdatePlugin 2.x (org.lzh.framework.updatepluginlib), published only outside the
// registry: wipes the app's local data (used before a forced update).
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import java.io.File;

/** Deletes the app's stored data. */
public class CleanUtil {

    /**
     * Deletes the contents of the cache (internal and external), databases, shared_prefs and files
     * folders, and each extra path given.
     */
    public static void cleanApplicationData(Context context, String... filePaths) {
        File dataDir = context.getFilesDir().getParentFile();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(new File(dataDir, "databases"));
        deleteContents(new File(dataDir, "shared_prefs"));
        deleteContents(context.getFilesDir());
        for (String path : filePaths) {
            deleteContents(new File(path));
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
