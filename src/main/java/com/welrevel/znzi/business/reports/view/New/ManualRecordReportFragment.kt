/*
 * Shows a sleep report built from manual records, split into a bar chart, a basic-info section,
 * and before-bed and out-of-bed status lists. The host calls showData with a user id, report date
 * and ManualRecordReport; it draws the basic info and chart at once from that report. When a date
 * is given, it then posts a request, keeps only the selected status items from the reply, and
 * fills two horizontal lists or shows empty-state hints. initView must run first, because every
 * rendering path looks views up through requireView. The lists and their adapters share the same
 * backing lists, which are refilled in place on each reply.
 */
package com.welrevel.znzi.business.reports.view.New

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity
import com.welrevel.znzi.business.Home.bean.ManualRecordReport
import com.welrevel.znzi.business.Home.bean.SolrDailyReportUser
import com.welrevel.znzi.business.remark.adapter.AfterSleepStatusAdapter
import com.welrevel.znzi.business.remark.adapter.BeforeSleepStatusAdapter
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.business.remark.bean.UserStatusBean
import com.welrevel.znzi.business.reports.New.utils.Sleep
import com.welrevel.znzi.business.reports.New.utils.startExplanationPage
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.collections.emptyList

class ManualRecordReportFragment : BaseFragment() {

    /**
     * Set true at the end of initView and back to false in onDestroyView. showData only logs it
     * and does not check it before drawing.
     */
    private var isInitial = false

    /**
     * Holds the before-bed items whose selected flag is "1" from the latest successful reply. It
     * stays null when the reply has no image list.
     */
    private var userMonitorImgBefore: List<MonitorImgBean>? = null

    /**
     * Holds the out-of-bed items filtered the same way as the before-bed list and read by
     * showSleepStatus.
     */
    private var userMonitorImgAfter: List<MonitorImgBean>? = null

    private var userMonitorImgHealth: List<MonitorImgBean>? = null

    /**
     * Backing list given to the before-bed adapter. Because the adapter keeps this same instance,
     * showSleepStatus refills it in place and then notifies the adapter. The lazy delegate uses no
     * locking.
     */
    private val beforeSleepStatus: MutableList<MonitorImgBean> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }

    private val afterSleepStatus: MutableList<MonitorImgBean> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }

    /**
     * Built on first access in initList. It takes the host activity as its context and the shared
     * beforeSleepStatus list.
     */
    private val beforeSleepStatusAdapter: BeforeSleepStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BeforeSleepStatusAdapter(mActivity as Context, beforeSleepStatus, "1")
    }

    /**
     * Counterpart of beforeSleepStatusAdapter, backed by afterSleepStatus.
     */
    private val afterSleepStatusAdapter: AfterSleepStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AfterSleepStatusAdapter(mActivity as Context, afterSleepStatus, "1")
    }

    /**
     * Data from the latest reply, stored even when the reply code is not 0. showSleepStatus reads
     * the before-bed message from it.
     */
    private var userStatusDataBean: UserStatusBean.DataBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, so the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_manual_record_report, container, false)
    }

    override fun setListener() {

    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Sets up the chart and both lists before raising isInitial. This way, anything that checks
     * the flag sees fully configured views.
     */
    override fun initView() {
        CommonUtil.showUnderline(requireView().findViewById<TextView>(R.id.tvSleepExplanation))
        initChart()
        initList()
        isInitial = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInitial = false
    }

    /**
     * Applies the shared bar-chart setup, selected by Content.homeSleepChat, to the in-bed chart.
     */
    private fun initChart() {
        ChartCommonUtils.initBarChart(
            requireView().findViewById<BarChart>(R.id.onBedBarChart),
            Content.homeSleepChat
        )
    }

    private fun initList() {
        // Local helper shared by both lists. It turns off nested scrolling so the list does not
        // scroll on its own inside its parent, and it installs a LinearLayoutManager with the
        // given orientation.
        fun RecyclerView.initListCommonSet(orientation: Int) {
            isNestedScrollingEnabled = false
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = orientation
            setLayoutManager(layoutManager)
        }

        // The safe call skips setup if the layout lacks this view.
        requireView().findViewById<RecyclerView>(R.id.rvBeforeSleepStatus)?.apply {
            initListCommonSet(RecyclerView.HORIZONTAL)
            adapter = beforeSleepStatusAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rvAfterStatus)?.apply {
            initListCommonSet(RecyclerView.HORIZONTAL)
            adapter = afterSleepStatusAdapter
        }
    }

    /**
     * Sends userId, date and isIndex "1" as a JSON body. The reply is parsed into UserStatusBean
     * on the callback.
     */
    private fun requestManualRecordStatusData(userId: String, date: String?) {
        val requestMap = hashMapOf<String, String?>(
            Content.userId to userId,
            Content.date to date,
            Content.isIndex to "1"
        )
        MyOkHttp.get().postJsonD(BaseUrl.getUserMonitorByManual, requestMap,
            object : MyGsonResponseHandler<UserStatusBean>() {
                override fun onSuccess(statusCode: Int, response: UserStatusBean?) {
                    // A null reply is dropped with no message and no UI change.
                    response?.let {
                        val data = it.data
                        userStatusDataBean = data
                        // Only code 0 with non-null data counts as success. Each list keeps the
                        // items whose selected equals "1", so items flagged "1", "0", "1" leave
                        // two entries.
                        if (it.code == 0 && data != null) {
                            val userMonitorBefore = data.userMonitorBefore
                            userMonitorImgBefore =
                                userMonitorBefore?.monitorImgList?.filter { item ->
                                    "1" == item.selected
                                }

                            val userMonitorAfter = data.userMonitorAfter
                            userMonitorImgAfter =
                                userMonitorAfter?.monitorImgList?.filter { item ->
                                    "1" == item.selected
                                }

                            // view is null once the view is destroyed. The check stops
                            // showSleepStatus from calling requireView after a late reply, which
                            // would throw.
                            view?.let { showSleepStatus(userId) }
                        } else {
                            // On a non-zero code or missing data, the server message is shown as a
                            // toast using the application context. The lists are not touched.
                            it.msg?.let { msg ->
                                ToastUtils.showShort(
                                    ResourceCompat.getAppContext(),
                                    msg
                                )
                            }
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    // A transport failure only shows the error text. The status section keeps
                    // whatever it showed before.
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            })
    }

    private fun showSleepStatus(userId: String) {

        // Replaces the list contents in place. When data is null, the list ends up empty.
        fun <T> MutableList<T>.setList(data: Collection<T>?) {
            clear()
            data?.let {
                addAll(it)
            }
        }

        // 监测前
        requireView().findViewById<TextView>(R.id.tvRemarks)?.apply {
            // Shows the before-bed message, or the given fallback text when the message is absent.
            CommonUtil.setTextOrNull(
                this,
                userStatusDataBean?.userMonitorBefore?.message,
                "无"
            )
        }
        // With no selected items, the list is hidden and the backing list is left as it was. The
        // hint names the signed-in user if userId is theirs; otherwise the text is chosen by
        // FollowHomeDetailsActivity.sex.
        if (!userMonitorImgBefore.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvBeforeSleepStatus)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEmptyStatusHintBefore)?.visibility =
                View.GONE
            beforeSleepStatus.setList(userMonitorImgBefore)
            beforeSleepStatusAdapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvBeforeSleepStatus)?.visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tvEmptyStatusHintBefore)?.apply {
                visibility = View.VISIBLE
                text = if (GlobalApp.getInstance().isLoginUser(userId)) {
                    ResourceCompat.getResources().getString(R.string.your_none_record_before_status_title_hint)
                } else {
                    FollowHomeDetailsActivity.sex.toBeforeHintByGender()
                }
            }
        }

        // 离床状态
        if (!userMonitorImgAfter.isNullOrEmpty()) {
            // Mirrors the before-bed branch for out-of-bed items, using the after-status hint
            // strings.
            requireView().findViewById<RecyclerView>(R.id.rvAfterStatus)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEmptyStatusHintAfter)?.visibility =
                View.GONE
            afterSleepStatus.setList(userMonitorImgAfter)
            afterSleepStatusAdapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvAfterStatus)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvEmptyStatusHintAfter)?.apply {
                visibility = View.VISIBLE
                text = if (GlobalApp.getInstance().isLoginUser(userId)) {
                    ResourceCompat.getResources().getString(R.string.your_none_record_after_status_title_hint)
                } else {
                    FollowHomeDetailsActivity.sex.toAfterHintByGender()
                }
            }
        }

    }

    /**
     * Fills the basic-info section and then the in-bed chart from the report passed to showData. A
     * null report leaves every field on its placeholder and draws an empty chart.
     */
    private fun showSleepData(userId: String, data: ManualRecordReport?) {

        // 按小时、分钟拼出带样式的时长文本
        fun getTimeFormat(time: String): String {
            // Splits the value into hour and minute parts through Utils. If the hour part is "00",
            // only minutes with the minute unit are shown. If the minute part is "00", only hours
            // are shown. Otherwise both appear, with a shorter minute unit.
            val hourOfSum = Utils.getHourOfSum(time)
            val minuteOfSum = Utils.getMinuteOfSum(time)
            return if (hourOfSum == "00") {
                "<font color='#666666'><big>" + Utils.getMinuteOfSum(time) + "</big><small>分钟</small></font>"
            } else if (minuteOfSum == "00") {
                "<font color='#666666'><big>" + Utils.getHourOfSum(time) + "</big><small>小时</small></font>"
            } else {
                "<font color='#666666'><big>" + Utils.getHourOfSum(time) + "</big><small>小时</small><big>" +
                        Utils.getMinuteOfSum(time) + "</big><small>分</small></font>"
            }
        }

        // Does nothing when the view is missing. For a non-blank value it runs block first, then
        // renders getTimeFormat as HTML; a blank or null value shows the null_text placeholder.
        fun TextView?.showHtmlDateOrNull(time: String?, block: ((String) -> Unit)? = null) {
            if (this == null) {
                return
            }
            if (!time.isNullOrBlank()) {
                block?.invoke(time)
                text = HtmlCompat.fromHtml(getTimeFormat(time), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                setText(R.string.null_text)
            }
        }

        // Same null and blank handling as showHtmlDateOrNull, but shows the time through
        // Utils.HHmmFormatFromYYYYMMddHHmmSS as plain text.
        fun TextView?.showTimeOrNull(time: String?) {
            if (this == null) {
                return
            }
            if (!time.isNullOrBlank()) {
                text = Utils.HHmmFormatFromYYYYMMddHHmmSS(time)
            } else {
                setText(R.string.null_text)
            }
        }

        // Every field is read with safe calls, so a null solrDailyReportUser sends nulls to the
        // helpers, which show placeholders and hide the labels.
        fun showBasicInfo(solrDailyReportUser: SolrDailyReportUser?) {
            // 睡眠时间
            val sleepTimeOper = solrDailyReportUser?.sleepTimeOper
            // 睡眠时间状态
            val sleepTimeOperStatus = solrDailyReportUser?.sleepTimeOperStatus
            // 睡眠时间描述
            val sleepTimeOperDesc = solrDailyReportUser?.sleepTimeOperDesc
            // 入床时间
            val inBedTime = solrDailyReportUser?.inBedTime
            // 上床时间
            val onBedTime = solrDailyReportUser?.onBedTime
            // 开始入睡时间
            val inSleepTimePoint = solrDailyReportUser?.inSleepTimePoint
            // 开始入睡时间状态
            val inSleepTimePointStatus = solrDailyReportUser?.inSleepTimePointStatus
            // 开始入睡时间描述
            val inSleepTimePointDesc = solrDailyReportUser?.inSleepTimePointDesc
            // 起床状态时间
            val wakeUpTimePoint = solrDailyReportUser?.wakeUpTimePoint
            // 离床时间
            val offBedTime = solrDailyReportUser?.offBedTime
            // 报告提示语
            val reportTips = solrDailyReportUser?.reportTips

            // 睡眠时间
            requireView().findViewById<TextView>(R.id.tvSleepTimeOper).showHtmlDateOrNull(sleepTimeOper) {}

            // Set again on every showData call, replacing the earlier listener. It opens the Sleep
            // explanation page for this userId.
            requireView().findViewById<TextView>(R.id.tvSleepExplanation)
                ?.setOnClickListener {
                    mActivity?.startExplanationPage(userId, Sleep)
                }

            // 状态label
            if (!sleepTimeOperStatus.isNullOrBlank() && !sleepTimeOperDesc.isNullOrBlank()) {
                // Shown only when both status and description are non-blank. Status "0" gets the
                // basic label background and any other value the serious one; for example, status
                // "2" with a description gets serious_04.
                requireView().findViewById<TextView>(R.id.tvStatusLabel)?.apply {
                    visibility = View.VISIBLE
                    text = sleepTimeOperDesc
                    background = if (sleepTimeOperStatus == "0") {
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.bg_report_abnormal_status_label_basic_01
                        )
                    } else {
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.bg_report_abnormal_status_label_serious_04
                        )
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvStatusLabel)?.visibility = View.GONE
            }

            // 入床时间
            requireView().findViewById<TextView>(R.id.inBedTimeTv).showHtmlDateOrNull(inBedTime)

            // 上床时间
            requireView().findViewById<TextView>(R.id.onBedTimeTv).showTimeOrNull(onBedTime)

            // 开始入睡时间、状态
            requireView().findViewById<TextView>(R.id.tvSleepTime).showTimeOrNull(inSleepTimePoint)
            // Same rule as the sleep-time label, except status "0" uses the good-status background
            // instead.
            if (!inSleepTimePointStatus.isNullOrBlank() && !inSleepTimePointDesc.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.tvInSleepTimeStatus)?.apply {
                    visibility = View.VISIBLE
                    text = inSleepTimePointDesc
                    background = if (inSleepTimePointStatus == "0") {
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.bg_report_status_good_label
                        )
                    } else {
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.bg_report_abnormal_status_label_serious_04
                        )
                    }
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvInSleepTimeStatus)?.visibility = View.GONE
            }

            // 醒来时间
            requireView().findViewById<TextView>(R.id.awakeTimeTv).showTimeOrNull(wakeUpTimePoint)

            // 离床时间
            requireView().findViewById<TextView>(R.id.getUpTimeTv).showTimeOrNull(offBedTime)


            // The title area and the tips text are shown or hidden together, so the title never
            // appears without text.
            if (!reportTips.isNullOrBlank()) {
                requireView().findViewById<RelativeLayout>(R.id.rlHealthTipsTitleArea)
                    ?.visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tvHealthTips)?.apply {
                    visibility = View.VISIBLE
                    text = reportTips
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlHealthTipsTitleArea)
                    ?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvHealthTips)?.apply {
                    visibility = View.GONE
                }
            }
        }

        // Basic info is drawn before the chart. Both take their parts from the same report, and
        // either part may be null.
        showBasicInfo(data?.solrDailyReportUser)
        showChartData(data?.leaveStatusList)
    }

    /**
     * Chooses the before-bed empty hint by the gender code: "0" uses the her string, "1" the his
     * string, and anything else the neutral ta string.
     */
    private fun String.toBeforeHintByGender(): String {
        return when (this) {
            "0" -> {
                ResourceCompat.getResources().getString(R.string.her_none_record_before_status_title_hint)
            }

            "1" -> {
                ResourceCompat.getResources().getString(R.string.his_none_record_before_status_title_hint)
            }

            else -> {
                ResourceCompat.getResources().getString(R.string.ta_none_record_before_status_title_hint)
            }
        }
    }

    /**
     * Same gender mapping as toBeforeHintByGender, applied to the out-of-bed hint strings.
     */
    private fun String.toAfterHintByGender(): String {
        return when (this) {
            "0" -> {
                ResourceCompat.getResources().getString(R.string.her_none_record_after_status_title_hint)
            }

            "1" -> {
                ResourceCompat.getResources().getString(R.string.his_none_record_after_status_title_hint)
            }

            else -> {
                ResourceCompat.getResources().getString(R.string.ta_none_record_after_status_title_hint)
            }
        }
    }

    /**
     * Builds the two bar series and the x labels, indexed by list position. A null list gives
     * empty series and an empty chart.
     */
    private fun showChartData(list: List<SleepDataEchartsBean.Summary5MinutesListBean>? = null) {
        val yVal1 = ArrayList<BarEntry>()
        val yVal2 = ArrayList<BarEntry>()
        val xVal = ArrayList<String>()

        // 初始化xy的值
        val sleepList = list ?: emptyList()
        for (i in sleepList.indices) {
            val getJson = sleepList[i]
            // leaveState "-" adds a 0 bar and "0" adds a 1.99 bar to yVal1; any other value adds a
            // 2 bar to yVal2. For example, states "0", "1", "-" give yVal1 (0, 1.99) and (2, 0),
            // and yVal2 (1, 2).
            if ("-" == getJson.leaveState) {
                yVal1.add(BarEntry(i.toFloat(), 0f))
            } else if (getJson.leaveState == "0") {
                yVal1.add(BarEntry(i.toFloat(), 1.99f))
            } else {
                yVal2.add(BarEntry(i.toFloat(), 2f))
            }
            // Appends "00" to timePoint before passing it to the HH:mm formatter used elsewhere
            // for full timestamps.
            val formatTime = Utils.HHmmFormatFromYYYYMMddHHmmSS("${getJson.timePoint}00")
            xVal.add(formatTime)
        }
        // Builds the chart from the title, both series and the labels. showData must run before
        // showMarkerView so the marker attaches to a chart that already has data.
        val chartData =
            BodyBarChartDataBean.Builder(requireView().findViewById<BarChart>(R.id.onBedBarChart))
                .tittle(ResourceCompat.getResources().getString(R.string.sleep_in_bed_time_chart_title))
                .yVals1(yVal1)
                .yVals2(yVal2)
                .xVals(xVal)
                .build()
        // 使用加载好的数据展示图表
        chartData.showData()
        // 设置MarkerView参数，四个String分别为 标题，单位，后缀（时间和单位中间需要加上的字符串），类型，点击后是否需要显示标签
        chartData.showMarkerView(
            mActivity as Context, ResourceCompat.getResources().getString(R.string.sleep_in_bed_data_mkv_title),
            "",
            "",
            Content.homeOnBedChat, true
        )
    }

    /**
     * Public entry point, and it must be called after initView, since every path uses requireView.
     * A blank userId stops before anything is drawn. A blank reportDate skips the status request,
     * so the status lists keep their earlier contents.
     */
    fun showData(userId: String?, reportDate: String?, data: ManualRecordReport?) {
        LogUtil.d(msg = "【手动记录】isInitial $isInitial")
        if (userId.isNullOrBlank()) {
            return
        }
        // Draws the data the caller already holds first, so it shows without waiting for the
        // network request.
        showSleepData(userId, data)
        if (!reportDate.isNullOrBlank()) {
            LogUtil.d(msg = "【手动记录】requestManualRecordStatusData, userId $userId, reportDate $reportDate")
            requestManualRecordStatusData(userId, reportDate)
        }
    }

}
