/*
 * Turns a 7-byte date time field at a given offset into a Calendar in the default time zone.
 */
package com.norvefen.analysis.utils;

import com.norvefen.analysis.data.Data;

import java.util.Calendar;

/**
 * 读取蓝牙规范的 Date Time 字段（7 字节：年 UINT16、月、日、时、分、秒）。
 */
public class DateTimeUtil {

    /**
     * 从 offset 读出时间；数据不足 7 字节时返回 null。年、月、日为 0 表示未知，此时不设该项。
     */
    public static Calendar readDateTime(Data data, int offset) {
        // Needs offset + 7 bytes, e.g. offset 3 needs at least 10.
        if (data.size() < offset + 7) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // After clear, any part left unset keeps the Calendar default of 1970, January, day 1.
        calendar.clear();
        // The year is read as little-endian; E8 07 01 02 03 04 05 gives 2024-01-02 03:04:05.
        int year = data.getIntValue(Data.FORMAT_UINT16, offset);
        int month = data.getIntValue(Data.FORMAT_UINT8, offset + 2);
        int day = data.getIntValue(Data.FORMAT_UINT8, offset + 3);
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month > 0) {
            calendar.set(Calendar.MONTH, month - 1);
        }
        if (day > 0) {
            calendar.set(Calendar.DATE, day);
        }
        // Hour, minute and second are set even when they are zero.
        calendar.set(Calendar.HOUR_OF_DAY, data.getIntValue(Data.FORMAT_UINT8, offset + 4));
        calendar.set(Calendar.MINUTE, data.getIntValue(Data.FORMAT_UINT8, offset + 5));
        calendar.set(Calendar.SECOND, data.getIntValue(Data.FORMAT_UINT8, offset + 6));
        return calendar;
    }
}
