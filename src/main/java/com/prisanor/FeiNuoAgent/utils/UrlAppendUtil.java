package com.prisanor.FeiNuoAgent.utils;

/**
 * Joins a base address and its query parts ("?uid=5", "&page=1" ...) in the given order.
 */
public class UrlAppendUtil {

    public static String getUrl(String url, String... params) {
        // No separators are added, so each param carries its own "?" or "&". With no params the
        // url is returned unchanged.
        StringBuilder builder = new StringBuilder(url);
        for (String param : params) {
            builder.append(param);
        }
        return builder.toString();
    }
}
