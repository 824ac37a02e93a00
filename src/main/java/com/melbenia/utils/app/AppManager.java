/*
 * Copies plain text onto the system clipboard as the primary clip, replacing what was there.
 */
package com.melbenia.utils.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板.
 */
public class AppManager {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; pasting reads the text itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
