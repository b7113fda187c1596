/*
 * Models one manually entered sleep-log time for a report date, identified by one of five key
 * constants, with time1 as an (hour, minute) pair and time2 used only by the night-rising key.
 * Derived properties turn these pairs into yyyyMMddHHmmss strings through
 * ManualRecordHelper.asFullDateTime, into a minute span via DateHandleHelp, and into display text.
 * The companion holds the keys, the (-1, -1) empty marker and the name and title lookups. A time
 * counts as unset when its pair is null or either part is -1.
 */
package com.welrevel.znzi.business.Home.bean

import com.welrevel.znzi.utils.ktx.DateHandleHelp

/**
 * 手动记录实体类
 *
 * @param key 唯一键，表示手动记录的类型
 * @param time1 记录时间（小时, 分钟）
 * @param time2 起夜记录的结束时间（小时, 分钟）
 */
class ManualRecord(val key: Int, var time1: Pair<Int, Int>, var time2: Pair<Int, Int>? = null, val reportDate: String) {

    /**
     * id starts empty and neither constructor sets it, so callers assign it after construction.
     */
    var id = ""

    /**
     * Convenience constructor for records without an end time; it leaves time2 null.
     */
    constructor(key: Int, time1: Pair<Int, Int>, reportDate: String) : this(
        key,
        time1,
        null,
        reportDate
    )

    /**
     * 获取名称
     *
     * @return String 名称
     */
    val name: String
        get() = asName(key)

    val fullDateTime1: String
        get() = ManualRecordHelper.asFullDateTime(reportDate, time1)

    /**
     * Only the night-rising key yields a value, and a missing time2 is formatted from EMPTY_TIME;
     * every other key gets an empty string.
     */
    val fullDateTime2: String
        get() {
            return if (key == KEY_QY_TIME)
                ManualRecordHelper.asFullDateTime(reportDate, time2 ?: EMPTY_TIME)
            else
                ""
        }

    /**
     * Gives the minutes between time1 and time2 for the night-rising key, reading a missing time2
     * as 00:00; every other key returns -1.
     */
    val rangeMinute: Int
        get() {
            return if (key == KEY_QY_TIME) {
                val startHour = time1.first
                val startMinute = time1.second
                val endHour = time2?.first ?: 0
                val endMinute = time2?.second ?: 0

                DateHandleHelp.formTimeInMillisToMinute(
                    DateHandleHelp.timeRange(
                        startHour,
                        startMinute,
                        endHour,
                        endMinute
                    )
                )
            } else
                -1
        }

    /**
     * Single-time keys give "HH:mm", so (7, 5) becomes "07:05". The night-rising key gives "HH:mm
     * ~ HH:mm" followed by the duration text from DateHandleHelp. Both cases give an empty string
     * when the relevant time is unset.
     */
    val dateDesc: String
        get() {
            var time_desc = ""
            if (KEY_QY_TIME != key) {
                if (!isEmptySingleTime) {
                    val hour = time1.first
                    val minute = time1.second
                    time_desc = "${ManualRecordHelper.asZeroPrefix(hour)}:${
                        ManualRecordHelper.asZeroPrefix(
                            minute
                        )
                    }"
                }
            } else {
                // The range is shown unless both ends are empty, so a set time1 with a null time2
                // prints the end as 00:00.
                if (!isEmptyDoubleTime) {
                    val hour = time1.first
                    val minute = time1.second
                    val hour_2 = time2?.first ?: 0
                    val minute_2 = time2?.second ?: 0

                    val diffTime = DateHandleHelp.timeRange(hour, minute, hour_2, minute_2)
                    val diffDuration =
                        DateHandleHelp.asHourMinuteDesc(DateHandleHelp.formTimeInMillisToHourMinutePair(diffTime))

                    time_desc =
                        "${ManualRecordHelper.asZeroPrefix(hour)}:${ManualRecordHelper.asZeroPrefix(minute)} ~ ${
                            ManualRecordHelper.asZeroPrefix(hour_2)
                        }:${
                            ManualRecordHelper.asZeroPrefix(minute_2)
                        } $diffDuration"
                }
            }

            return time_desc
        }

    val isEmptySingleTime: Boolean
        get() = isEmptyTime(time1)

    /**
     * True only when time1 and time2 are both empty.
     */
    val isEmptyDoubleTime: Boolean
        get() = isEmptyTime(time1) && isEmptyTime(time2)

    companion object {
        /**
         * 上床时间标识
         */
        const val KEY_SC_TIME = 0x0101

        /**
         * 起床时间标识
         */
        const val KEY_QC_TIME = 0x0102

        /**
         * 入睡时间标识
         */
        const val KEY_RS_TIME = 0x0201

        /**
         * 清醒时间标识
         */
        const val KEY_QX_TIME = 0x0202

        /**
         * 起夜时间标识
         */
        const val KEY_QY_TIME = 0x0301

        // A -1 in either the hour or the minute marks the time as unset, so (-1, 30) counts as
        // empty.
        fun isEmptyTime(time: Pair<Int, Int>?): Boolean {
            return (time == null || time.first == -1 || time.second == -1)
        }

        /**
         * 表示空时间的标记
         */
        val EMPTY_TIME: Pair<Int, Int>
            /**
             * 表示空时间的标记值
             */
            get() = -1 to -1

        /**
         * 表示默认时间的标记值
         */
        val DEFAULT_TIME: Pair<Int, Int>
            get() = 0 to 0

        /**
         * 将小时和分钟转换为时间Pair对象
         *
         * @param hour 小时
         * @param minute 分钟
         * @return 包含小时和分钟的时间Pair对象
         */
        @JvmStatic
        fun asTimePair(hour: Int, minute: Int): Pair<Int, Int> {
            return hour to minute
        }

        /**
         * 获取手动记录的名称
         *
         * @param key 唯一键，表示手动记录的类型
         * @return 对应类型的名称，默认为空字符串
         */
        @JvmStatic
        fun asName(key: Int): String {
            // Unknown keys map to an empty name.
            return when (key) {
                KEY_SC_TIME -> "上床时间"
                KEY_QC_TIME -> "起床时间"
                KEY_RS_TIME -> "入睡时间"
                KEY_QX_TIME -> "清醒时间"
                KEY_QY_TIME -> "起夜时间"
                else -> ""
            }
        }

        /**
         * 根据指定的键获取对应的标题文本
         *
         * @param key 标题文本对应的键值
         * @return 标题文本
         */
        @JvmStatic
        fun asTitle(key: Int): String {
            return when (key) {
                KEY_SC_TIME -> "请选择上床时间"
                KEY_QC_TIME -> "请选择起床时间"
                KEY_RS_TIME -> "请选择入睡时间"
                KEY_QX_TIME -> "请选择清醒时间"
                KEY_QY_TIME -> "请选择起夜时间"
                else -> "请选择时间"
            }
        }
    }
}
