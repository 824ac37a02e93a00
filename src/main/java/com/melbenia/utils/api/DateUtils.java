/*
 * Formats the current time with a caller-supplied pattern and Chinese locale conventions; a new
 * SimpleDateFormat is made on each call, so no formatter instance is shared between threads.
 */
package com.melbenia.utils.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前时间, formatted with the given pattern.
 */
public class DateUtils {

    public static String getCurrentDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
