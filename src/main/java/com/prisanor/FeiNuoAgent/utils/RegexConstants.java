/*
 * Validates mainland ID card numbers: 15-digit numbers pass on format alone, 18-character ones
 * must also carry the check character computed from the first 17 digits.
 */
package com.prisanor.FeiNuoAgent.utils;

/**
 * 身份证号校验
 */
public class RegexConstants {

    /**
     * Weight for each of the first 17 digits, by position.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 15 位数字，或 18 位（前 17 位数字，末位校验码 0-9/X 与加权和相符）
     */
    public static boolean idCardIsOk(String idCard) {
        // 15-digit numbers have no check character, so format is the only test.
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        // Lowercase x passes here and is uppercased before the comparison below.
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: seventeen 1s sum to the weights' total, 100; 100 % 11 = 1 selects '0', so
            // that prefix followed by 0 is valid.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
