/*
 * Turns a daily sleep report response into an ordered list of ManualRecord entries for the time
 * types listed below. Every formApiToLocalList overload delegates to the three-argument version.
 * When the response or its report part is missing, that version falls back to returnEmptyData. In
 * review mode with a summary date, absent times become EMPTY_TIME placeholders. Otherwise only the
 * times that are present are emitted.
 */
package com.welrevel.znzi.business.Home.helper

import com.welrevel.znzi.business.Home.bean.ManualRecord
import com.welrevel.znzi.business.Home.bean.ManualRecordApi
import com.welrevel.znzi.utils.Utils

object ManualRecordDataConverter {
    // 257: on bed, 513: in sleep, 514: wake up, 258: off bed, 769: leave night
    private fun getDefaultEmptyRecordList(reportDate: String): MutableList<ManualRecord> =
        mutableListOf (
            ManualRecord(257, ManualRecord.EMPTY_TIME, reportDate = reportDate),
            ManualRecord(513, ManualRecord.EMPTY_TIME, reportDate = reportDate),
            ManualRecord(514, ManualRecord.EMPTY_TIME, reportDate = reportDate),
            ManualRecord(258, ManualRecord.EMPTY_TIME, reportDate = reportDate),
            ManualRecord(769, ManualRecord.EMPTY_TIME, ManualRecord.EMPTY_TIME, reportDate = reportDate)
        )

    /**
     * A null or blank date, or non-review mode, gives an empty list. Placeholders appear only for
     * a review that has a date to stamp on them.
     */
    private fun returnEmptyData(reportDate: String?, isReview: Boolean): List<ManualRecord> =
        if (reportDate.isNullOrBlank() || !isReview) {
            listOf()
        } else {
            getDefaultEmptyRecordList(reportDate)
        }


    /**
     * Passes no reportDate, so a null apiData or report makes this overload return an empty list
     * even in review mode.
     */
    @JvmStatic
    fun formApiToLocalList(apiData: ManualRecordApi?, isReview: Boolean): List<ManualRecord> =
        formApiToLocalList(apiData, null, isReview)

    @JvmStatic
    fun formApiToLocalList(isReview: Boolean): List<ManualRecord> =
        formApiToLocalList(null, null, isReview)

    @JvmStatic
    fun formApiToLocalList(
        apiData: ManualRecordApi? = null,
        reportDate: String? = null,
        isReview: Boolean
    ): List<ManualRecord> {
        val list = mutableListOf<ManualRecord>()
        if (apiData == null) {
            return returnEmptyData(reportDate, isReview)
        }
        val solrDailyReport = apiData.solrDailyReportUser ?: return returnEmptyData(
            reportDate,
            isReview
        )

        // Unlike the two exits above, this one never adds review placeholders. A missing
        // summaryDate gives an empty list in either mode.
        val date = solrDailyReport.summaryDate ?: return list

        // Blank or null input maps to null, which callers replace with EMPTY_TIME or use to skip
        // the record. The time is read with the yyyyMMddHHmmss pattern.
        fun toHourMinutePair(time: String?): Pair<Int, Int>? {
            if (time.isNullOrBlank()) return null
            val hour = Utils.getHourForDate(time, "yyyyMMddHHmmss").toInt()
            val minute = Utils.getMinuteForDate(time, "yyyyMMddHHmmss").toInt()
            return hour to minute
        }

        val onBedPair = toHourMinutePair(solrDailyReport.onBedTime)
        val offBedPair = toHourMinutePair(solrDailyReport.offBedTime)
        val sleepPair = toHourMinutePair(solrDailyReport.inSleepTimePoint)
        val wakeUpPair = toHourMinutePair(solrDailyReport.wakeUpTimePoint)
        if (isReview) {
            list.add(ManualRecord(257, onBedPair ?: ManualRecord.EMPTY_TIME, reportDate = date))
            list.add(ManualRecord(513, sleepPair ?: ManualRecord.EMPTY_TIME, reportDate = date))
            list.add(ManualRecord(514, wakeUpPair ?: ManualRecord.EMPTY_TIME, reportDate = date))
            list.add(ManualRecord(258, offBedPair ?: ManualRecord.EMPTY_TIME, reportDate = date))
        } else {
            onBedPair?.let {
                list.add(ManualRecord(257, it, reportDate = date))
            }
            offBedPair?.let {
                list.add(ManualRecord(258, it, reportDate = date))
            }
        }

        val leaveNightList = apiData.leaveNightList
        // Example: non-review mode, only onBedTime set and two leave-night entries gives 257, 769,
        // 769. A null id is stored as an empty string.
        if (!leaveNightList.isNullOrEmpty()) leaveNightList.forEach { leaveNight ->
            val id = leaveNight.id ?: ""
            val begin = toHourMinutePair(leaveNight.beginTime) ?: ManualRecord.EMPTY_TIME
            val end = toHourMinutePair(leaveNight.endTime) ?: ManualRecord.EMPTY_TIME
            val manualRecord = ManualRecord(769, begin, end, date)
            manualRecord.id = id
            list.add(manualRecord)
        } else if (isReview) {
            list.add(ManualRecord(769, ManualRecord.EMPTY_TIME, ManualRecord.EMPTY_TIME, reportDate = date))
        }

        return list
    }
}
