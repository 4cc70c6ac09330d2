package com.welbebex.brazil.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers for empty checks, money text and masking.
 */
public class StrUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** null or "" */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Two decimals, e.g. 3.5 gives "3.50". */
    public static String doubleFormatTow(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A null amount is shown as "0.00". */
    public static String doubleFormatTow(Double value) {
        return doubleFormatTow(value == null ? 0d : value.doubleValue());
    }

    /** Zero-pads to two digits, e.g. 5 gives "05". */
    public static String formatD2Str(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static String replaceAllSpace(String str) {
        return str.replaceAll("\\s", "");
    }

    /** Splits a config such as "0,1,2" into its numbers; parts that are not numbers are skipped. */
    public static List<Integer> parseMethod(String config) {
        List<Integer> methods = new ArrayList<>();
        if (isEmpty(config)) return methods;
        for (String part : config.split(",")) {
            try {
                methods.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // not a method code
            }
        }
        return methods;
    }

    /** The value rounded to a whole number, as plain text, e.g. 1250.0 gives "1250". */
    public static String parseDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean emailFormat(String email) {
        return !isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /** Keeps the first two characters of the name, e.g. "abcdef@mail.com" gives "ab****@mail.com". */
    public static String hideEmail(String email) {
        int at = email.indexOf('@');
        if (at <= 0) return email;
        String name = email.substring(0, at);
        String keep = name.length() > 2 ? name.substring(0, 2) : name.substring(0, 1);
        return keep + "****" + email.substring(at);
    }

    /** Keeps the first three and last four digits, e.g. "11987654321" gives "119****4321". */
    public static String hidePhone(String phone) {
        if (phone.length() <= 7) {
            return phone.length() <= 4 ? phone : "****" + phone.substring(phone.length() - 4);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Full-width characters to half-width. */
    public static String toDBC(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /** Joins the items with commas. */
    public static String appendStr(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) builder.append(",");
            builder.append(item);
        }
        return builder.toString();
    }
}
