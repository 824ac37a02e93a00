package com.melbenia.utils.string;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串拆分: splits on one character; empty pieces are dropped, so "a,,b" gives ["a", "b"] and
 * "" gives [].
 */
public class StringUtils {

    public static String[] split(String str, char separator) {
        List<String> list = new ArrayList<>();
        int start = 0;
        // The loop runs one past the end so the last piece is flushed at i == length.
        for (int i = 0; i <= str.length(); i++) {
            if (i == str.length() || str.charAt(i) == separator) {
                if (i > start) {
                    list.add(str.substring(start, i));
                }
                // The next piece starts after the separator, so a trailing separator adds nothing.
                start = i + 1;
            }
        }
        return list.toArray(new String[list.size()]);
    }
}
