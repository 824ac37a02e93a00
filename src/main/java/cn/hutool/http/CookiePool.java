/*
 * Keeps one cookie string per account in a static concurrent map shared across the whole process.
 */
package cn.hutool.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CookiePool {

    private static Map<String, String> cookies = new ConcurrentHashMap<>();

    public static String get(String account) {
        return cookies.get(account);
    }

    /**
     * Overwrites any earlier cookie for the account; a null account or cookie throws
     * NullPointerException.
     */
    public static void put(String account, String cookie) {
        cookies.put(account, cookie);
    }

    public static void clear() {
        cookies.clear();
    }
}
