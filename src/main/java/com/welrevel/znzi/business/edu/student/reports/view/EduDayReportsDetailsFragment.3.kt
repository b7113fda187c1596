package com.welrevel.znzi.business.edu.student.reports.view

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.model.GradientColor
import com.tsy.sdk.myutil.StringUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.edu.student.reports.bean.EduReportBean
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean
import com.welrevel.znzi.business.reports.view.New.YuanProgress
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

class EduDayReportsDetailsFragment : BaseFragment() {
    private var ca: Calendar? = null
    private var mSleepDateBean: EduReportBean? = null
    private var bodyDataEchartsBean: BodyDataEchartsBean? = null
    private var sleepDataEchartsBean2: SleepDataEchartsBean? = null
    /**
     * Reads bodyDataEchartsBean. A null bean or list is passed straight to the padding utility.
     */
    private fun showBodyChartData() {
        val entries = ArrayList<BarEntry>()
        val xData = ArrayList<String>()
        // The padded list gives one entry per time slot, so bar index i and label i always refer
        // to the same slot.
        val bodyData: List<BodyDataEchartsBean.SleepBody5MinutesListBean> = ReportsListAddNullValueUtils.putSleepBodyNullValue(
            bodyDataEchartsBean?.sleepBody5MinutesList)

        val df = DecimalFormat("0.00")
        var fRespList = 0
        var fRespListSUM = 0f
        for (i in bodyData.indices) {
            val body: String = bodyData[i].bodyVal1
            // "-" marks a padded gap. It is drawn as a zero-height bar so indexes stay aligned
            // with xData, but it is not counted in the average. Any other non-numeric value makes
            // toFloat throw NumberFormatException.
            if ("-" == body) {
                entries.add(BarEntry(i.toFloat(), 0f))
            } else {
                fRespList++
                val fValue = body.toFloat()
                fRespListSUM += fValue
                entries.add(BarEntry(i.toFloat(), fValue))
            }
            val content: String = Utils.HHmmFormatFromYYYYMMddHHmmSS(bodyData[i].timePoint)
            xData.add(content)
        }
        // When every point is "-", this is 0f / 0, giving NaN, and NaN > 0 is false, so the
        // average stays hidden. Example: values "3", "-", "5" give a sum of 8 over a count of 2,
        // shown as "4.00".
        val aa = fRespListSUM / fRespList
        if (aa > 0){
            requireView().findViewById<TextView>(R.id.tvBodyTimeAvgNumber).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBodyTimeAvgNumber).text = getString(R.string.breath_average) + df.format(aa)
        }
        val topColor = resources.getColor(R.color.COLOR_0cc3db)
        val bottomColor = resources.getColor(R.color.COLOR_0590b4)
        val colors: MutableList<GradientColor> = ArrayList()
        colors.add(GradientColor(topColor, bottomColor))
        val builder: BarChartDataBean =
            BarChartDataBean.Builder(requireView().findViewById<MyRoundBarChart>(R.id.bodyBarChart))
                .tittle(resources.getString(R.string.body_time_data_chart_title))
                .yVals(entries)
                .xVals(xData)
                .barColors(colors)
                .build()
        builder.showData()
        builder.showMarkerView(mActivity, resources.getString(R.string.body_data_mkv_title),
            resources.getString(R.string.body_data_prefix_mkv_title), "", Content.homeBodyChat, true)

    }
    private fun showSleepChartData() {
        val inEntries = ArrayList<BarEntry>()
        val outEntries = ArrayList<BarEntry>()
        val xData = ArrayList<String>()
        val userTimeData: MutableList<SleepDataEchartsBean.Summary5MinutesListBean> =
            ReportsListAddNullValueUtils.putOnBedTimeNullValue(
                sleepDataEchartsBean2!!.summary5MinutesList
            )
        for (i in userTimeData.indices) {
            // Each slot gets exactly one entry, in one of the two series. "-" becomes a zero bar
            // in the first series, "0" becomes 1.99 in the first series, and every other state
            // becomes 2 in the second series.
            if ("-" == userTimeData[i].leaveState) {
                inEntries.add(BarEntry(i.toFloat(), 0f))
            } else if (userTimeData[i].leaveState == "0") {
                inEntries.add(BarEntry(i.toFloat(), 1.99f))
            } else {
                outEntries.add(BarEntry(i.toFloat(), 2f))
            }
            val content: String =
                Utils.HHmmFormatFromYYYYMMddHHmmSS(userTimeData[i].timePoint)
            xData.add(content)
        }
        val builder: BodyBarChartDataBean =
            BodyBarChartDataBean.Builder(requireView().findViewById<BarChart>(R.id.onBedBarChart))
                .tittle(resources!!.getString(R.string.sleep_in_bed_time_chart_title))
                .yVals1(inEntries)
                .yVals2(outEntries)
                .xVals(xData)
                .build()
        builder.showData()
        builder.showMarkerView(
            mActivity, resources.getString(
                R.string.sleep_in_bed_data_mkv_title
            ), "", "", Content.homeOnBedChat, true
        )
    }
    private fun initBaseData() {
        // Runs before the state switch so that selectDate is set before the "normal" branch passes
        // it to the chart requests.
        if (mSleepDateBean != null && mSleepDateBean!!.data != null && mSleepDateBean!!.data.studentReport != null && mSleepDateBean!!.data.studentReport.summaryDate != null){
            setReportDate(mSleepDateBean!!.data.studentReport.summaryDate)
        }
        // A null or unrecognised state matches no branch and leaves every view as it was.
        when (mSleepDateBean?.data?.dailyReportState) {
            "unTime" -> {
                // The same state shows a different message depending on whether the report belongs
                // to the signed-in user.
                if (GlobalApp.getInstance().userid == userId) {
                    homeShowHide(0)
                    requireView().findViewById<TextView>(R.id.tvBindDev).text = "未到日报生成时间，请等待"
                }else{
                    homeShowHide(0)
                    requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                }
            }
            "doReport" -> {
                // Only the report's own user is offered the create-report control. Anyone else
                // sees the no-report message.
                if (GlobalApp.getInstance().userid == userId) {
                    homeShowHide(1)
                    if (mSleepDateBean != null && mSleepDateBean!!.data != null && mSleepDateBean!!.data.studentReport != null && mSleepDateBean!!.data.studentReport.summaryDate != null) {
                        parseEndSleep(mSleepDateBean!!.data.studentReport.summaryDate)
                    }
                }else{
                    homeShowHide(0)
                    requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                }
            }
            "noReport" -> {
                homeShowHide(0)
                requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
            }
            "normal" -> {
                homeShowHide(3)
                initSleepData()
                getSleepNoteStatus()
                getHeartChartData(
                    userId, deviceId, selectDate
                )
                httpGetSleepEchartsData(
                    userId, deviceId, selectDate
                )
                httpGetSleep2EchartsData(
                    userId, deviceId, selectDate
                )
                httpGetBodyEchartsData(
                    userId, deviceId, selectDate
                )
            }
        }
    }
    // 0: message only, 1: create report, 2: report being created, 3: report data
    private fun homeShowHide(position: Int) {
        Log.v("homeShowHide", "" + position)
        // Each branch sets all six views, so the previous state never leaks through. A value
        // outside 0..3 changes nothing.
        when (position) {
            0 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.GONE
            }
        }
    }
    private fun parseEndSleep(endSleepTime: String) {
        val yuanProgress = YuanProgress(mActivity)
        // The report call runs on the UI thread. The message goes to handler, which must be
        // assigned before the touch fires or the !! throws.
        yuanProgress.setTouchStateListener(){
            mActivity.runOnUiThread {
                endSleepAndGenerateReport(endSleepTime)
            }
            val msg = Message()
            msg.what = 21
            handler!!.sendMessage(msg)
        }
        yuanProgress.setUnitJinDu(360)
        yuanProgress.startShow()
        requireView().findViewById<LinearLayout>(R.id.reportProgressLay).visibility = View.VISIBLE
        // Clearing first keeps repeated calls from stacking several progress views in the layout.
        requireView().findViewById<LinearLayout>(R.id.reportProgressLay).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.reportProgressLay).addView(yuanProgress)
    }
    private var selectDate: String? = null
    private var mYear:Int = 0
    private var mMonth:Int = 0
    private var mDay:Int = 0
    private fun setReportDate(date: String?) {
        // Expects a yyyyMMdd string of at least 8 characters. A shorter non-empty string makes
        // substring throw.
        if (!StringUtils.isEmpty(date)) {
            selectDate = date
            mYear = selectDate!!.substring(0, 4).toInt()
            // Calendar months are zero-based, so "06" in the date string becomes 5.
            mMonth = selectDate!!.substring(4, 6).toInt() - 1
            mDay = selectDate!!.substring(6, 8).toInt()
            // Kotlin's indexed set on a Calendar, equivalent to set(year, month, date). It throws
            // if ca is still null.
            ca!![mYear, mMonth] = mDay
            requireView().findViewById<TextView>(R.id.tvDate).text = DateSwitchUtils.getStandardDateByLong(mActivity, date, DateSwitchType.LONG_WEEK)
        }
    }
    private var handler: Handler? = null
}
