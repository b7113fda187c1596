/*
 * Shows one day report's abnormal items in a list and offers three further actions: a health-trend
 * page, a five-minute waveform list and a sleep-remarks dialog. The identifiers come from the
 * arguments Bundle filled by newInstance and are read lazily on first use, with fallbacks when
 * missing. The list starts hidden in initList and appears only when a caller pushes items through
 * setData, which needs the view to exist. Tapping a row fills and shows one reused alert dialog
 * with that item's title and explanation.
 */
package com.welrevel.znzi.business.reports.New.D0123

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity
import com.welrevel.znzi.business.reports.New.view.HealthStateViewActivity
import com.welrevel.znzi.business.reports.adapter.DayUnNormalAdapter
import com.welrevel.znzi.business.reports.bean.DailyReportBean
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlin.LazyThreadSafetyMode

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class PhysicalAbnormalDataFragment : BaseFragment() {

    /**
     * Falls back to the app-wide user id when the argument is absent; LazyThreadSafetyMode.NONE
     * means no locking, so these fields should only be read from one thread.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.userId) ?: GlobalApp.getInstance().userid }
    /**
     * Kept nullable on purpose; startHealthStatePage treats null and blank alike.
     */
    private val reportId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.reportId) }
    private val deviceId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.deviceId) ?: "" }
    /**
     * Without a date argument this becomes today's date formatted as yyyyMMdd, fixed at first
     * read.
     */
    private val date by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.date) ?: Utils.getNowDate("yyyyMMdd") }
    private val gender by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("gender") ?: "" }

    /**
     * The adapter holds this same list, so setData mutates it in place rather than replacing it.
     */
    private val unNormalList = mutableListOf<DailyReportBean.DataBean.ErrorBean>()
    private val unNormalAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Row clicks that deliver a null item are ignored.
        DayUnNormalAdapter(mActivity, unNormalList) { if (it != null) showTipsDialog(it) }
    }

    /**
     * A single dialog instance serves every row; setCancelHide is applied once at creation.
     */
    private val tipsDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonAlertDialog(mActivity).apply {
            setCancelHide()
        }
    }

    /**
     * Built once from the userId, date and gender values, then shown again on each tap.
     */
    private val sleepRemarksDialog by lazy(LazyThreadSafetyMode.NONE) {
        SleepRemarksDialog.newInstance(userId, date, gender)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_day_report_physical_abnormal_common, container, false)
    }

    override fun initView() {
        initList()
    }

    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.rvUnNormalList)?.apply {
            // Turns off nested scrolling for this RecyclerView.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LineItemDecoration(mActivity, LinearLayoutManager.VERTICAL))
            adapter = unNormalAdapter
            // Stays hidden until setData makes it visible, even when no items arrive.
            visibility = View.GONE
        }
    }

    override fun setListener() {
        requireView().findViewById<ScrollTextView>(R.id.tvHealthTrendChart)?.setOnClickListener {
            // Skips the action when AntiDoubleUtils reports the click as invalid.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            startHealthStatePage()
        }
        requireView().findViewById<FrameLayout>(R.id.flFiveMinuteWaveform)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            startFiveMinuteWaveformPage()
        }
        requireView().findViewById<FrameLayout>(R.id.flSleepRemarks)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            showSleepRemarksDialog()
        }
    }

    private fun startHealthStatePage() {
        // A null or blank report id shows a short toast instead of opening the page.
        if (!reportId.isNullOrBlank()) {
            IntentUtils.getDefault().startActivity(
                mActivity as Activity?,
                HealthStateViewActivity::class.java,
                Bundle().apply {
                    putString(Content.userId, userId)
                    // The report id is sent under the Content.id key, not Content.reportId.
                    putString(Content.id, reportId)
                    putInt(Content.type, 0)
                }
            )
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "报告ID为空")
        }
    }

    private fun startFiveMinuteWaveformPage() {
        val intent = Intent(mActivity, NewAbnormalFiveMinuteListActivity::class.java)
        intent.putExtra(Content.userId, userId)
        intent.putExtra(Content.deviceId, deviceId)
        intent.putExtra(Content.date, date)
        startActivity(intent)
    }

    private fun showSleepRemarksDialog() {
        sleepRemarksDialog.show(parentFragmentManager, "SleepRemarksDialog+${javaClass.simpleName}")
    }

    private fun showTipsDialog(data: DailyReportBean.DataBean.ErrorBean): CommonAlertDialog {
        tipsDialog.apply {
            // Dismissing first lets an already visible dialog reappear with the new row's text.
            if (isShowing) dismiss()
            setTitle(data.desc)
            setLongContent(data.explan)
            show()
        }
        return tipsDialog
    }

    fun setData(data: List<DailyReportBean.DataBean.ErrorBean>?) {
        // Throws if called before the view is created or after it is destroyed, or if the layout
        // lacks the list.
        requireView().findViewById<RecyclerView>(R.id.rvUnNormalList)!!.visibility = View.VISIBLE
        unNormalList.clear()
        // Null data leaves the list empty but still visible.
        data?.let(unNormalList::addAll)
        unNormalAdapter.notifyDataSetChanged()
    }

    override fun isImmersionBarEnabled(): Boolean {
        // Opts this fragment out of the base class immersion bar handling.
        return false
    }

    companion object {
        fun newInstance(
            userId: String?,
            reportId: String?,
            deviceId: String?,
            date: String?,
            gender: String?
        ): PhysicalAbnormalDataFragment {
            // Null values are stored as null, so the lazy fallbacks above apply for userId,
            // deviceId, date and gender.
            val fragment = PhysicalAbnormalDataFragment()
            val bundle = Bundle()
            bundle.putString(Content.userId, userId)
            bundle.putString(Content.reportId, reportId)
            bundle.putString(Content.deviceId, deviceId)
            bundle.putString(Content.date, date)
            bundle.putString("gender", gender)
            fragment.arguments = bundle
            return fragment
        }
    }
}
