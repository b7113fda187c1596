package com.welrevel.znzi.business.edu.student.reports.view

import android.os.Message
import android.util.Log
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.data.BarEntry
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.DateUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.edu.student.reports.bean.EduReportBean
import com.welrevel.znzi.business.reports.bean.BodyDataAnalysisBean
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.chartUtils.SleepDeepBarChartDataBean
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ShareHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class EduDayReportsDetailsFragment : BaseFragment() {

    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var ca: Calendar? = null
    private var selectDate: String? = null

    //报告对象
    private var mSleepDateBean: EduReportBean? = null

    private var sleepDataEchartsBean: SleepDataEchartsBean? = null
    private var sleepDataEchartsBean2: SleepDataEchartsBean? = null
    private var bodyDataEchartsBean: BodyDataEchartsBean? = null
    private var bodyDataAnalysisBean: BodyDataAnalysisBean? = null

    private fun onShareClick(view: View?) {
        // 教育端点击分享，文案使用接口返回的 studentReport 字段
        val sr = mSleepDateBean?.data?.studentReport
        // Sharing needs a non-blank shareURLWhole. Without one, only a toast is shown.
        if (sr == null || sr.shareURLWhole.isNullOrBlank()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), ResourceCompat.getResources().getString(R.string.null_report))
            return
        }
        val timeStr = DateSwitchUtils.getStandardDateByLongByCustom(mActivity, selectDate, "yyyy-MM-dd")
        // With no shareTitle, the title is just the formatted date.
        val title = sr.shareTitle?.let { "$it $timeStr" } ?: timeStr
        ShareHelper.shareReport(
            mActivity,
            title,
            sr.shareContent,
            sr.shareCoverUrl,
            sr.shareURLWhole
        )
    }

    private fun changeDateLeft() {
        // ca must already be set. If it is null, the add is skipped and the !! on the next line
        // throws.
        ca?.add(Calendar.DATE, -1)
        mYear = ca!!.get(Calendar.YEAR)
        mMonth = ca!!.get(Calendar.MONTH)
        mDay = ca!!.get(Calendar.DATE)
        // selectDate is yyyyMMdd. Calendar.MONTH is zero-based, so month index 0 is written as
        // "01".
        selectDate = (String.format(Locale.getDefault(), "%04d", mYear)
                + String.format(Locale.getDefault(), "%02d", mMonth + 1) +
                String.format(Locale.getDefault(), "%02d", mDay))
        // The report is requested before the title changes, and both use the new selectDate.
        getSleepStatus(getUserId()!!, getDeviceId()!!, selectDate)
        //标题
        (requireView().findViewById<View>(R.id.tvDate) as TextView).text =
            DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK)
    }

    private fun changeDateRight() {
        ca?.add(Calendar.DATE, +1)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val beforeStr = sdf.format(DateUtils.getBeforeDate(Date()))
        val date = sdf.format(ca?.time)

        // If compare_dateTIme is true for the new date against the date from
        // DateUtils.getBeforeDate, the step is undone. This keeps ca on the last allowed day and
        // leaves selectDate unchanged.
        if (DateUtils.compare_dateTIme(date, beforeStr)) {
            ToastUtils.showShort(
                mActivity,
                getString(R.string.current_date_is_new_title_hint)
            )
            ca?.add(Calendar.DATE, -1)
            return
        }

        mYear = ca!!.get(Calendar.YEAR)
        mMonth = ca!!.get(Calendar.MONTH)
        mDay = ca!!.get(Calendar.DATE)
        selectDate = (String.format(Locale.getDefault(), "%04d", mYear)
                + String.format(Locale.getDefault(), "%02d", mMonth + 1) +
                String.format(Locale.getDefault(), "%02d", mDay))
        getSleepStatus(getUserId()!!, getDeviceId()!!, selectDate)
        //标题
        (requireView().findViewById<View>(R.id.tvDate) as TextView).text =
            DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK)
    }

    /**
     * 获取睡眠状态 报告
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun getSleepStatus(userId: String, deviceId: String, date: String?) {
        // Every section is cleared before the request goes out, so a failed or empty reply never
        // leaves the previous day's data on screen.
        clearChartData()
        clearMonitor()
        clearNapList()
        clearNormalData()

        val map = HashMap<String, String?>()
        map["userId"] = userId
        map["deviceId"] = deviceId
        map["date"] = date
        map[Content.AppId] = Content.APPID

        MyOkHttp.get()
            .getJson(
                BaseUrl.getStudentReport,
                map,
                "",
                object : MyGsonResponseHandler<EduReportBean>() {
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        homeShowHide(0)
                        requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                    }

                    override fun onSuccess(statusCode: Int, response: EduReportBean?) {
                        // A null body or a non-zero code is shown the same way as a network
                        // failure.
                        if (response==null||response.code!=0) {
                            homeShowHide(0)
                            requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                        } else{
                            // The bean is stored before initBaseData runs, so any code reading
                            // mSleepDateBean there sees this day's report.
                            mSleepDateBean = response
                            initBaseData()
                        }
                    }
                })
    }

    /**
     * 获取睡眠折线数据
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun httpGetSleepEchartsData(userId: String, deviceId: String, date: String?) {

        val map = HashMap<String, String?>()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date
        val httpPath = BaseUrl.getEchartsSleepVal2
        MyOkHttp.get().getJson(httpPath, map, "",
            object : MyGsonResponseHandler<SleepDataEchartsBean?>() {

                override fun onSuccess(statusCode: Int, response: SleepDataEchartsBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    val msg = Message()
                    // A non-zero code shows the server's msg; a null body shows a toast built from
                    // a null msg.
                    if (response == null || (response.code != 0)) {
                        ToastUtils.showShort(mActivity, response?.msg)
                        return
                    }
                    // The stored bean is the only input showSleepChart reads, so it has to be
                    // assigned before that call.
                    sleepDataEchartsBean = response
                    showSleepChart()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }


    /**
     * 获取睡眠状态数据
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun httpGetSleep2EchartsData(userId: String, deviceId: String, date: String?) {

        val map = HashMap<String, String?>()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date
        val httpPath = BaseUrl.getEchartsSleep2
        MyOkHttp.get().getJson(httpPath, map, "",
            object : MyGsonResponseHandler<SleepDataEchartsBean?>() {

                override fun onSuccess(statusCode: Int, response: SleepDataEchartsBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    val msg = Message()
                    if (response == null || (response.code != 0)) {
                        ToastUtils.showShort(mActivity, response?.msg)
                        return
                    }
                    // showSleepChartData reads sleepDataEchartsBean2, which only this request
                    // fills.
                    sleepDataEchartsBean2 = response
                    showSleepChartData()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }


    /**
     * 获取折线图
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun httpGetBodyEchartsData(userId: String, deviceId: String, date: String?) {
     
        val map = HashMap<String, String?>()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date
        val httpPath = BaseUrl.getEchartsBody
        MyOkHttp.get().getJson(httpPath, map, "",
            object : MyGsonResponseHandler<BodyDataEchartsBean?>() {

                override fun onSuccess(statusCode: Int, response: BodyDataEchartsBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    val msg = Message()
                    if (response == null || (response.code != 0)) {
                        ToastUtils.showShort(mActivity, response?.msg)
                        return
                    }
                    // showBodyChartData reads bodyDataEchartsBean, which has to be assigned first.
                    bodyDataEchartsBean = response
                    showBodyChartData()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }



    /**
     * 获取身体数据分析
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun getEchartsBodyDataAnalysis(userId: String, deviceId: String, date: String?) {
        val map = HashMap<String, String?>()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date

        MyOkHttp.get().getJson(BaseUrl.getEchartsBodyDataAnalysis, map, "",
            object : MyGsonResponseHandler<BodyDataAnalysisBean?>() {

                override fun onSuccess(statusCode: Int, response: BodyDataAnalysisBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    // Unlike the chart requests, a bad analysis reply is dropped without a toast.
                    if (response == null || response.code != 0) {
                        return
                    }
                    bodyDataAnalysisBean = response
                    showBodyDataAnalysisChartForBig()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }


    private fun showSleepChart() {
        //清醒
        val yVals0 = ArrayList<BarEntry>()
        //快速眼动
        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        val yVals3 = ArrayList<BarEntry>()
        val yVals4 = ArrayList<BarEntry>()
        val yVals5 = ArrayList<BarEntry>()
        ///透明占位
        val whiteVals = ArrayList<BarEntry>()
        val xValues = ArrayList<String>()

        // On an empty or missing list the chart keeps whatever state getSleepStatus cleared it to.
        if (sleepDataEchartsBean?.sleepBody5MinutesList.isNullOrEmpty()) return

        // The x axis and labels are built from the list returned by putSleepDeepNullValue, not
        // from the raw server list.
        val sources =
            ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean?.sleepBody5MinutesList)
        var xIndex = 0 //X轴索引

        // One "3" anywhere in the day switches the whole chart to the REM layout. The chart type
        // passed to initBarChart and to showMarkerView must be the same one.
        var isLiveSleep = false
        for (i in sources.indices) {
            if (sources[i].sleepvVal == "3") {
                isLiveSleep = true
            }
        }
        //按是否有快速眼动初始化睡眠图
        if (isLiveSleep) {
            ChartCommonUtils.initBarChart(
                requireView().findViewById(R.id.homeSleepChat),
                Content.sleepLiveDeepChat
            )
        } else {
            ChartCommonUtils.initBarChart(
                requireView().findViewById(R.id.homeSleepChat),
                Content.sleepDeepChat02
            )
        }
        // With REM present, light, medium and deep sleep each drop one row so REM can take row -2.
        // Deep sleep ("8") then draws at -5 with its placeholder at -4; without REM it draws at -4
        // and -3.
        val dx: Float = if (isLiveSleep) {
            -1f
        } else {
            0f
        }

        for (i in sources.indices) {
            Log.v("getSleepvVal1", sources.size.toString() + "")
            if ("-" == sources.get(i).sleepvVal) {
                // A "-" point and any unrecognised value both go to yVals5 at 0, so the slot still
                // takes up an x position.
                yVals5.add(BarEntry(xIndex.toFloat(), 0f))
            } else {
                when (sources[i].sleepvVal) {
                    "2" -> yVals0.add(BarEntry(xIndex.toFloat(), -1f))  //YyyValues 清醒
                    "3" -> { //YyyValues 快速眼动
                        yVals1.add(BarEntry(xIndex.toFloat(), -2f))
                        // Each stage bar gets a transparent placeholder one unit above its value,
                        // at the same x index.
                        whiteVals.add(BarEntry(xIndex.toFloat(), -1f))
                    }
                    "4" -> { //浅睡
                        yVals2.add(BarEntry(xIndex.toFloat(), -2f + dx))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -1f + dx))
                    }
                    "6" -> { //中睡
                        yVals3.add(BarEntry(xIndex.toFloat(), -3f + dx))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -2f + dx))
                    }
                    "8" -> { //深睡
                        yVals4.add(BarEntry(xIndex.toFloat(), -4f + dx))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -3f + dx))
                    }
                    else -> { //YyyValues 无测量，透明占位
                        yVals5.add(BarEntry(xIndex.toFloat(), 0f))
                    }
                }
            }
            val time = Utils.HHmmFormatFromYYYYMMddHHmmSS(sources[i].timePoint)
            xValues.add(time)
            // xIndex advances for every source point, whatever its value, so each bar lines up
            // with its HH:mm label in xValues.
            xIndex++
        }
        //睡眠数据赋值
        val bean =
            SleepDeepBarChartDataBean.Builder(requireView().findViewById(R.id.homeSleepChat))
                .tittle("")
                .yVals1(yVals1)
                .yVals2(yVals2)
                .yVals3(yVals3)
                .yVals4(yVals4)
                .yVals5(yVals5)
                .yVals0(yVals0)
                .whiteYvalue(whiteVals)
                .xVals(xValues).build()
        bean.showData()
        bean.showMarkerView(
            mActivity,
            resources.getString(R.string.sleep_status_data_mkv_title),
            resources.getString(R.string.sleep_status_data_prefix_mkv_title),
            "",
            if (isLiveSleep) Content.sleepLiveDeepChat else Content.sleepDeepChat02,
            true
        )

        // This legend must match the layout picked above: four stages without REM, five with it.
        requireView().findViewById<TextView>(R.id.sleepDeepLableTv)
            .text  = if (isLiveSleep) {
            "W:清醒  R:快速眼动  N1:浅睡  N2:中睡  N3:深睡"
        } else {
            " W:清醒  N1:浅睡  N2:中睡  N3:深睡"
        }
    }
}
