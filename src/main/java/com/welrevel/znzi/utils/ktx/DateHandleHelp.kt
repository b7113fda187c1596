/*
 * Converts date and time strings between compact digit patterns such as yyyyMMdd, yyyyMMddHHmmss
 * and HH:mm, reads year, month and day numbers out of them, and turns millisecond durations into
 * hour and minute counts with Chinese labels. String conversions parse through toDateObj with one
 * SimpleDateFormat and re-format with another, returning null or an empty string instead of
 * throwing when parsing fails. The top-level formatter values and formatCache are shared by every
 * caller. The DateHandleHelp object and the JvmName annotation expose the same functions to Java
 * under fixed names.
 */
@file:JvmName("DateHandleHelpKt")

package com.welrevel.znzi.utils.ktx

import com.welrevel.znzi.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Holds one formatter per pattern string, filled lazily by toDateFormat and never cleared, so
 * every caller of a given pattern gets the same instance.
 */
private val formatCache = hashMapOf<String, SimpleDateFormat>()

/**
 * Null or blank patterns give null. SimpleDateFormat's constructor throws IllegalArgumentException
 * for a malformed pattern, and nothing is cached in that case.
 */
fun String?.toDateFormat(): SimpleDateFormat? {
    if (this.isNullOrBlank()) {
        return null
    }
    var format = formatCache[this]
    if (format == null) {
        format = SimpleDateFormat(this, Locale.getDefault())
        formatCache[this] = format
    }
    return format
}

val TIME_COMMON_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())

val TIME_SECOND_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

/**
 * Appends the current hour, minute and second as returned by Utils to the receiver, with no
 * separator of its own.
 */
fun String.applyFullTime(): String {
    return this + Utils.getNowHour() + Utils.getNowMinute() + Utils.getNowSecond()
}

val DATE_COMMON_FORMAT = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

/**
 * Each of the three parts goes through Utils.processDialogCallbackDate before being joined in
 * year, month, day order.
 */
fun getFullDate(year: String, month: String, day: String): String {
    return Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day)
}

/**
 * Input is expected in yyyyMM form; the text Utils extracts is converted with Utils.toInt.
 */
fun getYearWithYearMonth(date: String): Int {
    return Utils.toInt(Utils.getYearForDate(date, "yyyyMM"))
}

fun getMonthWithYearMonth(date: String): Int {
    return Utils.toInt(Utils.getMonthForDate(date, "yyyyMM"))
}

fun getYearWithFullDate(date: String): Int {
    return Utils.toInt(Utils.getYearForDate(date, "yyyyMMdd"))
}

fun getMonthWithFullDate(date: String): Int {
    return Utils.toInt(Utils.getMonthForDate(date, "yyyyMMdd"))
}

fun getDayWithFullDate(date: String): Int {
    return Utils.toInt(Utils.getDayForDate(date, "yyyyMMdd"))
}

/**
 * Plain string equality, so the receiver matches only if it is written exactly as yyyyMMdd.
 */
fun String.checkIsToday(): Boolean {
    return this == Utils.getNowDate("yyyyMMdd")
}

/* 检查所传入年份是否是今年 */
fun String?.checkIsThisYear(): Boolean = Utils.getNowYear()?.let { this == it } ?: false

/*==========================================================================
***********************          Common               **********************
===========================================================================*/

val DATE_TIME_COMMON_FORMAT = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

/**
 * A null receiver gives null, and a ParseException gives null instead of propagating to the
 * caller.
 */
fun String?.toDateObj(format: SimpleDateFormat = DATE_COMMON_FORMAT): Date? {
    return try {
        this?.let { format.parse(it) }
    } catch (e: ParseException) {
        null
    }
}

/**
 * The receiver must be in yyyyMMddHHmmss form. A null or unparsable value yields an empty string,
 * never null.
 */
fun String?.toTime(format: SimpleDateFormat = TIME_COMMON_FORMAT) =
    this?.toDateObj(DATE_TIME_COMMON_FORMAT)?.let { format.format(it) } ?: ""

/**
 * Reads yyyyMMdd through the default format of toDateObj and writes yyyyMM; blank or unparsable
 * input gives an empty string.
 */
fun String?.toYearMonthParam() =
    if (isNullOrBlank()) "" else this.toDateObj()?.let { "yyyyMM".toDateFormat()?.format(it) } ?: ""

/**
 * A blank pattern makes toDateFormat return null, which also ends in an empty string.
 */
fun String?.toSpecifiedFormatDate(currentFormat: String, targetFormat: String) =
    if (isNullOrBlank()) "" else currentFormat.toDateFormat()?.let { this.toDateObj(it) }
        ?.let { targetFormat.toDateFormat()?.run { format(it) } } ?: ""

/* 将一个代表时间的本地时间戳(millis)转为分钟数 */
fun Long.formTimeInMillisToMinute(): Int = (this / MINUTE_MILLS).toInt()

/**
 * 3,600,000 milliseconds.
 */
const val HOUR_MILLS = 1000 * 60 * 60L

/**
 * 60,000 milliseconds.
 */
const val MINUTE_MILLS = 1000 * 60L

/* 将一个代表时间的本地时间戳(millis)转为小时/分钟 */
fun Long.formTimeInMillisToHourMinutePair(): Pair<Int, Int> {
    var hour = 0
    var minute = 0
    // For example, 5,400,000 gives hour 1 and minute 30, while 1,800,000 takes the else branch and
    // gives (0, 30).
    if (this >= HOUR_MILLS) {
        hour = (this / HOUR_MILLS).toInt()
        minute = (this % HOUR_MILLS / MINUTE_MILLS).toInt()
    } else {
        minute = (this / MINUTE_MILLS).toInt()
    }
    return Pair(hour, minute)
}

/**
 * (0, 0) gives "0分钟" because the hour test comes first, and (2, 0) gives "2小时".
 */
fun Pair<Int, Int>.asHourMinuteDesc(): String {
    val hour = first
    val minute = second
    return when {
        hour == 0 -> "${minute}分钟"
        minute == 0 -> "${hour}小时"
        else -> "${hour}小时${minute}分钟"
    }
}

fun timeRange(st: Pair<Int, Int>, et: Pair<Int, Int>): Long {
    return timeRange(st.first, st.second, et.first, et.second)
}

fun timeRange(sh: Int, sm: Int, eh: Int, em: Int): Long {
    // The calendars start at the current date and time. Only hour and minute are set, so seconds
    // and milliseconds keep the values from when each instance was created.
    val startTimeCal = GregorianCalendar.getInstance() as GregorianCalendar
    startTimeCal[Calendar.HOUR_OF_DAY] = sh
    startTimeCal[Calendar.MINUTE] = sm

    val endTimeCal = GregorianCalendar.getInstance() as GregorianCalendar
    endTimeCal[Calendar.HOUR_OF_DAY] = eh
    endTimeCal[Calendar.MINUTE] = em

    //--------------------- 考虑跨天的情况 ---------------------
    if (startTimeCal[Calendar.AM_PM] == Calendar.PM && endTimeCal[Calendar.AM_PM] != Calendar.PM) {
        // When the start is in the afternoon and the end is in the morning, the start moves back
        // one day. For 22:00 to 06:00 the result is 28,800,000.
        startTimeCal.add(Calendar.DATE, -1)
    }
    return endTimeCal.time.time - startTimeCal.time.time
}

/**
 * The same helpers for callers that name the class: DateHandleHelp.toTime(s) ...
 */
object DateHandleHelp {

    @JvmStatic fun applyFullTime(date: String): String = date.applyFullTime()
    /**
     * The package function is named in full because an unqualified call inside the object would
     * resolve to this member and call itself.
     */
    @JvmStatic fun getYearWithYearMonth(date: String): Int = com.welrevel.znzi.utils.ktx.getYearWithYearMonth(date)
    @JvmStatic fun getMonthWithYearMonth(date: String): Int = com.welrevel.znzi.utils.ktx.getMonthWithYearMonth(date)
    @JvmStatic fun getYearWithFullDate(date: String): Int = com.welrevel.znzi.utils.ktx.getYearWithFullDate(date)
    @JvmStatic fun getMonthWithFullDate(date: String): Int = com.welrevel.znzi.utils.ktx.getMonthWithFullDate(date)
    @JvmStatic fun getDayWithFullDate(date: String): Int = com.welrevel.znzi.utils.ktx.getDayWithFullDate(date)
    /**
     * JvmOverloads adds a one-argument overload for Java that uses TIME_COMMON_FORMAT.
     */
    @JvmStatic @JvmOverloads fun toTime(date: String?, format: SimpleDateFormat = TIME_COMMON_FORMAT) = date.toTime(format)
    @JvmStatic fun toYearMonthParam(date: String?) = date.toYearMonthParam()
    @JvmStatic fun toSpecifiedFormatDate(date: String?, currentFormat: String, targetFormat: String) = date.toSpecifiedFormatDate(currentFormat, targetFormat)
    @JvmStatic fun formTimeInMillisToMinute(millis: Long): Int = millis.formTimeInMillisToMinute()
    @JvmStatic fun formTimeInMillisToHourMinutePair(millis: Long): Pair<Int, Int> = millis.formTimeInMillisToHourMinutePair()
    @JvmStatic fun asHourMinuteDesc(pair: Pair<Int, Int>): String = pair.asHourMinuteDesc()
    @JvmStatic fun timeRange(st: Pair<Int, Int>, et: Pair<Int, Int>): Long = com.welrevel.znzi.utils.ktx.timeRange(st, et)
    @JvmStatic fun timeRange(sh: Int, sm: Int, eh: Int, em: Int): Long = com.welrevel.znzi.utils.ktx.timeRange(sh, sm, eh, em)
}
