/*
 * Static helpers for formatting amounts, stripping characters, null handling and building query
 * strings.
 */
package com.dallanex.creditcard.android;

import android.text.TextUtils;

public final class StringUtils {
    /**
     * Reads the digits as hundredths: "12345" gives "123.45元", "1200" gives "12元", "5" gives
     * "0.05元", and an empty string gives just "元".
     */
    public static String formatYuan(String amount) {
        String str = "";
        if (amount.length() > 2) {
            if (amount.substring(amount.length() - 2, amount
                    .length()).equals("00")) {
                str = amount.substring(0, amount.length() - 2);
            } else {
                str = amount.substring(0, amount.length() - 2)
                        + "."
                        + amount.substring(amount.length() - 2,
                        amount.length());
            }
        } else if (amount.length() == 2) {
            str = "0." + amount;
        } else if (amount.length() == 1) {
            str = "0.0" + amount;
        }
        return str + "元";
    }

    /**
     * Moves two indexes inward past characters found in stripChars; null stays null. For example,
     * "  ab " stripped of " " gives "ab", and a string made only of strip characters gives "".
     */
    public static String strip(String value, boolean stripStart,
                               boolean stripEnd, String stripChars) {
        String str;
        if (value == null) {
            str = null;
        } else {
            int start = 0;
            int end = value.length() - 1;
            while (stripStart && (start <= end)
                    && (stripChars.indexOf(value.charAt(start)) >= 0))
                start++;
            while (stripEnd && (end >= start)
                    && (stripChars.indexOf(value.charAt(end)) >= 0))
                end--;
            str = value.substring(start, end + 1);
        }
        return str;
    }

    /**
     * Appends only non-empty values, so the buffer ends with a trailing "&".
     */
    public static void appendParam(StringBuffer buffer,
                                   String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            buffer.append(key);
            buffer.append("=");
            buffer.append(value);
            buffer.append("&");
        }
    }

    public static String trim(String value) {
        // Besides ASCII whitespace, this also strips ideographic, no-break, figure and narrow
        // no-break spaces.
        return strip(value, true, true, " \r\n\t\u3000\u00a0\u2007\u202f");
    }

    public static String nullToEmpty(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }
}
