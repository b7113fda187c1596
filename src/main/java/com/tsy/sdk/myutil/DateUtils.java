package com.tsy.sdk.myutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyyMMddHHmmss", "yyyyMMdd", "yyyy/MM/dd"};

    public static Date getTodayDate() {
        return new Date();
    }

    public static String formatDateWithType(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return formatDateWithType(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd of a time in milliseconds.
     */
    public static String getStringDateShort(long time) {
        return formatDate(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm of a time in milliseconds.
     */
    public static String getStringByShort(long time) {
        return formatDateWithType(new Date(time), "yyyy-MM-dd HH:mm");
    }

    /**
     * The current time in milliseconds.
     */
    public static long getMicTime() {
        return System.currentTimeMillis();
    }

    /**
     * The day before.
     */
    public static Date getBeforeDate(Date date) {
        return add(date, Calendar.DATE, -1);
    }

    /**
     * The day after.
     */
    public static Date getAfterDate(Date date) {
        return add(date, Calendar.DATE, 1);
    }

    /**
     * The same day one month earlier.
     */
    public static Date getLastDate(Date date) {
        return add(date, Calendar.MONTH, -1);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * True when date1 is later than date2.
     */
    public static boolean compare_dateTIme(String date1, String date2) {
        return compare(date1, date2) > 0;
    }

    /**
     * True when date1 is not earlier than date2.
     */
    public static boolean compare_dateTime(String date1, String date2) {
        return compare(date1, date2) >= 0;
    }

    private static int compare(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 != null && d2 != null) {
            return d1.compareTo(d2);
        }
        return String.valueOf(date1).compareTo(String.valueOf(date2));
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                if (text.length() == pattern.replace("'", "").length()) {
                    return format.parse(text);
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * The weekday of a date (yyyyMMdd, yyyy-MM-dd ...), e.g. "星期一"; "" when it can't be read.
     */
    public static String dayForWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The device's time zone as an offset, e.g. "GMT+08:00".
     */
    public static String getTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * A time of day as HH:mm: "2230" and "22:30:00" give "22:30"; other text comes back as it is,
     * null as "".
     */
    public static String ChangeFormatTime(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (t.matches("\\d{4}")) {
            return t.substring(0, 2) + ":" + t.substring(2);
        }
        if (t.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            String[] parts = t.split(":");
            return String.format(Locale.US, "%02d:%s", Integer.parseInt(parts[0]), parts[1]);
        }
        return t;
    }
}
