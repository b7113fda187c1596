/*
 * Shows a teacher's daily report page for one selected day: summary counts and averages at the top
 * and a list of per-student reports below. The day is held by ChangeDateHelp, whose change
 * callback toggles the refresh icon and calls requestData. The previous and next arrows, the date
 * dialog, the refresh icon and the loader's retry all end in requestData, which posts userId and
 * the date. Its callbacks then route into responseSuccess or responseFailed, which fill both the
 * summary views and the adapter. Most members reach their widgets through requireView, so they
 * must only run while the fragment's view exists.
 */
package com.welrevel.znzi.business.edu.teacher.reports.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.edu.teacher.reports.adapter.StudentDayReportListAdapter
import com.welrevel.znzi.business.edu.teacher.reports.bean.StudentDayReportItemData
import com.welrevel.znzi.business.edu.teacher.reports.bean.TeacherDayReportsData
import com.welrevel.znzi.business.edu.util.formatMinuteData
import com.welrevel.znzi.business.edu.util.formatNormalData
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.BirthdaySelectDialog

import kotlin.LazyThreadSafetyMode

/**
 * @description: 首页 - 日报告 - 老师端
 * @file: DayReportsIndexFragment
 */
class DayReportsIndexFragment : BaseFragment() {

    /**
     * Both constants are resolved once through the application context when the companion is first
     * used, and every instance shares them.
     */
    companion object {
        @JvmStatic
        private val TEXT_COLOR = ContextCompat.getColor(ResourceCompat.getAppContext(),R.color.COLOR_333333)

        @JvmStatic
        private val BIG_TEXT_SIZE = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size14)

        /**
         * 工厂构造
         */
        @JvmStatic
        fun newInstance(userId: String?): DayReportsIndexFragment {
            // userId travels in the arguments bundle rather than a constructor, so it is still
            // there when the fragment is recreated; a null id is read back as an empty string by
            // the userId delegate.
            val fragment = DayReportsIndexFragment()
            val bundle = Bundle()
            bundle.putString(Content.userId, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 关联的老师
     */
    private val userId by lazy {
        (arguments?.getString(Content.userId) ?: "")
    }

    /**
     * 年级日报告汇总数据
     */
    private var teacherDayReportsData: TeacherDayReportsData? = null

    /**
     * 学生日报告数据
     */
    private val studentDayReportData = lazy { arrayListOf<StudentDayReportItemData>() }

    /**
     * 学生日报告管理
     */
    private val studentDayReportListAdapter = lazy {
        // The click handler indexes studentDayReportData.value, the list handed to the adapter
        // here; getOrNull yields null for a position outside that list, and the click is then
        // ignored.
        StudentDayReportListAdapter(studentDayReportData.value).apply {
            // 点击监听
            setOnItemClickListener { _, _, position ->
                val itemData = studentDayReportData.value.getOrNull(position) ?: return@setOnItemClickListener
                // 无报告时不可操作
                if (itemData.reportId.isNullOrBlank()) {
                    // A row with a null or blank reportId only shows a toast and opens nothing.
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "无报告")
                    return@setOnItemClickListener
                }
                // 跳转
                val userId = itemData.userId
                val tittle = "${itemData.name}的日报告"
                val gender = itemData.gender
                val bundle = Bundle()
                val intent = Intent(mActivity, EduDayReportSingleActivity::class.java)
                bundle.putString(Content.userId, userId)
                bundle.putString("gender", gender)
                bundle.putString(Content.tittle, tittle)
                // The shown date in yyyyMMdd form is passed along, so the single-student page
                // opens on the same day the teacher is viewing.
                bundle.putString("selectTime", changeDateHelp.observableDate) //传递当前页面日期
                intent.putExtra(Content.bundle, bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * 空数据视图
     */
    private val emptyView = lazy {
        // The empty view is inflated with the RecyclerView as its root and context, so first
        // access must happen after the view exists; initRecyclerView is where that happens.
        return@lazy CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvStudentReports)?.context,
            requireView().findViewById<ViewGroup>(R.id.rvStudentReports),
            R.layout.layout_empt_view)?.apply {
            findViewById<ImageView?>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(),R.drawable.icon_no_device_new))
            }
            findViewById<TextView?>(R.id.empty_tip_tv)?.let {
                val text = ResourceCompat.getResources().getString(R.string.current_no_data)
                it.text = text
            }
        }
    }

    /**
     * 可选的最新日期（前一天）
     */
    val nowDate: String = Utils.getPreDay(Utils.getNowDate("yyyyMMdd"), "yyyyMMdd")

    /**
     * 日期切换工具类
     */
    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        // The helper starts on nowDate (the day before today) and is given nowDate again as its
        // upper limit. On each date change the callback shows the refresh icon only when the new
        // date equals nowDate and reloads that date. The second callback swaps the next-arrow
        // image according to the flag it receives.
        ChangeDateHelp(
            nowDate,
            ChangeInterval.INTERVAL_DAY,
            { _, newDate ->
                // 启用或禁用刷新
                enableRefresh(newDate == nowDate)
                //重新获取数据
                requestData(newDate)
            },
            nowDate,
            { enable ->
                requireView().findViewById<ImageView>(R.id.btnNext)
                    .setImageResource(if (enable)
                        R.mipmap.icon_large_blue_arrow_right_unnormal
                    else
                        R.mipmap.icon_large_blue_arrow_right)
            }
        )
    }

    /**
     * 日期选择弹窗
     */
    private val dateSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        // The dialog is built once, from the date shown when it is first opened; later openings
        // resync it through updateDate in showDateSelectDialog.
        val observableDate = changeDateHelp.observableDate
        BirthdaySelectDialog(mActivity,
            Utils.toInt(Utils.getYearForDate(observableDate, "yyyyMMdd")),
            Utils.toInt(Utils.getMonthForDate(observableDate, "yyyyMMdd")),
            Utils.toInt(Utils.getDayForDate(observableDate, "yyyyMMdd"))).apply {
            // 限制最大日期
            setEndDate(nowDate)
            // 监听回调
            setOnBirthdayConfirmListener { y, m, d ->
                val selectDate = Utils.processDialogCallbackDate(y) +
                        Utils.processDialogCallbackDate(m) + Utils.processDialogCallbackDate(d)
                // The picked parts are joined through processDialogCallbackDate into one yyyyMMdd
                // string. It is written to the helper only when it differs from the current date,
                // so confirming the day already shown leaves the helper untouched.
                if (CommonUtil.notEquals(selectDate, changeDateHelp.observableDate)) {
                    changeDateHelp.observableDate = selectDate
                }
            }
        }
    }

    /**
     * 启用或禁用刷新
     * @param enable 启用还是禁用
     */
    private fun enableRefresh(enable: Boolean) {
        // The icon is GONE rather than INVISIBLE, so on any earlier day it also gives up its
        // layout space.
        requireView().findViewById<ImageView>(R.id.ivRefresh).visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * 显示日期选择弹窗
     */
    private fun showDateSelectDialog() {
        // updateDate runs before show so the wheels match a date changed through the arrows since
        // the last opening; the isShowing check keeps a second show from being issued.
        dateSelectDialog.apply {
            updateDate(changeDateHelp.observableDate)
            if (!isShowing) {
                show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching to the container; all later lookups go through
        // requireView on this returned view.
        return inflater.inflate(R.layout.fragment_day_reports_index_teacher, container, false)
    }

    /**
     * The refresh layout is set up before the list.
     */
    override fun initView() {
        // 初始化刷新控件
        initRefreshLayout()
        //初始化recyclerView
        initRecyclerView()
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        // 禁用刷新和加载更多
        CommonUtil.initial(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout),
            needHeader = false, needFooter = false)
    }

    /**
     * 初始化recyclerView
     */
    private fun initRecyclerView() = requireView().findViewById<RecyclerView>(R.id.rvStudentReports)?.apply {
        // With nested scrolling off, the list sends no nested scroll events to its parent.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(LineItemDecoration(context, LinearLayoutManager.VERTICAL,
            ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size20)))
        adapter = studentDayReportListAdapter.value
        // If inflation returned null, the adapter simply gets no empty view.
        emptyView.value?.let {
            studentDayReportListAdapter.value.setEmptyView(it)
        }
    }

    override fun loadData() {
        // The first load uses the default argument, and reading observableDate there creates the
        // date helper, so the first request is for nowDate.
        requestData()
    }

    /**
     * 成功响应
     * @param data 年级汇总数据
     */
    private fun responseSuccess(data: TeacherDayReportsData) {
        // The new data is stored and pushed to both the summary views and the student list; apply
        // returns data itself, so the stored value is the response object.
        teacherDayReportsData = data.apply {
            //显示汇总数据
            showNormalData(data)
            //显示学生报告
            studentDayReportListAdapter.value.setList(data.studentReportList)
        }
    }

    /**
     * 失败响应
     */
    private fun responseFailed() = teacherDayReportsData.apply {
        // The stored data is cleared and null is passed to both the summary and the list, so no
        // figures from a previously shown date stay on screen.
        teacherDayReportsData = null
        //显示汇总数据
        showNormalData(null)
        //显示学生报告
        studentDayReportListAdapter.value.setList(null)
    }

    /**
     * 请求数据
     * @param reportDate 报告日期（格式：yyyyMMdd）
     */
    internal fun requestData(reportDate: String = changeDateHelp.observableDate) {
        // The loader and the date label are updated before the request, so the label shows the
        // requested day even if the request fails.
        CommonUtil.loading(requireView().findViewById(R.id.uiLoader))
        //更新页面日期
        updateDateToView(reportDate)
        //构造参数
        val paramsMap = hashMapOf<String, String>()
        paramsMap[Content.userId] = userId
        paramsMap[Content.date] = reportDate
        // Page 0 with a size of Int.MAX_VALUE, sent as "2147483647", asks for every student's
        // report in one response.
        paramsMap["page"] = "0"
        paramsMap["num"] = Int.MAX_VALUE.toString()
        //执行请求
        MyOkHttp.get().postJsonD(BaseUrl.getEduDailyReportCount, paramsMap, object: MyGsonResponseHandler<BaseResponse<TeacherDayReportsData>>() {
            override fun onSuccess(statusCode: Int, response: BaseResponse<TeacherDayReportsData>) {
                // The response can arrive after the view is destroyed; requireView would then
                // throw, so the callback stops here.
                if (this@DayReportsIndexFragment.view == null) return
                CommonUtil.success(requireView().findViewById(R.id.uiLoader))
                // A successful response with null data is handled like a failure and clears the
                // page; a business error also clears it and toasts the server's message.
                response.parse(null, { data ->
                    // 响应成功
                    if (data != null) {
                        responseSuccess(data)
                    } else {
                        responseFailed()
                    }
                }, { _, msg ->
                    // 响应失败
                    responseFailed()
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                })
            }

            // Transport failures put the loader into its network-error state, whose refresh
            // listener (set in attachRequestData) calls requestData again.
            override fun onFailure(statusCode: Int, error_msg: String?) {
                if (this@DayReportsIndexFragment.view == null) return
                // The loader shows its network-error state and the page is cleared; a toast
                // appears only when an error message is present.
                CommonUtil.netError(requireView().findViewById(R.id.uiLoader))
                responseFailed()
                error_msg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
            }
        })
    }

    /**
     * 显示普通数据
     * @param data 普通数据
     */
    private fun showNormalData(data: TeacherDayReportsData?) {
        //学生信息
        requireView().findViewById<TextView?>(R.id.tvStudentCount)?.let {
            // Each summary field receives the nullable value from data, so passing null for data
            // formats every field from null.
            it.formatNormalData(data?.studentCount, unit = "人",
                defaultColor = TEXT_COLOR)
        }
        //日报告
        requireView().findViewById<TextView?>(R.id.tvReportCount)?.let {
            it.formatNormalData(data?.reportCount, unit = "份",
                defaultColor = TEXT_COLOR)
        }
        //入睡困难人数
        requireView().findViewById<TextView?>(R.id.tvTimeShortCount)?.let {
            it.formatNormalData(data?.timeShortCount, unit = "人",
                defaultColor = TEXT_COLOR)
        }
        //平均就寝时长:
        requireView().findViewById<TextView?>(R.id.tvSleepTimeCostAvg)?.let {
            // The two duration averages go through formatMinuteData with the shared larger text
            // size, while the counts above use formatNormalData with a unit suffix.
            it.formatMinuteData(data?.sleepTimeCostAvg,
                defaultColor = TEXT_COLOR, bigTextSize = BIG_TEXT_SIZE)
        }
        //平均入睡耗时
        requireView().findViewById<TextView?>(R.id.tvSleepFallCostAvg)?.let {
            it.formatMinuteData(data?.sleepFallCostAvg,
                defaultColor = TEXT_COLOR, bigTextSize = BIG_TEXT_SIZE)
        }
        //平均熄灯时间
        requireView().findViewById<TextView>(R.id.tvBedTimeAvg)?.let {
            // Bedtime and get-up averages are set as plain text through setTextOrNull, without
            // unit or size formatting.
            CommonUtil.setTextOrNull(it, data?.bedTimeAvg)
        }
        //平均起床时间
        requireView().findViewById<TextView>(R.id.tvGetUpTimeAvg)?.let {
            CommonUtil.setTextOrNull(it, data?.getUpTimeAvg)
        }
    }

    /**
     * 更新日期到视图上
     * @param date 日期
     */
    private fun updateDateToView(date: String) {
        // The yyyyMMdd date is turned into a long form that includes the weekday before being
        // shown.
        CommonUtil.setTextOrNull(requireView().findViewById<TextView>(R.id.tvDate),
            DateSwitchUtils.getStandardDateByLong(ResourceCompat.getAppContext(), date, DateSwitchType.LONG_WEEK))
    }

    /**
     * Every click is first filtered through AntiDoubleUtils, so rapid repeated taps on the same
     * view are dropped.
     */
    override fun setListener() {
        //上一天日期
        requireView().findViewById<ImageView>(R.id.btnPre)?.let {
            it.setOnClickListener { view ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
                // Date steps go through the helper, whose change callback issues the request, so
                // the arrows never call requestData directly.
                changeDateHelp.changeDate(ChangeType.PRE)
            }
        }
        //下一天日期
        requireView().findViewById<ImageView>(R.id.btnNext)?.let {
            it.setOnClickListener { view ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
                changeDateHelp.changeDate(ChangeType.NEXT)
            }
        }
        //显示日期选择
        requireView().findViewById<TextView?>(R.id.tvDate)?.let {
            it.setOnClickListener { view ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
                // Tapping the date label opens the picker instead of stepping the date.
                showDateSelectDialog()
            }
        }
        //刷新按钮
        requireView().findViewById<ImageView>(R.id.ivRefresh)?.let {
            it.setOnClickListener { view ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
                // Refresh reloads the current date through the default argument without changing
                // it.
                requestData()
            }
        }
        //更新数据
        attachRequestData()
    }

    /**
     * 依附刷新控件刷新数据
     */
    private fun attachRequestData() {
        // 绑定页面状态触发控件
        requireView().findViewById<UILoaderLayout?>(R.id.uiLoader)?.setRefreshListener { _ ->
            requestData()
        }
    }

    /**
     * This fragment returns false, turning the immersion bar off for itself.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

}
