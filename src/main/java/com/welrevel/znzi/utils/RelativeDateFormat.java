/*
 * Turns a timestamp string into a Chinese relative-time label such as 5分钟前. It parses the string
 * with the given pattern and buckets its distance from the current time. The helper methods
 * convert the millisecond gap into whole units by integer division.
 */
package com.welrevel.znzi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat {
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 格式化日期，无法解析时返回原字符串
     */
    public static String format(String date, String dateFormat) {

        if (date == null || dateFormat == null) {
            return "";
        }

        String relativeDate = date;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.CHINA);
        Date oldDate = null;
        try {
            // A date that cannot be parsed leaves oldDate null, and the input string is returned
            // unchanged.
            oldDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (oldDate != null) {
            // A date in the future gives a negative delta, which lands in the first branch and
            // shows 1秒前 because the count is clamped to at least 1.
            long delta = new Date().getTime() - oldDate.getTime();
            if (delta < 1L * ONE_MINUTE) {
                long seconds = toSeconds(delta);
                relativeDate = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
            } else if (delta < 45L * ONE_MINUTE) {
                long minutes = toMinutes(delta);
                relativeDate = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
            } else if (delta < 24L * ONE_HOUR) {
                long hours = toHours(delta);
                relativeDate = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
            } else if (delta < 48L * ONE_HOUR) {
                relativeDate = "昨天";
            } else if (delta < 30L * ONE_DAY) {
                long days = toDays(delta);
                relativeDate = (days <= 0 ? 1 : days) + ONE_DAY_AGO;
            } else if (delta < 12L * 4L * ONE_WEEK) {
                long months = toMonths(delta);
                relativeDate = (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
            } else {
                long years = toYears(delta);
                relativeDate = (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
            }
        }

        return relativeDate;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
