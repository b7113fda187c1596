/*
 * Turns compact date strings (yyyyMMdd, yyyyMM, yyyyMMddHHmmss, with dashes allowed) and Date
 * objects into display strings, using either a pattern chosen by DateSwitchType or a pattern the
 * caller supplies. The public converters all pass through processStringDate or
 * processStringDateByCustom: paraseInputToDate checks the length in dealWithStrDate, parses with
 * SimpleDateFormat, and then the date is formatted; detail input becomes a date part and a time
 * part joined by a space. The remaining static helpers work with a business day that begins at
 * 04:00, name the time-of-day band and compare or range-check dates. No state is shared between
 * calls, and each call builds its own formatter. Bad input gives "", null, false or 0, but an
 * unsupported DateSwitchType throws IllegalArgumentException.
 */
package com.welrevel.znzi.utils.dateSwitchUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.language.LanguageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateSwitchUtils {
    /**
     * Input kinds; each selects both the parse pattern in paraseInputToDate and the minimum length
     * in dealWithStrDate.
     */
    private static final int INPUT_TYPE_LONG = 1;
    private static final int INPUT_TYPE_SHORT = 2;
    private static final int INPUT_TYPE_DETAIL = 3;

    /**
     * The SHORT input pattern is built from the first six characters of this, which gives
     * "yyyyMM".
     */
    private static final String DATE_FORMAT = "yyyyMMdd";
    /**
     * Output form of both strings returned by getDateRange.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    // 输入长日期格式（20190101），按指定类型格式化
    public static String getStandardDateByLong(Context pContext, String longDate, DateSwitchType pType) {
        // Returns "" when the input fails the length check or does not parse, for example null or
        // "2019".
        return processStringDate(pContext, longDate, INPUT_TYPE_LONG, pType);
    }

    // 输入长日期格式（20190101），按自定义格式格式化
    public static String getStandardDateByLongByCustom(Context pContext, String longDate, String customFormat) {
        // Dashes are removed before parsing, so "2019-01-01" becomes "20190101" and is then
        // rendered with customFormat.
        return processStringDateByCustom(pContext, longDate, INPUT_TYPE_LONG, customFormat);
    }

    // 输入短日期格式（201901），按指定类型格式化
    public static String getStandardDateByShort(Context pContext, String shortDate, DateSwitchType pType) {
        // With the yyyyMM pattern no day is read, so "201901" parses to the first of that month
        // before formatting.
        return processStringDate(pContext, shortDate, INPUT_TYPE_SHORT, pType);
    }

    // 输入短日期格式（201901），按自定义格式格式化
    public static String getStandardDateByShortByCustom(Context pContext, String shortDate,String customFormat) {
        return processStringDateByCustom(pContext, shortDate, INPUT_TYPE_SHORT,customFormat);
    }

    // 日期Date对象转换成指定类型的日期格式
    public static String getStandardDateByTimeShort(Context pContext, Date pDate, DateSwitchType pType) {
        // No parsing is done here, so there is no "" fallback; a TIME_LONG type reaches the
        // default branch and throws.
        return processStatisticalDate(pContext, pDate, pType);
    }

    // 日期Date对象转换成指定类型的日期格式
    public static String getStandardDateByLong(Context pContext, Date pDate, DateSwitchType pType) {
        // Same path as getStandardDateByTimeShort; the two overloads differ only in name.
        return processStatisticalDate(pContext, pDate, pType);
    }

    public static String getStandardDateByLongByCustom(Context pContext, Date pDate, String customFormat) {
        // customFormat is applied directly, using the locale from LanguageUtil.
        return processStatisticalDateByCustom(pContext, pDate, customFormat);
    }

    // 输入详细时间格式（yyyyMMddHHmmss），返回日期加时间
    public static String getDetailDateTime(Context pContext, String shortDate, DateSwitchType pType) {
        // The date part always uses the LONG pattern, and pType sets only the time part, so it
        // must be TIME_SHORT or TIME_LONG; any other type throws, but only after the input has
        // parsed.
        return processStringDate(pContext, shortDate, INPUT_TYPE_DETAIL, pType);
    }

    public static String getDetailDateTimeByCustom(Context pContext, String shortDate, String customFormat) {
        // Passes a null type, so only customFormat is applied and no separate time part is added.
        return processStringDateByCustom(pContext, shortDate, INPUT_TYPE_DETAIL, customFormat);
    }

    public static String getDetailDateTimeByCustom(Context pContext, String shortDate, String customFormat,DateSwitchType pType) {
        // customFormat renders the date part and pType the time part, which is added after a
        // space.
        return processStringDateByCustom(pContext, shortDate, INPUT_TYPE_DETAIL, customFormat,pType);
    }


    // 将输入的时间字符串格式转换成指定格式
    private static String processStringDate(Context pContext, String inputDate, int type, DateSwitchType pType) {
        // Null here means either a length or parse failure, both of which lead to the "" at the
        // end.
        Date date = paraseInputToDate(pContext, inputDate, type);
        if (date != null) {
            if (type == INPUT_TYPE_DETAIL) { // 如果是时间格式，需要再次处理
                // The date part is fixed to LONG whatever pType is; pType is used only for the
                // time.
                String standardDate = processStatisticalDate(pContext, date, DateSwitchType.LONG);
                String standardTime = processStatisticalTime(date, pType);
                return standardDate + " " + standardTime;
            } else {
                return processStatisticalDate(pContext, date, pType);
            }
        }
        return "";
    }

    private static String processStatisticalDate(Context pContext, Date pDate, DateSwitchType pType) {
        String pattern;
        // A null pType throws NullPointerException at this switch, before any pattern is chosen.
        switch (pType) {
            case LONG:
                // LONG, SHORT, MONTH and MONTH_OF_DAY read their patterns from string resources,
                // so their output depends on the resource set in use.
                pattern = pContext.getResources().getString(R.string.standard_date_long_format);
                break;
            case SHORT:
                pattern = pContext.getResources().getString(R.string.standard_date_short_format);
                break;
            case MONTH:
                pattern = pContext.getResources().getString(R.string.standard_date_month_format);
                break;
            case MONTH_OF_DAY:
                pattern = pContext.getResources().getString(R.string.standard_date_month_of_day_format);
                break;
            // LONG_WEEK formats with the same literal pattern as ALL_WEEK: year, month and day
            // followed by the full weekday name in the LanguageUtil locale.
            case LONG_WEEK:
                String dayAnyWeek = pContext.getResources().getString(R.string.standard_date_long_week_format);
                pattern = "yyyy年MM月dd日 EEEE";
                break;
            case ALL_WEEK:
                pattern = "yyyy年MM月dd日 EEEE";
                break;
            case TIME_SHORT:
                // Gives only hours and minutes of the Date, with no date part.
                pattern = "HH:mm";
                break;
            case DATERANGE:
                // DATERANGE yields the same compact form as the LONG input, for example
                // "20190101".
                pattern = "yyyyMMdd";
                break;
            default:
                // TIME_LONG ends up here, so it works only on the detail path through
                // processStatisticalTime.
                throw new IllegalArgumentException("传入的类型不正确: " + pType + ", 请参阅方法注释");
        }
        // A new formatter on each call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, LanguageUtil.getLocale());
        return sdf.format(pDate);
    }

    private static String processStringDateByCustom(Context pContext, String inputDate, int type, String customFormat) {
        // A null type tells the five-argument overload to leave out the time part.
        return processStringDateByCustom(pContext, inputDate, type, customFormat, null);
    }

    // 将输入的时间字符串格式转换成指定格式
    private static String processStringDateByCustom(Context pContext, String inputDate, int type, String customFormat, DateSwitchType pType) {
        Date date = paraseInputToDate(pContext, inputDate, type);
        if (date != null) {
            // The time part is added only for detail input with a non-null pType; in every other
            // case the output holds only what customFormat itself produces.
            if (type == INPUT_TYPE_DETAIL && pType != null) { // 如果是时间格式，需要再次处理
                String standardDate = processStatisticalDateByCustom(pContext, date, customFormat);
                String standardTime = processStatisticalTime(date, pType);
                return standardDate + " " + standardTime;
            } else {
                return processStatisticalDateByCustom(pContext, date, customFormat);
            }
        }
        return "";
    }

    // 将输入的时间字符串格式转换成指定格式
    private static String processStatisticalDateByCustom(Context pContext, Date pDate, String customFormat) {
        // An invalid customFormat makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(customFormat, LanguageUtil.getLocale());
        return sdf.format(pDate);
    }

    @Nullable
    private static Date paraseInputToDate(Context pContext, String inputDate, int type) {
        String date;
        try {
            // Every exception is caught, including the NullPointerException from a null input
            // string, so callers get null instead of an exception.
            date = dealWithStrDate(inputDate, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SwitchDate", e.toString());
            return null;
        }

        SimpleDateFormat inputFormat;
        switch (type) {
            case INPUT_TYPE_DETAIL:
                // Detail input is read as yyyyMMddHHmmss, the fourteen characters that
                // dealWithStrDate cuts overlong input down to.
                inputFormat = new SimpleDateFormat(DATE_FORMAT + "HHmmss", Locale.getDefault());
                break;
            case INPUT_TYPE_SHORT:
                // The substring yields "yyyyMM", so SHORT input reads only year and month.
                inputFormat = new SimpleDateFormat(DATE_FORMAT.substring(0,6), Locale.getDefault());
                break;
            case INPUT_TYPE_LONG:
                // Only digits are parsed, so the default locale has no effect on how the input is
                // read.
                inputFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                break;
            default:
                return null;
        }

        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, for example "20191301" parses as January 1, 2020.
            return inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("SwitchDate", "转换失败, 传入时间格式不正确：" + e.toString());
            return null;
        }
    }

    /**
     * Accepts only TIME_SHORT and TIME_LONG and formats with the default locale, not the
     * LanguageUtil locale used for dates.
     */
    private static String processStatisticalTime(Date pDate, DateSwitchType pType) {
        final String pattern;
        switch (pType) {
            case TIME_SHORT:
                pattern = "HH:mm";
                break;
            case TIME_LONG:
                pattern = "HH:mm:ss";
                break;
            default:
                throw new IllegalArgumentException("传入的类型不正确");
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(pDate);
    }

    // 过滤参数的合法性
    private static String dealWithStrDate(String value, int type) throws Exception {
        // The cut to 14 characters happens before dashes are removed, so dashes count toward the
        // limit, for example "2019-01-01 12:00:00" becomes "2019-01-01 12:".
        if(type == INPUT_TYPE_DETAIL && value.length() > 14){
            value = value.substring(0,14);
        }

        if (value.contains("-")) {
            // Strips every dash, for example "2019-01-01" becomes "20190101", so dashed and
            // compact input share one parse pattern.
            value = value.replaceAll("-","");
        }

        // Only minimum lengths are checked here; digits, maximum length and field ranges are left
        // to the parse step.
        switch (type) {
            case INPUT_TYPE_LONG:
                if (value.length() < 6) {
                    // The generic Exception thrown here is caught in paraseInputToDate and turned
                    // into a null result.
                    throwsStringInvalidException(value);
                }
                break;
            case INPUT_TYPE_SHORT:
                if (value.length() < 5) {
                    throwsStringInvalidException(value);
                }
                break;
            case (INPUT_TYPE_DETAIL):
                if (value.length() < 8) {
                    throwsStringInvalidException(value);
                }
                break;
            default:
                break;
        }
        return value;
    }

    private static void throwsStringInvalidException(String value) throws Exception {
        // Exists only to signal a too-short value through the checked-exception path.
        throw new Exception("字符串长度不符合要求: " + value);
    }



    /**
     * @desc 获取前一天(以凌晨4点作为一天的边界点,即12月1号凌晨2点应该是取值11月29号,而不是11月30号)
     * @return
     */
    public static String getPreviousDay() {
// 获取当前时间
        Calendar currentTime = Calendar.getInstance();
        // 设置凌晨4点的时间
        Calendar previousDay4AM = (Calendar) currentTime.clone();
        // Marks 04:00 on the current calendar day, which is the boundary of the business day.
        previousDay4AM.set(Calendar.HOUR_OF_DAY, 4); // 24小时制
        previousDay4AM.set(Calendar.MINUTE, 0);
        previousDay4AM.set(Calendar.SECOND, 0);
        previousDay4AM.set(Calendar.MILLISECOND, 0);// 分别在小时、分钟、秒、毫秒维度设置值

        // 如果当前时间早于凌晨4点，则日期应该是前一天的日期减一
        if (currentTime.before(previousDay4AM)) {
            // Before 04:00 the current business day is still yesterday, so going back two calendar
            // days gives the day before it, for example 02:00 on Dec 1 gives Nov 29; from 04:00
            // on, one day back is used, so 05:00 on Dec 1 gives Nov 30.
            currentTime.add(Calendar.DAY_OF_MONTH, -2);
        } else {
            currentTime.add(Calendar.DAY_OF_MONTH, -1);
        }

        // 使用SimpleDateFormat格式化为yyyyMMdd的字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // Calendar.add has already carried across month and year ends, so the yyyyMMdd result is
        // always a real date.
        return dateFormat.format(currentTime.getTime());

    }

    /**
     * desc:获取当前这一天（以凌晨4点为界）的起止时间，即凌晨4点到次日凌晨4点前一秒
     * @return {开始时间, 结束时间}，格式为 yyyy-MM-dd HH:mm:ss
     */
    public static String[] getDateRange() {
        Calendar currentTime = Calendar.getInstance();
        // The hour is read in the default time zone and decides which business day is current.
        int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());

        Date startTime;
        Date endTime;
        try {
            // Exactly 04:00:00 already belongs to the new business day.
            if (currentHour >= 4) {
                // 如果当前时间在凌晨4点之后，那么完整的一天是从今天凌晨4点到明天凌晨4点
                currentTime.set(Calendar.HOUR_OF_DAY, 4);
                currentTime.set(Calendar.MINUTE, 0);
                currentTime.set(Calendar.SECOND, 0);
                // MILLISECOND is not reset, but the output format drops it, so the string still
                // shows 04:00:00.
                startTime = currentTime.getTime();

                // 设置endTime为第二天的凌晨4点前一秒
                currentTime.add(Calendar.DATE, 1);
                currentTime.set(Calendar.HOUR_OF_DAY, 4);
                currentTime.set(Calendar.MINUTE, 0);
                currentTime.set(Calendar.SECOND, 0);
                // Stepping back one second from the next day's 04:00:00 gives an inclusive end, so
                // 10:00 on day D yields D 04:00:00 to D+1 03:59:59.
                currentTime.add(Calendar.SECOND, -1); // 减去一秒
                endTime = currentTime.getTime();
            } else {
                // 如果当前时间在凌晨4点之前，那么完整的一天是从昨天凌晨4点到今天凌晨4点
                currentTime.add(Calendar.DATE, -1); // 回滚到昨天的同一时间
                currentTime.set(Calendar.HOUR_OF_DAY, 4);
                currentTime.set(Calendar.MINUTE, 0);
                currentTime.set(Calendar.SECOND, 0);
                startTime = currentTime.getTime();

                // 设置endTime为今天的凌晨4点前一秒
                currentTime.add(Calendar.DATE, 1);
                currentTime.set(Calendar.HOUR_OF_DAY, 4);
                currentTime.set(Calendar.MINUTE, 0);
                currentTime.set(Calendar.SECOND, 0);
                currentTime.add(Calendar.SECOND, -1); // 减去一秒
                endTime = currentTime.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get a two-element array holding nulls, not an empty array, on failure.
            return new String[] {null, null};
        }


        String startTimeStr = formatter.format(startTime);
        String endTimeStr = formatter.format(endTime);

        return new String[]{startTimeStr, endTimeStr};
    }



    /**
     * @desc 获取时间段(早上、下午、晚上等)
     * @return
     */
    public static String getCurrentTimePeriod() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Writes the current hour and minute to standard output on every call.
        System.out.println("getCurrentTimePeriod:"+hour+":"+minute);
        // 将时间转换为分钟数，便于比较
        int totalMinutes = hour * 60 + minute;
        // [start,stop)
        // 清晨 4:00-8:00
        if (totalMinutes >= 4 * 60 && totalMinutes < 8 * 60) {
            return "早晨";
        }
        // 上午 8:00-11:30
        else if (totalMinutes >= 8 * 60 && totalMinutes < 11 * 60 + 30) {
            return "上午";
        }
        // 中午 11:30-13:30
        else if (totalMinutes >= 11 * 60 + 30 && totalMinutes < 13 * 60 + 30) {
            return "中午";
        }
        // 下午 13:30-17:30
        else if (totalMinutes >= 13 * 60 + 30 && totalMinutes < 17 * 60 + 30) {
            return "下午";
        }
        // 傍晚 17:30-19:00
        else if (totalMinutes >= 17 * 60 + 30 && totalMinutes < 19 * 60) {
            return "傍晚";
        }
        // 晚上 19:00-23:00
        else if (totalMinutes >= 19 * 60 && totalMinutes < 23 * 60) {
            return "晚上";
        }
        // 默认返回夜间 23:00-（次日）4:00
        else {
            // Everything from 23:00 (1380 minutes) through 03:59 (239 minutes) falls here.
            return "夜间";
        }
    }

    public static String getBusinessDateString() {
        // java.time exists only from API 26; older devices use the Calendar branch, which gives
        // the same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 获取当前日期和时间
            LocalDateTime now = LocalDateTime.now();

            // 判断是否需要减去一天
            LocalDate businessDate;
            int hour = now.getHour();
            // Before 04:00 the business date is the previous calendar day, so 03:30 on day D gives
            // D-1; unlike getPreviousDay, this returns the current business day.
            if (hour < 4) {
            businessDate = now.toLocalDate().minusDays(1);
            } else {
            businessDate = now.toLocalDate();
            }

            // 格式化输出
            String businessDateString = businessDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT));
            return businessDateString;
        }else{
            String businessDateString;
            // 获取当前日期和时间
            Calendar calendar = Calendar.getInstance();

            // 判断是否需要减去一天
            if (calendar.get(Calendar.HOUR_OF_DAY) < 4) {
                // DAY_OF_YEAR arithmetic rolls back across month and year ends, so 01:00 on
                // January 1 gives December 31 of the previous year.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }

            // 格式化输出
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            businessDateString = dateFormat.format(calendar.getTime());

            return businessDateString;
        }
    }

    /**
     * @desc 将日期字符串转换为毫秒时间戳，失败时返回0
     * @param dateString
     * @param pattern
     * @return
     */
    public static long convertDateToTimestamp(String dateString, String pattern) {
        try {
            // The string is read in the default time zone, so the same text gives different
            // milliseconds on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = sdf.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null string or a bad pattern, gives 0.
            return 0;
        }
    }

    /**
     * @desc 判断当前时间是否早于给定时间（格式为 yyyyMMddHHmmss）
     * @param timeStampString
     * @return
     */
    public static boolean isCurrentDateLessThan(String timeStampString) {
        // Null and empty strings count as not later than now.
        if (TextUtils.isEmpty(timeStampString)){
            return false;
        }

        // 将时间戳字符串转换为Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date timeStamp = null;
        try {
            timeStamp = sdf.parse(timeStampString);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // 获取当前时间
        Date currentDate = new Date();

        // current < timeStamp=true;
        return currentDate.before(timeStamp);
    }

    // 判断时间戳是否在当前日期的范围内（年内第几天）
    // [2024-0101 00:00:00,2024-0101 23:59:59]
    public static boolean isSameDay(String timeStampString) {
        // 将时间戳字符串转换为Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date timeStamp = null;
        try {
            timeStamp = sdf.parse(timeStampString);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // 使用Calendar来比较日期
        Calendar timeStampCalendar = Calendar.getInstance();
        // Only the calendar day of the timestamp matters from here on; its time of day is ignored.
        timeStampCalendar.setTime(timeStamp);

        // 获取当前日期
        Calendar currentCalendar = Calendar.getInstance();

        // Both year and day-of-year are compared in the default time zone, so "20240101235959"
        // matches any moment on that day, and the year check keeps the same day number in another
        // year from matching.
        return timeStampCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && timeStampCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 比较两个日期的大小
     *
     * @param date1str 第一个日期字符串，格式为 "yyyy-MM-dd"
     * @param date2str 第二个日期字符串，格式为 "yyyy-MM-dd"
     * @return 如果 date1 早于 date2，返回 true；否则返回 false
     */
    public static boolean compareDates(String date1str, String date2str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(date1str);
            Date date2 = sdf.parse(date2str);
            // Strictly earlier: equal dates return false, and so does any string that does not
            // parse.
            return date1.before(date2);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 判断当前日期是否在指定的开始日期和结束日期之间
     *
     * @param startDateStr 开始日期，格式为"yyyy-MM-dd"
     * @param endDateStr   结束日期，格式为"yyyy-MM-dd"
     * @return 如果当前日期在指定的日期范围内，返回true；否则返回false
     */
    public static boolean isDateInRange(String startDateStr, String endDateStr) {
        // Null or empty bounds are rejected before any parsing, so neither branch below sees them.
        if (TextUtils.isEmpty(startDateStr) || TextUtils.isEmpty(endDateStr)) {
            return false;
        }
        // LocalDate needs API 26; older devices take the Date version, which uses the same
        // inclusive rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isDateInRangeWithLocalDate(startDateStr, endDateStr);
        }else {
            return isDateInRangeWithDate(startDateStr, endDateStr);
        }
    }
    private static boolean isDateInRangeWithLocalDate(String startDateStr, String endDateStr) {
        try {
            // 定义日期格式
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // 获取当前日期
            LocalDate currentDate = LocalDate.now();

            // 解析开始日期
            LocalDate startDate = LocalDate.parse(startDateStr, formatter);

            // 解析结束日期
            LocalDate endDate = LocalDate.parse(endDateStr, formatter);

            // A reversed range is rejected even when today lies between the two values.
            if (endDate.isBefore(startDate)) {
                // 如果结束日期早于开始日期，说明不合法
                return false;
            }

            // 比较当前日期是否在开始日期之后（包括开始日期）
            if (currentDate.isBefore(startDate)) {
                return false;
            }

            // 比较当前日期是否在结束日期之前（包括结束日期）
            if (currentDate.isAfter(endDate)) {
                return false;
            }

            // 当前日期在指定的日期范围内
            return true;
        } catch (DateTimeParseException e) {
            e.printStackTrace();
            // 处理日期格式不正确的异常情况
            return false;
        }
    }
    private static boolean isDateInRangeWithDate(String startDateStr, String endDateStr) {
        try {
            // 定义日期格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            // 获取当前日期
            Date currentDate = formatter.parse(formatter.format(new Date()));

            // 解析开始日期
            Date startDate = formatter.parse(startDateStr);

            // 解析结束日期
            Date endDate = formatter.parse(endDateStr);

            // 如果结束日期早于开始日期，说明不合法
            if (endDate.before(startDate)) {
                return false;
            }

            // 比较当前日期是否在开始日期之后（包括开始日期）
            if (currentDate.before(startDate)) {
                return false;
            }

            // 比较当前日期是否在结束日期之前（包括结束日期）
            if (currentDate.after(endDate)) {
                return false;
            }

            // 当前日期在指定的日期范围内
            return true;
        } catch (ParseException e) {
            // A value that does not parse gives false, the same as a date outside the range.
            e.printStackTrace();
            // 处理日期格式不正确的异常情况
            return false;
        }
    }

    /**
     * 获取时间段
     * @param hour 小时
     * @param minute 分钟
     * @return 时间段名称
     */
     public static String getTimePeriod(int hour, int minute) {
         // 将时间转换为分钟数，便于比较
         int totalMinutes = hour * 60 + minute;
         // [start,stop)
         // 清晨 4:00-8:00
         if (totalMinutes >= 4 * 60 && totalMinutes < 8 * 60) {
             // Uses the same bands and half-open bounds as getCurrentTimePeriod but takes the time
             // from the caller, for example hour 13, minute 30 gives 810 and so the afternoon
             // label.
             return "早晨";
         }
         // 上午 8:00-11:30
         else if (totalMinutes >= 8 * 60 && totalMinutes < 11 * 60 + 30) {
             return "上午";
         }
         // 中午 11:30-13:30
         else if (totalMinutes >= 11 * 60 + 30 && totalMinutes < 13 * 60 + 30) {
             return "中午";
         }
         // 下午 13:30-17:30
         else if (totalMinutes >= 13 * 60 + 30 && totalMinutes < 17 * 60 + 30) {
             return "下午";
         }
         // 傍晚 17:30-19:00
         else if (totalMinutes >= 17 * 60 + 30 && totalMinutes < 19 * 60) {
             return "傍晚";
         }
         // 晚上 19:00-23:00
         else if (totalMinutes >= 19 * 60 && totalMinutes < 23 * 60) {
             return "晚上";
         }
         // 默认返回夜间 23:00-（次日）4:00
         else {
             // No range check is made, so hour 25 (1500 minutes) or any negative total also lands
             // here.
             return "夜间";
         }
     }
}
