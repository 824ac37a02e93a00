/*
 * Accepts a string only if it is an 11-digit mobile number beginning with 1 and a second digit
 * 3–9.
 */
package com.prisanor.FeiNuoAgent.utils;

/**
 * 手机号校验
 */
public class PhoneUtil {

    /**
     * 11 位、1 开头、第二位 3-9 的手机号
     */
    public static boolean isMobileOK(String mobile) {
        // matches requires the whole string to fit, so spaces or a country prefix fail; a null
        // argument throws.
        return mobile.matches("[1][3456789]\\d{9}");
    }
}
