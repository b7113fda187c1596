/*
 * Loads a multi-day report for one user and date with a JSON POST, shows its plain fields and
 * charts, and lets the user share it. initView registers the charts the subclass returns and then
 * styles them. loadData, the refresh listener and tryRequestData all go through requestData. Its
 * answer goes to responseSuccess, which empties every registered chart and data list before the
 * subclass refills and draws them, or to responseFailed, which draws an empty chart. Chart
 * registrations and viewScoped values live only as long as one view, while lists registered with
 * registerChartData outlast it and are only emptied.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.mikephil.charting.charts.Chart
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.edu.student.reports.bean.ManyDaysReportData
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ShareHelper
import com.welrevel.znzi.utils.ktx.clearValuesIfDataNotNull
import com.welrevel.znzi.view.UILoaderLayout
import kotlin.properties.ReadOnlyProperty

abstract class BaseManyDaysReportFragment : BaseFragment() {

    /**
     * 由 [registerChartView] 注册的 [Chart]，来源于 [getChartView]
     */
    private var chartViewCache: MutableList<Chart<*>>? = null

    /**
     * 每个页面可选调用 [MutableList.registerChartData] 方法注册一个已知的数据
     */
    private var chartDataCache: MutableList<MutableList<*>>? = null
    /**
     * Sent as the "version" request field; subclasses change it by overriding getVersion, not this
     * value.
     */
    private val version = "1"
    protected open fun getVersion(): String {
        return version
    }

    companion object {
        /**
         * Read once when the companion object is first used, so a fragment still open after
         * midnight keeps sending the earlier day whenever the subclass gives a blank date.
         */
        private val DEFAULT_REPORT_DATE = Utils.getNowDate("yyyyMMdd")
    }

    /**
     * Last good payload, null before the first success and after a failed answer; the share button
     * reads it.
     */
    private var manyDaysReportData: ManyDaysReportData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun initView() {
        // Charts must be registered before initialChart so that later clears reach every chart the
        // subclass styles.
        registerChartView(getChartView())
        initialChart()
    }

    override fun loadData() {
        requestData()
    }

    private fun requestData() {
        // The loading state is shown first, so a blank user id still ends in the empty state, and
        // no request is sent.
        CommonUtil.loading(getUILoader())
        if (getUserId().isBlank()) {
            CommonUtil.dataEmpty(getUILoader())
            return
        }

        val map = hashMapOf(
            Content.userId to getUserId(),
            Content.date to getReportDate().ifBlank { DEFAULT_REPORT_DATE },
            Content.type to getPageType(),
            "version" to getVersion()
        )
        MyOkHttp.get()
            .postStandardJson(
                BaseUrl.getMultiDaily,
                map, object :
                    MyGsonResponseHandler<BaseResponse<ManyDaysReportData>>() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: BaseResponse<ManyDaysReportData>?
                    ) {
                        // A page left before the answer came has no view; it loads again when
                        // its view is made again.
                        view ?: return
                        CommonUtil.success(getUILoader())
                        // Success state is set before parsing, so a business failure or a null
                        // payload still shows the content layout, with an empty chart; only the
                        // failure branch also toasts the server message.
                        response.parse(success = {
                            it?.let { data ->
                                responseSuccess(data)
                            } ?: responseFailed()
                        }, failed = { _, msg ->
                            responseFailed()
                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        })
                    }

                    // A network failure does not call responseFailed, so the data and charts from
                    // an earlier answer stay on screen behind the error state.
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        view ?: return
                        CommonUtil.netError(getUILoader())
                        error_msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                }
            )
    }

    /**
     * The order matters: clearing before generateChartData stops points from the previous answer
     * piling up in the registered lists, and drawChart runs only after they are refilled.
     */
    internal fun responseSuccess(manyDaysReportData: ManyDaysReportData) {
        this.manyDaysReportData = manyDaysReportData
        showNormalData(manyDaysReportData)
        // 数据更新时 需要清除图表数据
        clearAllChartData()
        generateChartData(manyDaysReportData)
        drawChart()
    }

    private fun clearAllChartData() {
        clearChartViewValues()
        clearChartDataCache()
    }

    /**
     * Dropping the stored data also makes the share button fall back to the "no report" toast.
     */
    internal fun responseFailed() {
        manyDaysReportData = null
        showNormalData(null)
        drawEmptyChart()
    }

    /**
     * Public entry for callers outside the fragment; it runs the same path as the refresh
     * listener.
     */
    fun tryRequestData() {
        requestData()
    }

    override fun setListener() {
        // 重新加载数据
        getUILoader()?.setRefreshListener {
            requestData()
        }
        // 分享
        view?.findViewById<View>(R.id.multi_day_report_right)?.setOnClickListener {
            manyDaysReportData?.let {
                if (it.shareURLWhole?.isNotBlank() == true) {
                    ShareHelper.shareReport(
                        mActivity, it.shareTitle, it.shareContent,
                        it.shareCoverUrl, it.shareURLWhole
                    )
                } else {
                    val string = ResourceCompat.getResources().getString(R.string.null_report)
                    ToastUtils.showShort(ResourceCompat.getAppContext(), string)
                }
            } ?: kotlin.run {
            val string = ResourceCompat.getResources().getString(R.string.null_report)
            ToastUtils.showShort(ResourceCompat.getAppContext(), string)
        }
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /********************************************* 子类需要实现 *************************************************/

    protected abstract fun getLayoutResId(): Int

    /**
     * 获取请求多日报告的类型
     */
    protected abstract fun getPageType(): String

    /**
     * 获取页面的 UILoaderLayout
     */
    protected abstract fun getUILoader(): UILoaderLayout?

    /**
     * 获取用户 id
     */
    protected abstract fun getUserId(): String

    /**
     * 获取报告日期，为空时使用当天日期
     */
    protected abstract fun getReportDate(): String

    /**
     * 初始化图表的基本样式
     */
    protected abstract fun initialChart()

    /**
     * 获取图表实例，用于统一管理和清理图表数据
     */
    protected abstract fun getChartView(): Array<Chart<*>?>

    /**
     * 界面显示一般数据
     */
    protected abstract fun showNormalData(manyDaysReportData: ManyDaysReportData?)

    /**
     * 生成图表所需的数据
     */
    protected abstract fun generateChartData(manyDaysReportData: ManyDaysReportData)

    /**
     * 绘制图表
     */
    protected abstract fun drawChart()

    /**
     * 绘制空图表视图，一般在获取数据失败时调用
     */
    protected abstract fun drawEmptyChart()

    /********************************************* 子类需要实现 *************************************************/


    private fun registerChartView(chartViews: Array<Chart<*>?>) {
        // The list object is reused and emptied, so registering again for a new view replaces the
        // old charts instead of adding to them. Null entries from getChartView are skipped.
        if (chartViewCache == null) {
            chartViewCache = mutableListOf()
        } else
            chartViewCache?.clear()
        chartViewCache?.let { list ->
            for (chart in chartViews) chart?.also {
                list.add(it)
            }
        }
    }

    private fun clearChartViewValues() {
        // Does nothing after onDestroyView until initView registers charts again, because the
        // cache is then null.
        chartViewCache?.forEach { it.clearValuesIfDataNotNull() }
    }

    /**
     * Member extension, so it is only usable inside subclasses; it returns its receiver, so a list
     * can be registered where it is created. A list registered twice is held twice, and that only
     * means it is emptied twice.
     */
    fun <T : Any> MutableList<T>.registerChartData(): MutableList<T> {
        if (chartDataCache == null)
            chartDataCache = mutableListOf()
        chartDataCache?.add(this)
        return this
    }

    private fun clearChartDataCache() {
        // Only the contents are removed; the lists stay registered for the next answer.
        chartDataCache?.forEach { it.clear() }
    }

    /**
     * Values made by [viewScoped] for the current view, by property name.
     */
    private val viewScopedCache = mutableMapOf<String, Any?>()

    /**
     * Like lazy, but for the current view only: built on first read and dropped in onDestroyView,
     * so a chart builder never stays bound to the charts of a destroyed view. Main thread only.
     */
    protected fun <T> viewScoped(init: () -> T) = ReadOnlyProperty<Any?, T> { _, property ->
        @Suppress("UNCHECKED_CAST")
        viewScopedCache.getOrPut(property.name, init) as T
    }

    /**
     * The chart cache and the [viewScoped] values are dropped with the view; initView registers
     * the charts again for the next view. The data lists are only emptied: they are registered
     * once, when the fragment is made, so they stay registered for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown.
        clearOrNull()
    }

    private fun clearOrNull() {
        chartViewCache?.clear()
        // Set to null, not just emptied, so that clearChartViewValues skips any chart from the
        // destroyed view.
        chartViewCache = null
        clearChartDataCache()
        // The next read of a viewScoped property after this builds a fresh value against the new
        // view.
        viewScopedCache.clear()
    }
}
