/*
 * A reusable fragment that shows either lifestyle or daytime measurement report data: a total
 * score badge, a two-column grid of note items and an optional recommended-plan card. Callers pick
 * one of the two setData overloads, which convert the API bean into ReportNoteData items and pass
 * them to setDataDistribution. If the view is not ready yet, that call is saved as a single
 * pending block, and initView runs it once the views are wired. onDestroyView resets the ready
 * flag, so data set after the view is gone waits for the next onCreateView/onViewCreated cycle.
 */
package com.welrevel.znzi.business.reports.view.New

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils
import com.welrevel.znzi.business.reports.adapter.ReportNodeDataAdapter
import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.business.reports.util.ReportNoteDataConverter.toReportNoteDataWithDaytimeAPI
import com.welrevel.znzi.business.reports.util.ReportNoteDataConverter.toReportNoteDataWithLifestyleAPI
import com.welrevel.znzi.business.reports.util.getScoreBg
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration

/**
 * 生活习惯信息/日间测量数据可复用的fragment
 */
class LifestyleDaytimeDataFragment : Fragment() {
    /**
     * 生活习惯/日间测量数据分数，可点击
     */
    var fractionClickListener: View.OnClickListener? = null

    /**
     * 视图初始化完成前设置的数据，暂存为待执行的操作，在视图初始化完成后执行
     */
    private var waitViewCreatedExecutedBlock: (() -> Unit)? = null

    /**
     * 初始化是否完成
     */
    private var initial = false

    /**
     * 当前选中的用户id
     */
    private var userId: String? = null

    /**
     * 数据来自哪个api
     */
    var fragmentType = -1
        set(value) {
            // showTitle is called before the field is stored; when the view does not exist yet it
            // does nothing, and initView shows the title again from the stored value.
            showTitle(value)
            field = value
        }

    private fun showTitle(value: Int) {
        // 视图未创建时不处理，initView()中会重新显示标题
        view?.findViewById<TextView>(R.id.tvTitle)?.apply {
            // Any value other than the two companion constants yields null, which is passed to
            // setTextOrNull.
            val text = when (value) {
                FRAGMENT_TYPE_LIFESTYLE -> ResourceCompat.getResources().getString(R.string.lifestyle_data)
                FRAGMENT_TYPE_DAYTIME -> ResourceCompat.getResources().getString(R.string.daytime_measurement_data)
                else -> null
            }
            CommonUtil.setTextOrNull(this, text)
        }
    }

    /**
     * 用于生活习惯/日间测量数据列表
     */
    private val reportNoteData = mutableListOf<ReportNoteData>()
    /**
     * The adapter is lazy and owned by the fragment, so the same instance, with the same backing
     * list, is reattached when the view is recreated.
     */
    private val reportDataGridAdapter by lazy { ReportNodeDataAdapter(reportNoteData) }

    /**
     * Built once on first use and reused for every recreated RecyclerView; requireContext means it
     * must first be touched while the fragment is attached.
     */
    private val divider by lazy(LazyThreadSafetyMode.NONE) {
        GridDividerItemDecoration.Builder(requireContext())
            .setColor(
                ContextCompat.getColor(
                    ResourceCompat.getAppContext(),
                    R.color.COLOR_f3f3f3
                )
            )
            .setVerticalSpan(ResourceCompat.getResources().getDimension(R.dimen.size1))
            .setHorizontalSpan(ResourceCompat.getResources().getDimension(R.dimen.size1))
            .setDrawHorizontal(true)
            .setDrawVertical(true)
            .setShowLastHorizontalLine(false)
            .setShowLastVerticalLine(true)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lifestyle_daytime_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        showTitle(fragmentType)
        requireView().findViewById<LinearLayout>(R.id.llFractionRely)?.apply {

            // The listener is read at click time, so fractionClickListener may be assigned after
            // the view exists; repeated clicks filtered by AntiDoubleUtils are dropped.
            setOnClickListener { v ->
                if (AntiDoubleUtils.isInvalidClick(v)) {
                    return@setOnClickListener
                }

                fractionClickListener?.onClick(v)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvNoteDataList)?.apply {
            isNestedScrollingEnabled = false
            // SPAN is 2, so items fill two columns row by row.
            layoutManager = GridLayoutManager(context, SPAN)
            addItemDecoration(divider)
            adapter = reportDataGridAdapter
        }

        // The pending block runs only after the adapter is attached, because setDataInternal
        // refreshes that adapter and looks up views with requireView.
        initial = true
        waitViewCreatedExecutedBlock?.invoke()
    }

    /**
     * 设置总分数及其背景图
     *
     */
    private fun showFraction(fractionView: View, fraction: String?) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no score.
        if (fraction.isNullOrEmpty()) { // 没有分数则隐藏
            fractionView.visibility = View.INVISIBLE
        } else {
            fractionView.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTotalFraction)?.apply {
                // 设置文字
                SpanUtils
                    .with(this)
                    .append(fraction)
                    .setFontSize(
                        if (fraction.length >= 3) ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size14)
                        else ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size16),
                        false
                    )
                    .create()

                // 设置背景图
                background = fractionView.context?.let { getScoreBg(it, fraction) }
            }
        }
    }

    private fun setDataDistribution(
        fraction: String?, listData: List<ReportNoteData>,
        planInfo: Pair<String?, String?>
    ) {
        // Only the latest call is kept, so a second setData before the view is ready replaces the
        // first one.
        if (!initial) {
            waitViewCreatedExecutedBlock = { setDataInternal(fraction, listData, planInfo) }
        } else {
            setDataInternal(fraction, listData, planInfo)
        }
    }

    private fun setDataInternal(
        totalFraction: String?,
        listData: List<ReportNoteData>,
        planInfo: Pair<String?, String?>
    ) {
        // 设置分数及其背景
        requireView().findViewById<LinearLayout>(R.id.llFractionRely)?.let { showFraction(it, totalFraction) }

        // 刷新列表数据
        reportDataGridAdapter.setList(listData)

        // 添加推荐计划
        requireView().findViewById<RelativeLayout>(R.id.rlPlanRely)?.let { showRecommendPlan(it, planInfo) }
    }

    // 显示推荐计划
    private fun showRecommendPlan(
        view: View,
        planInfo: Pair<String?, String?>
    ) {
        val planId = planInfo.first
        val planName = planInfo.second
        // The plan card is shown only when plan id, plan name and userId are all non-blank and
        // userId is the logged-in user; otherwise it is removed from the layout with GONE.
        if (planId.isNullOrBlank() || planName.isNullOrBlank() || userId.isNullOrBlank() || !GlobalApp.getInstance()
                .isLoginUser(userId)
        ) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvPlanName)?.let { CommonUtil.setTextOrNull(it, planName) }
        // The listener captures this planId, so each data refresh replaces the earlier click
        // target.
        view.setOnClickListener { startPlanDetails(planId) }
    }

    /**
     * The jump happens only when the host activity is a BaseActivity; otherwise the click does
     * nothing.
     */
    private fun startPlanDetails(planId: String?) {
        (activity as? BaseActivity)?.let { CheckPlanStateJumpUtils(it).checkStateJump(planId) }
    }

    fun setData(
        apiData: DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean, userId: String?
    ) {
        // userId is stored before dispatching, and showRecommendPlan reads the field when it runs,
        // so a deferred block uses the userId from the most recent call.
        this.userId = userId
        setDataDistribution(apiData.lifestyleFraction, toReportNoteDataWithLifestyleAPI(apiData.lifeStyleInfo),
            apiData.lifeStylePlanId to apiData.lifeStylePlanName)
    }

    fun setData(
        apiData: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean, userId: String?
    ) {
        this.userId = userId
        setDataDistribution(apiData.fraction, toReportNoteDataWithDaytimeAPI(apiData.dayInfo),
            apiData.dayReportPlanId to apiData.dayReportPlanName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, setData between onDestroyView and the next view creation would call
        // requireView on a null view, which throws IllegalStateException.
        initial = false
        waitViewCreatedExecutedBlock = null
    }

    companion object {
        /**
         * JvmStatic together with the getter's JvmName lets Java code call
         * FRAGMENT_TYPE_LIFESTYLE() as a static method.
         */
        @JvmStatic
        @get:JvmName("FRAGMENT_TYPE_LIFESTYLE")
        val FRAGMENT_TYPE_LIFESTYLE = 1537  // 生活习惯表

        @JvmStatic
        @get:JvmName("FRAGMENT_TYPE_DAYTIME")
        val FRAGMENT_TYPE_DAYTIME = 1538  // 日间测量表

        /**
         * Column count for the GridLayoutManager.
         */
        private const val SPAN = 2
    }
}
