/*
 * Checks in a fixed order: length and character shape, then the area code in the first two digits,
 * then the birth date, and for 18 characters the checksum. The first step that fails returns
 * false.
 */
package com.melbenia.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 身份证号校验: 15 digits (old form) or 17 digits plus a check character (digit or X); the area
 * code, the birth date and, for 18 characters, the check character must be right.
 */
public class CardID {
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean IdCardValidate(String idCard) {
        String birthday;
        if (idCard.length() == 15) {
            if (!idCard.matches("\\d{15}")) {
                return false;
            }
            // Old numbers hold a six-digit yyMMdd birth date at positions 6 to 11 and imply the
            // 1900s, so "850312" becomes "19850312".
            birthday = "19" + idCard.substring(6, 12);
        } else if (idCard.length() == 18) {
            if (!idCard.matches("\\d{17}[0-9Xx]")) {
                return false;
            }
            // Eighteen-character numbers hold a full yyyyMMdd at positions 6 to 13.
            birthday = idCard.substring(6, 14);
        } else {
            return false;
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them over, and a ParseException then gives false.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Each of the first 17 digits is multiplied by its weight; the sum modulo 11
                // indexes CHECK_CODES, so a remainder of 2 requires 'X' and a remainder of 0
                // requires '1'.
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // Upper-casing the last character lets a lowercase 'x' pass as well.
            return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
        }
        return true;
    }
}
