package com.welrevel.znzi.business.edu.student.reports.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.model.GradientColor
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myokhttp.response.JsonResponseHandler
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import com.welrevel.znzi.business.reports.bean.TipsDataBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * 学生易惯/版本的日数据显示
 */
class EduDayReportsDetailsFragment : BaseFragment() {
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0

    /**
     * Runs on the main looper, so tip dialogs and the busy-state reset always reach the UI thread.
     * Message codes: 2 carries a tip string, and 22 calls homeShowHide(0).
     */
    var handler: Handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(this, msg) }

    var heartDataChartBean: HeartDataEchartsBean? = null
    private var lineChartHeartDataBean: BreakLineChartDataBean? = null
    var respDataChartBean: RespDataEchartsBean? = null
    private var lineChartBreathDataBean: BreakLineChartDataBean? = null


    //获取心率图表数据
    private fun getHeartChartData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>()
        params[Content.userId] = userId
        params[Content.deviceId] = deviceId
        params[Content.date] = date
        MyOkHttp.get().postJsonD(
            BaseUrl.getEchartsHeart,
            params,
            object : MyGsonResponseHandler<HeartDataEchartsBean?>() {
                override fun onSuccess(statusCode: Int, response: HeartDataEchartsBean) {
                    // On success, the bean is stored and drawn, and then two tip requests go out
                    // with the same params. Each reply can open its own dialog.
                    ResponseHelp.handleResponse(response, onSuccessFirst = {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), R.string.network_error_hint)
                    }, onSuccessSecond = {
                        heartDataChartBean = response
                        showHeartChartData()

                        //获取两个今日静息正常基准心率/今日最大心率值
                        getTipsData(object :
                            HashMap<String, String>() {
                            init {
                                put(Content.userId, userId)
                                put(Content.deviceId, deviceId)
                                put(Content.date, date)
                            }
                        }, BaseUrl.getTodayTips_1)

                        getTipsData(object :
                            HashMap<String, String>() {
                            init {
                                put(Content.userId, userId)
                                put(Content.deviceId, deviceId)
                                put(Content.date, date)
                            }
                        }, BaseUrl.getTodayTips_2)


                    }, onSuccessThird = { _, _ ->
                        homeShowHide(0)
                    })
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }


    //获取呼吸图表数据
    @Suppress("SameParameterValue")
    private fun getBreathChartData(userId: String?, deviceId: String?, date: String?) {
        val params: MutableMap<String, String?> = HashMap()
        params[Content.userId] = userId
        params[Content.deviceId] = deviceId
        params[Content.date] = date
        MyOkHttp.get()
            .postJsonD(BaseUrl.getEchartsResp, params, object : MyGsonResponseHandler<RespDataEchartsBean?>() {
                override fun onSuccess(statusCode: Int, response: RespDataEchartsBean) {
                    ResponseHelp.handleResponse(response, onSuccessFirst = {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), R.string.network_error_hint)
                    }, onSuccessSecond = {
                        respDataChartBean = response
                        showBreathChartData()
                    }, onSuccessThird = { _, _ ->
                        homeShowHide(0)
                    })
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }


    // 显示心率图表数据
    private fun showHeartChartData() {
        // Without data, the no-data state shows only if a chart was built earlier.
        val beanOld = heartDataChartBean ?: run {
            //没有获取到心率图表数据,显示没有数据
            showHeartChartNullData()
            return
        }

        val yVals = arrayListOf<ArrayList<Entry>>()

        val xVals = mutableListOf<String>()

        val array: List<HeartDataEchartsBean.Resp5MinutesListBean> = ReportsListAddNullValueUtils.putHeartAndRespNullValue(beanOld.heart5MinutesList)

        var values = arrayListOf<Entry>()

        for (i in array.indices) {
            val value = array[i].heartVal2
            // A value of "-", empty or "0" is a gap. Each run of valid points between gaps becomes
            // its own series, so the line breaks there. For example, 60,"-",62,63 gives
            // [[0:60],[2:62,3:63]].
            if ("-" == value || StringUtils.isEmpty(value) || value == (0.toString())) {
                // 有为null值的，则重放
                if (values.size > 0) {
                    yVals.add(values)
                    values = arrayListOf()
                }
            } else {
                // X is the index in the padded list, so points stay aligned with xVals across
                // gaps.
                values.add(Entry(i.toFloat(), value.toFloat()))
                // A run still open at the end is added here. A run before a gap was already
                // flushed by the gap branch.
                if (i == array.size - 1) { // 最后一个时候，加进去
                    yVals.add(values)
                }
            }
            val xTime = Utils.HHmmFormatFromYYYYMMddHHmmSS(array[i].timePoint)
            xVals.add(xTime)
        }
        // 为null情况下: 添加一个列表进去
        if (yVals.size == 0) {
            yVals.add(values)
        }
        // Requires the fragment view to exist when the response arrives.
        lineChartHeartDataBean = BreakLineChartDataBean.Builder(view!!.findViewById<LineChart>(R.id.lcHeart))
            .tittle("")
            .setMaxYValue(115f)//如果按照一个最大数
            .xVals(xVals)
            .setyValsList(yVals)
            .isWeek(false)
            .build()

        lineChartHeartDataBean?.run {
            this.showData()
            this.showMarkerView(
                mActivity, ResourceCompat.getResources().getString(R.string.heart_data_mkv_title), "", "",
                ResourceCompat.getResources().getString(R.string.next_source_unit), ResourceCompat.getResources().getString(R.string.mkv_time_title)
            )
        } ?: run {
            //没有获取到心率图表数据,显示没有数据
            showHeartChartNullData()
        }
    }


    // 显示穿戴心率图表没有数据
    private fun showHeartChartNullData() {
        lineChartHeartDataBean?.showNoData()
    }


    // 显示呼吸图表数据
    private fun showBreathChartData() {
        val beanOld = respDataChartBean ?: run {
            //没有获取到呼吸图表数据,显示没有数据
            showBreathChartNullData()
            return
        }

        val yVals = arrayListOf<ArrayList<Entry>>()

        val xVals = mutableListOf<String>()

        val barEntries  = mutableListOf<BarEntry>()

        // The indices of this list are the x positions for both series and the bars.
        val array: List<RespDataEchartsBean.Resp5MinutesListBean> = ReportsListAddNullValueUtils.putBreathNullValue(beanOld.resp5MinutesList)

        var values = arrayListOf<Entry>()

        for (i in array.indices) {
            val value = array[i].respVal1
            // Same gap splitting as the heart chart, using respVal1.
            if ("-" == value || StringUtils.isEmpty(value) || value == (0.toString())) {
                // 有为null值的，则重放
                if (values.size > 0) {
                    yVals.add(values)
                    values = arrayListOf()
                }
            } else {
                values.add(Entry(i.toFloat(), value.toFloat()))
                if (i == array.size - 1) { // 最后一个时候，加进去
                    yVals.add(values)
                }
            }
            val xTime = Utils.HHmmFormatFromYYYYMMddHHmmSS(array[i].timePoint)
            xVals.add(xTime)

            //打鼾
            val value1 = array[i].snoreVal3
            if ("-" != value1 && !StringUtils.isEmpty(value1)) {
                // Snoring keeps "0" values. Only "-" or empty become -1, so every index gets a bar
                // entry.
                barEntries.add(BarEntry(i.toFloat(), value1.toFloat()))
            } else {
                barEntries.add(BarEntry(i.toFloat(), -1f))
            }
        }
        // 为null情况下: 添加一个列表进去
        if (yVals.size == 0) {
            yVals.add(values)
        }
        lineChartBreathDataBean = BreakLineChartDataBean.Builder(view!!.findViewById<LineChart>(R.id.lcBreath))
            .tittle("")
            .setMaxYValue(30f)//如果按照一个最大数
            .xVals(xVals)
            .setyValsList(yVals)
            .isWeek(false)
            .build()

        lineChartBreathDataBean?.run {
            this.showData()
            this.showMarkerView(
                mActivity, ResourceCompat.getResources().getString(R.string.breath_data_mkv_title), "", "",
                ResourceCompat.getResources().getString(R.string.next_source_unit), ResourceCompat.getResources().getString(R.string.mkv_time_title)
            )
        }

        // 渐变色
        val endColor1 = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_6ad810)
        val startColor1 = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_62ab18)
        val gradientColors = mutableListOf(GradientColor(startColor1, endColor1))

    }


    // 显示呼吸图表没有数据
    private fun showBreathChartNullData() {
        lineChartBreathDataBean?.showNoData()
    }


    /**
     * 处理时间：转化为 x小时x分 格式的HTML文字
     */
    private fun getTimeFormat(time: String): String {
        val hourOfSum = Utils.getHourOfSum(time)
        val minuteOfSum = Utils.getMinuteOfSum(time)
        // The checks compare against the exact string "00". Hours alone or minutes alone are shown
        // when the other part is zero.
        return if (hourOfSum == "00") {
            "<big>" + Utils.getMinuteOfSum(time) + "</big><small>\u5206\u949f</small></font>"
        } else if (minuteOfSum == "00") {
            "<big>" + Utils.getHourOfSum(time) + "</big><small>\u5c0f\u65f6</small>"

        } else {
            (("<big>" + Utils.getHourOfSum(time) + "</big><small>\u5c0f\u65f6</small>"
                    + "<big>" + Utils.getMinuteOfSum(time)) + "</big><small>\u5206</small></font>")
        }
    }


    /**
     * 处理时间：转化为 x小时x分 格式
     */
    private fun getTimeFormat2(time: String): String {
        // Same hour and minute rules as getTimeFormat, without HTML.
        return Utils.getHourOfSum(time).let {
            when {
                it == "00" -> {
                    Utils.getMinuteOfSum(time) + "\u5206\u949f"
                }
                Utils.getMinuteOfSum(time) == "00" -> {
                    Utils.getHourOfSum(time) + "\u5c0f\u65f6"

                }
                else -> {
                    (Utils.getHourOfSum(time) + "\u5c0f\u65f6" + Utils.getMinuteOfSum(time)) + "\u5206"
                }
            }
        }
    }


    /**
     * 获取精准提示
     */
    private fun getTipsData(hashMap: HashMap<String, String>, url: String) {
        MyOkHttp.get().getJson(url, hashMap, "", object : MyGsonResponseHandler<TipsDataBean?>() {
            override fun onSuccess(statusCode: Int, response: TipsDataBean?) {
                when {
                    // Only code "0" posts a tip. Other codes and failures are dropped.
                    response?.code == "0" -> {
                        val message = Message()
                        message.what = 2
                        message.obj = response!!.data.suggest
                        // Sent through the handler, which shows a dialog only for a non-empty
                        // string.
                        handler.sendMessage(message)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }


    /**
     * 点击日历按钮选择日期
     */
    fun showCalendarSelect() {
        val intent = Intent(mActivity, CalendarDaySelectorActivity::class.java)
        intent.putExtra("userId", userId)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("year", mYear)
        // mMonth is kept zero-based, and the selector is given a one-based month. The result comes
        // back with request code 10.
        intent.putExtra("month", mMonth + 1)
        intent.putExtra("day", mDay)
        intent.putExtra(Content.type, "type_select_time")
        startActivityForResult(intent, 10)
    }


    /**
     * 显示警告的弹框
     */
    private fun showHintDialog(hintContent: String) {
        val dialog = CommonAlertDialog(mActivity)
        dialog.setTitleHide()
        dialog.setLongContent(hintContent)
        dialog.setCancelHide()
        dialog.setOk("\u77e5\u9053\u4e86")
        dialog.show()
    }


    //点击一键总结，结束监测
    private fun endSleepAndGenerateReport(date: String) {
        val params: MutableMap<String, String> = HashMap()
        // offBedTime is the moment the summary is requested, formatted to the second.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

        params["userId"] = userId.toString()
        params["deviceId"] = deviceId.toString()
        params["reportDate"] = date


        val summaryTime = format.format(Date())
        params["offBedTime"] = summaryTime


        MyOkHttp.get().get(BaseUrl.calculateReport, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    Log.e("======", "onSuccess: $response")
                    // A missing "code" or "msg" throws JSONException, which the outer catch
                    // handles.
                    val code = response["code"] as Int
                    val msg = response["msg"] as String
                    when (code) {
                        0 -> {
                            try {
                                // A reply with code 0 but no report or summaryDate falls into the
                                // inner catch.
                                val reportJsonObject = response.getJSONObject("report")
                                val summaryDate = reportJsonObject.getString("summaryDate")
                                //跳转
                                val intent = Intent(mActivity, ReportNoteTodayActivity::class.java)
                                intent.putExtra("type", "1")
                                intent.putExtra("date", summaryDate)
                                startActivity(intent)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                val dialog = CommonAlertDialog(mActivity)
                                dialog.setTitle(R.string.hint_title)
                                dialog.setContent(e.message)
                                dialog.setCancelHide()
                                dialog.show()
                                val message = Message()
                                message.what = 22
                                // Message 22 is posted on every path that does not open the
                                // report. Opening the report posts nothing.
                                handler.sendMessage(message)
                            }
                        }
                        else -> {
                            val dialog = CommonAlertDialog(mActivity)
                            dialog.setTitle(R.string.hint_title)
                            dialog.setContent(msg)
                            dialog.setCancelHide()
                            dialog.show()
                            val message = Message()
                            message.what = 22
                            handler.sendMessage(message)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val message = Message()
                    message.what = 22
                    handler.sendMessage(message)
                }
            }


            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(mActivity, error_msg)
                val message = Message()
                message.what = 22
                handler.sendMessage(message)
            }

            override fun onGoLogin(i: Int, msg: String) {
                // Login redirects stop loading directly instead of posting 22.
                mActivity.stopLoading()
            }

            override fun netError() {
                ToastUtils.showShort(mActivity, R.string.network_error_hint)
                val message = Message()
                message.what = 22
                handler.sendMessage(message)
            }
        })
    }

    companion object {

        /**
         * Takes the fragment explicitly. Returning false lets Handler.handleMessage run after it.
         */
        private fun handleMessage(thisFragment: EduDayReportsDetailsFragment, msg: Message): Boolean {
            when (msg.what) {
                2 -> {
                    val hintString = msg.obj as String
                    if (!StringUtils.isEmpty(hintString)) {
                        thisFragment.showHintDialog(hintString)
                    }
                }
                22 -> thisFragment.homeShowHide(0)
            }
            return false
        }
    }

}
