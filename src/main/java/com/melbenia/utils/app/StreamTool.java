package com.melbenia.utils.app;

import java.util.regex.Pattern;

/**
 * 搜索框过滤: keeps letters, digits and Chinese characters, so a filtered text filters to itself.
 */
public class StreamTool {
    private static final Pattern SEARCH = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FFF]");

    public static String fthSearch(String editable) {
        // Spaces, punctuation and emoji are dropped. A null text throws.
        return SEARCH.matcher(editable).replaceAll("");
    }
}
