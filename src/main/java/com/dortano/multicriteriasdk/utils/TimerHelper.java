/*
 * Formats and parses times as yyyy-MM-dd HH:mm:ss in the default time zone. It also converts
 * between that text or epoch milliseconds and the device time, which uses one byte per field.
 */
package com.dortano.multicriteriasdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：检测时间统一为 "yyyy-MM-dd HH:mm:ss" 文本；设备时间为 6 字节（年-2000、月、日、时、分、秒）。
 */
public class TimerHelper {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format() {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(PATTERN, Locale.CHINA);
    }

    public static String getNowSystemTimeToSecond() {
        return format().format(new Date());
    }

    public static String getStartDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the milliseconds and other fields, so only the given parts count.
        calendar.clear();
        // The month is 1-based here, while Calendar months start at 0.
        calendar.set(year, month - 1, day, hour, minute, second);
        return format().format(calendar.getTime());
    }

    /**
     * 设备上报的 6 字节时间（无符号）转文本，如 18 01 02 03 04 05 为 "2024-01-02 03:04:05"
     */
    public static String getTime(byte[] bytes) {
        // Needs at least six bytes; & 0xff reads each byte as 0 to 255.
        return getStartDate((bytes[0] & 0xff) + 2000, bytes[1] & 0xff, bytes[2] & 0xff,
                bytes[3] & 0xff, bytes[4] & 0xff, bytes[5] & 0xff);
    }

    /**
     * 给设备设置时间的指令数据：年-2000、月、日、时、分、秒各一个字节的十六进制文本
     */
    public static String getTimeCmd(long timeMillis) {
        // The fields are read in the default time zone as year minus 2000 and month plus 1. Each
        // one goes through ByteUtil.intToHex and the pieces are joined in order.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        return ByteUtil.intToHex(cal.get(Calendar.YEAR) - 2000)
                + ByteUtil.intToHex(cal.get(Calendar.MONTH) + 1)
                + ByteUtil.intToHex(cal.get(Calendar.DATE))
                + ByteUtil.intToHex(cal.get(Calendar.HOUR_OF_DAY))
                + ByteUtil.intToHex(cal.get(Calendar.MINUTE))
                + ByteUtil.intToHex(cal.get(Calendar.SECOND));
    }

    public static String longToStamp(long timeMillis) {
        return format().format(new Date(timeMillis));
    }

    /**
     * 时间文本转毫秒；格式不符时为 0
     */
    public static Long stampToLong(String stamp) {
        try {
            // A parse error gives 0 rather than null.
            return format().parse(stamp).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
