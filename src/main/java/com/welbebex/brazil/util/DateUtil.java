/*
 * Formats, parses and converts dates and durations with SimpleDateFormat, Calendar and TimeZone.
 * Formatters are created inside each call and never shared between calls. Many methods catch
 * failures, print the stack trace and return null, zero or the input instead of throwing. Several
 * helpers also build short GMT offset labels for the default time zone, dropping a trailing ":00"
 * from names such as "GMT+08:00".
 */
package com.welbebex.brazil.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static final String longFormatMS = "mm:ss";
    public static final String dateFormatMD = "MM/dd";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatHMS = "HH:mm:ss";
    public static final String dateFormatM = "MM";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String chineseFormatYMDHM = "yyyy年MM月dd日 HH:mm";
    public static final String englishFormatYMDHM = "dd MMM yyyy HH:mm";

    /**
     * Parses text in the "dd MMM yyyy HH:mm" pattern with English month names, then renders it
     * with the yyyy年MM月dd日 HH:mm pattern under the Japanese locale.
     */
    public static String EnglishToJapanTime(String englishTime) {
        String japanTime = null;
        try {
            SimpleDateFormat englishFormat = new SimpleDateFormat(englishFormatYMDHM, Locale.ENGLISH);
            SimpleDateFormat japanFormat = new SimpleDateFormat(chineseFormatYMDHM, Locale.JAPAN);
            Date date = englishFormat.parse(englishTime);//英文时间转换成 日期格式
            japanTime = japanFormat.format(date);//再把日期转成 日文时间格式
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse failure the input string is returned unchanged, so the method never
            // returns null for non-null input.
            japanTime = englishTime;
        }
        return japanTime;
    }


    /**
     * @Title: formatTime
     * @Description: 时间转换（h,m,s）
     * @param: type 0 hh:mm:ss 1 h();m();
     */
    public static String formatTime(long time, int type) {
        String IntegrationTime = null;
        // Type 0 treats time as seconds. 3725 gives minute 62 and second 5, then hour 1 and minute
        // 2. A negative remainder is clamped to second 0.
        if (type == 0) {
            int hour = 0;
            long minute = time / 60;
            long second = time % 60;
            if (second < 0) {
                second = 0;
            }
            if (minute >= 60) {
                hour = (int) (minute / 60);
                minute = minute % 60;
                IntegrationTime = StrUtil.formatD2Str(hour) + ":" + StrUtil.formatD2Str((int) minute) + ":" + StrUtil.formatD2Str((int) second);
            } else {
                // Durations under an hour always carry a "00:" hour part.
                IntegrationTime = "00:" + StrUtil.formatD2Str((int) minute) + ":" + StrUtil.formatD2Str((int) second);
            }
        } else if (type == 1) {
            // Type 1 uses the same division by 60 but labels the quotient "h" and the remainder
            // "m", so 125 gives 2 labelled h and 5 labelled m. Any type other than 0 or 1 returns
            // null.
            long minute = time / 60;
            long second = time % 60;
            if (minute > 0) {
                IntegrationTime = String.valueOf(minute) + " h " + StrUtil.formatD2Str((int) second) + " m";
            } else {
                IntegrationTime = String.valueOf(second) + " m";
            }
        }
        return IntegrationTime;
    }

    public static String getCurrentDate(String format) {
        GregorianCalendar now = new GregorianCalendar();
        SimpleDateFormat formatter = null;
        String dateStr = null;
        try {
            // The pattern uses the default locale. An invalid pattern throws
            // IllegalArgumentException, which is caught, and the method returns null.
            formatter = new SimpleDateFormat(format);
            dateStr = formatter.format(now.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 根据指定格式，将日期字符串转换为Date
     */
    public static Date getDateByFormat(String strDate, String formatStr) {
        // Parses in the default locale and time zone. On a ParseException the method returns null.
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);

        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDateDefault(long time) {

        // Renders as "MMM d,yyyy" with US month names in the default time zone.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "MMM d,yyyy", Locale.US);
        return sdf.format(date);
    }

    public static String getDefaultTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // false asks for the standard-time name, not the daylight-saving name.
        String displayName = zone.getDisplayName(false, TimeZone.SHORT);
        if (displayName != null && displayName.length() > 0) {
            if (displayName.endsWith(":00")) {
                displayName = displayName.replace(":00", "");
            }
            // After the trim, if the second-to-last character is '0', String.replace removes every
            // '0' in the name, not just that one. For example, "GMT+08:00" becomes "GMT+08" and
            // then "GMT+8".
            char zeroAt = displayName.charAt(displayName.length() - 2);
            if (String.valueOf(zeroAt).equals("0")) {
                displayName = displayName.replace(String.valueOf(zeroAt), "");
            }
        }
        return displayName;
    }

    /**
     * 按指定格式输出英文时间
     */
    public static String getEnglishTime(long time, String format) {
        String str = null;

        try {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
            str = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 按指定格式输出日文时间
     */
    public static String getJapanTime(long time, String format) {
        String str = null;
        try {
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.JAPAN);
            str = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getLocaleTimeZone() {
        // Only the Calendar gets GMT. The formatter keeps the default zone, so the "z" output is
        // the default zone's short name for the current instant.
        Date date = Calendar
                .getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
                .getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("z",
                Locale.getDefault());
        String TZString = formatter.format(date);
        if (TZString != null && TZString.length() > 0) {
            if (TZString.endsWith(":00")) {
                TZString = TZString.replace(":00", "");
            }
        } else {
            TZString = "";
        }
        return TZString;
    }

    public static String getLocaleTimeZone2() {
        TimeZone zone = TimeZone.getDefault();//获得本地默认时区
        int offset = zone.getOffset(System.currentTimeMillis());//获得当前时间毫秒的时区偏移量
        // offset is in milliseconds. Hours and minutes are made absolute so the sign is added
        // separately. For -10800000 this gives "03:00", then "GMT-03:00", and finally "GMT-03"
        // after the trim. A 5.5-hour offset stays "GMT+05:30".
        String result = String.format("%02d:%02d", Math.abs(offset / 3600000), Math.abs((offset / 60000) % 60));
        result = "GMT" + (offset >= 0 ? "+" : "-") + result;
        if (result != null && result.length() > 0) {
            if (result.endsWith(":00")) {
                result = result.replace(":00", "");
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * 根据指定格式，将日期字符串转换为long
     */
    public static long getLongByFormat(String strDate, String formatStr) {
        // Returns 0 on a parse failure, so callers cannot tell a failure from the epoch instant.
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);

        long time = 0;
        try {
            Date date = formatter.parse(strDate);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * A null Long throws on unboxing inside the try, so the method returns null. The minute and
     * second fields come from the default zone, so 125000 ms gives "02:05" when that zone's offset
     * is a whole number of hours.
     */
    public static String getLongByFormatMs(final Long time) {
        String dateTime = null;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(longFormatMS, Locale.ENGLISH);
            final Date date = new Date(time);
            dateTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;

    }

    public static long getLongByNumBer(int year, int month, int day, int hour,
                                       int minute, int second) {
        long time = 0;
        try {
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, so month 0 is January. set() leaves the milliseconds
            // field as it was, so the result keeps the current millisecond.
            cal.set(year, month, day, hour, minute, second);
            time = cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 根据指定格式，将Date转换为其格式的字符串
     */
    public static String getStringByFormat(Date date, String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        String strDate = null;
        try {
            // A null date throws here, which is caught, and the method returns null.
            strDate = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * 根据指定格式，将long转换为其格式的字符串
     */
    public static String getStringByFormat(final long importTime, final String formatStr) {
        String str = null;
        try {
            final SimpleDateFormat df = new SimpleDateFormat(formatStr);
            // DateFormat.format(Object) takes the boxed long as a Number and treats it as epoch
            // milliseconds.
            str = df.format(importTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * @Title: getTimeDay
     * @Description: d
     */
    public static String getTimeDay(final long time) {
        final Date date = new Date(time);
        // "d" gives the day of the month without zero padding.
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "d", Locale.ENGLISH);

        return sdf.format(date);

    }

    public static String getTimeDefault(final long time) {

        final Date date = new Date(time);
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "MMM d,yyyy HH:mm:ss", Locale.US);
        return sdf.format(date);
    }

    /**
     * @Title: getTimeMonth
     * @Description: MMM
     */
    public static String getTimeMonth(final long time) {

        final Date date = new Date(time);
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "MMM", Locale.ENGLISH);
        return sdf.format(date);

    }

    public static String getTimeWithZone(final long time, String timeZone) {
        StringBuilder timeString = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d,yyyy HH:mm:ss", Locale.getDefault());
        if (!StrUtil.isEmpty(timeZone)) {
            // An id that TimeZone does not recognise falls back to GMT, while the suffix still
            // shows the id as given. A null or empty zone uses the default zone and adds no
            // suffix.
            sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        timeString.append(sdf.format(new Date(time)));
        if (!StrUtil.isEmpty(timeZone)) {
            timeString.append("(");
            timeString.append(timeZone);
            timeString.append(")");
        }
        return timeString.toString().trim();
    }

    /**
     * 毫秒数 转换成指定格式
     */
    public static String stringForTime(final long timeMs) {

        // Only durations strictly between 0 and 24 hours are formatted, and everything else gives
        // "00". 3725000 ms gives "1:02:05", 65000 gives "01:05" and 5000 gives "05".
        if (timeMs > 0 && timeMs < 1000 * 3600 * 24) {
            long totalSeconds = timeMs / 1000;

            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            // Hours are not reduced modulo 24. The range check above keeps them below 24.
            long hours = totalSeconds / 3600;

            final StringBuilder mFormatBuilder = new StringBuilder();
            final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            if (hours > 0) {
                return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else if (minutes > 0) {
                return mFormatter.format("%02d:%02d", minutes, seconds).toString();
            } else {
                return mFormatter.format("%02d", seconds).toString();
            }
        } else {

            return "00";
        }
    }

    /**
     * 根據 源时区时间，转换成 目标时区时间
     */
    public static Date transformTime(Date sourceTime, TimeZone sourceTimeZone,
                                     TimeZone targetTimeZone) {
        Date targetTime = null;
        if (sourceTime != null) {
            // Shifts the instant by the difference between the two zones' offsets at that instant.
            // With a source at +8 h and a target at 0 h, the difference is 8 h and the result is 8
            // hours earlier. A null sourceTime returns null.
            int timeZoneOffset = sourceTimeZone.getOffset(sourceTime.getTime())
                    - targetTimeZone.getOffset(sourceTime.getTime());
            targetTime = new Date(sourceTime.getTime() - timeZoneOffset);
        }
        return targetTime;
    }

    public static String getStringByFormat(String strDate, String formatStr) {
        SimpleDateFormat df;
        GregorianCalendar now;
        String formattedDate = null;
        try {
            now = new GregorianCalendar();
            // The input must be in "yyyy-MM-dd HH:mm:ss" form. It is parsed, then rendered with
            // formatStr in the default zone. Any failure returns null.
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = df.parse(strDate);
            now.setTime(date);
            df = new SimpleDateFormat(formatStr);
            formattedDate = df.format(now.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

}
