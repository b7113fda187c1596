/*
 * Provides date helpers for manual records, built on SimpleDateFormat with Locale.CHINA and the
 * yyyyMMdd and yyyyMMddHHmmss patterns. Report dates split at noon: getNowSummaryDate files a
 * morning clock under the previous day, and asFullDateTime moves morning times onto the following
 * day, so one night shares a single report date. Parsing failures are caught by runCatching and
 * turn into false, an empty string or the record's own time.
 */
package com.welrevel.znzi.business.Home.bean

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.Home.bean.ManualRecord.Companion.KEY_QC_TIME
import com.welrevel.znzi.business.Home.bean.ManualRecord.Companion.KEY_QX_TIME
import com.welrevel.znzi.business.Home.bean.ManualRecord.Companion.KEY_RS_TIME
import com.welrevel.znzi.business.Home.bean.ManualRecord.Companion.KEY_SC_TIME
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object ManualRecordHelper {

    @JvmStatic
    fun getSingleRecordByKey(data: List<ManualRecord>, key:Int):ManualRecord?{
        var recordByKey : ManualRecord? = null
        for (record in data) {
            if (record.key == key) {
                recordByKey = record
                break
            }
        }
        return recordByKey
    }

    /**
     * 目标日期（yyyyMMdd）是否早于今天
     */
    @JvmStatic
    fun isAccordWakeUpRule1(target: String): Boolean {
        var ret = false
        val currentDate = Utils.getNowDate("yyyyMMdd")

        runCatching {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            val curDate = sdf.parse(currentDate)
            val wDate = sdf.parse(target)
            if (null != curDate && null != wDate)
                ret = (wDate.time < curDate.time)

        }
        return ret

    }

    /**
     * 上床时间加三小时后是否仍早于起床时间
     */
    @JvmStatic
    fun isAccordWakeUpRule2(scTime: String, qcTime: String): Boolean {
        var ret = false
        runCatching {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
            var sDate = sdf.parse(scTime)
            var wDate = sdf.parse(qcTime)
            if (null != sDate && null != wDate) {
                ret = ((sDate.time + (3 * 60 * 60 * 1000)) < wDate.time)
            }
        }

        return ret
    }

    @JvmStatic
    fun toastDateError() {
        ToastUtils.showShort(ResourceCompat.getAppContext(), "请求日期错误")
    }


    /**
     * Pads single-digit values, so 5 becomes "05" and 12 stays "12".
     */
    fun asZeroPrefix(value: Int): String {
        val value_desc = "${value}"
        return if (value_desc.length == 1) "0$value_desc" else value_desc
    }

    /**
     * 将时间进行转换
     *
     * @param dateStr 日期
     * @param time 时间
     * @return [String]
     * 将日期与时分拼接为 yyyyMMddHHmmss，上午的时间记入次日
     */
    fun asFullDateTime(dateStr: String, time: Pair<Int, Int>): String {
        return runCatching {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            val curDate = sdf.parse(dateStr)
            if (curDate != null) {
                val calendar = GregorianCalendar.getInstance().also {
                    it.time = curDate
                    it.set(GregorianCalendar.HOUR_OF_DAY, time.first)
                    it.set(GregorianCalendar.MINUTE, time.second)
                }

                val apm = calendar[GregorianCalendar.AM_PM]
                if (Calendar.PM != apm) {
                    calendar.add(Calendar.DATE, 1)
                }
                SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(calendar.time)

            } else
                ""


        }.getOrDefault("")


    }

    /**
     * 下午取当天，上午取前一天作为记录日期
     */
    @JvmStatic
    @JvmOverloads
    fun getNowSummaryDate(nowDate: Date = Date()): String{
        // At 13:00 the current day is used and at 09:00 the previous day, so a night past midnight
        // maps to the evening it began. Any exception yields "", which is logged like other
        // results.
        val summaryDate = runCatching {

            var calendar: Calendar = GregorianCalendar.getInstance().apply {
                time = nowDate
            }

            val summaryTime = if (Calendar.PM == calendar[GregorianCalendar.AM_PM]) calendar.time else{
                calendar.add(Calendar.DATE,-1)
                calendar.time
            }
            SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(summaryTime)
        }.getOrDefault("")
        LogUtil.e(msg = "【手动记录】getNowSummaryDate: $summaryDate")
        return summaryDate
    }

    /**
     * Only fall-asleep and awake records that have no time yet get an inferred default.
     */
    private fun isInferTime(record: ManualRecord): Boolean {
        return (record.key == KEY_RS_TIME || record.key == KEY_QX_TIME) && record.isEmptySingleTime
    }

    /**
     * Fall-asleep pairs with the first bed-time record and +10; awake pairs with the first wake-up
     * record and -10; every other key gets null and 0.
     */
    private fun getDiffRecordAndOffset(
        record: ManualRecord,
        list: MutableList<ManualRecord>
    ): Pair<ManualRecord?, Int> {
        return when (record.key) {
            KEY_RS_TIME -> {
                list.firstOrNull { ManualRecord::key.get(it) == KEY_SC_TIME } to 10
            }
            KEY_QX_TIME -> {
                list.firstOrNull { ManualRecord::key.get(it) == KEY_QC_TIME } to -10
            }
            else -> {
                null to 0
            }
        }
    }

    @JvmStatic
    fun getDefaultSelectTime(editRecord: ManualRecord, records: MutableList<ManualRecord>): Pair<Int, Int> {
        val pair = getDiffRecordAndOffset(editRecord, records)
        val record: ManualRecord? = pair.first
        val selectTime = if (
            isInferTime(editRecord)
            && record != null
            && !ManualRecord::isEmptySingleTime.get(record)
        ) {
            runCatching {
                val ts: Date = Utils.getLaterMinuteDate(
                    SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(record.fullDateTime1),
                    pair.second
                )
                Utils.toInt(Utils.getHourFromDate(ts)) to Utils.toInt(Utils.getMinuteFromDate(ts))

            }.getOrDefault(editRecord.time1)
        } else
            editRecord.time1
        return selectTime
    }

}
