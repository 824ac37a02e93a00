/*
 * Detects emoji-range characters anywhere in a string with one precompiled pattern.
 */
package com.prisanor.FeiNuoAgent.utils;

import java.util.regex.Pattern;

/**
 * 正则判断
 */
public class RegexUtil {

    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]");

    /**
     * 是否含有表情字符
     */
    public static boolean hasEmoji(String content) {
        // find matches anywhere in the text; a null argument throws.
        return EMOJI.matcher(content).find();
    }
}
