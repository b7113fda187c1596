/*
 * Shows two driver lists, for suspected drinking and for lack of sleep, as tabbed ViewPager pages
 * beneath one shared date bar. The bar steps a day back or forward, or opens a date picker. Every
 * date change goes through changeDateHelp, whose onChange callback redraws the date text, saves
 * the date in ChangeDateSyncHelp and notifies the page now visible. Button steps and picker
 * choices are refused with a toast while that page's refresh layout is refreshing or loading more.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateSyncHelp
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.widget.BirthdaySelectDialog
import kotlin.LazyThreadSafetyMode

class DailyAbnormalDriversWrapperFragment: BaseFragment(){

    companion object {

        /**
         * The level may be null and is stored under the "level" key that the level property reads
         * back.
         */
        fun newInstance(level: String?) = DailyAbnormalDriversWrapperFragment().apply {
            val args = Bundle()
            args.putString("level", level)
            arguments = args
        }

    }

    private val level by lazy { arguments?.getString("level")}

    /**
     * The order must match the fragments list, because tab labels come from here and
     * notifyChildPage receives these titles along with the current pager index.
     */
    private val titles by lazy(LazyThreadSafetyMode.NONE) { arrayListOf("疑似饮酒", "睡眠不足") }
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(
            DailyYiShiYinJiuDriversFragment.newInstance(titles[0]),
            DailyShuiMianBuZuDriversFragment.newInstance(titles[1])
        )
    }
    private val mPageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MyViewPageAdapter(childFragmentManager, titles, fragments)
    }

    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        // Starts from the date returned by getLastDateByFormat and steps one day at a time. The
        // callback first updates the label, then saves the date, then notifies the page at the
        // current index.
        ChangeDateHelp(Utils.getLastDateByFormat(ChangeDateHelp.DEFAULT_DATE_FORMAT), ChangeInterval.INTERVAL_DAY, onChange = { _, selectDate ->
            showDateToView(selectDate)
            ChangeDateSyncHelp.updateDateTemp(selectDate)
            ChangeDateSyncHelp.notifyChildPage(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem, titles)
        })
    }

    private val dateSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        BirthdaySelectDialog(
            mActivity,
            changeDateHelp.getYear().toInt(),
            changeDateHelp.getMonth().toInt(),
            changeDateHelp.getDay().toInt()
        ).apply {
            // Year, month and day are joined with no separator, so the result must use the same
            // format as observableDate for the comparison below to work.
            setOnBirthdayConfirmListener { year, month, day ->
                val selectDateTemp =
                    Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(
                        day
                    )
                // Confirming the date already shown does nothing: there is no busy check, no log
                // and no reload.
                if (CommonUtil.notEquals(selectDateTemp, changeDateHelp.observableDate)) {
                    // While a load is running the choice is dropped and only the toast appears.
                    if (checkSmartRunning()) {
                        return@setOnBirthdayConfirmListener
                    }
                    LogUtil.d(msg = "选择日期: $selectDateTemp，刷新数据...")
                    changeDateHelp.observableDate = selectDateTemp
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_before_work_sign_index, container, false)

    override fun initView() {
        // Shows the starting date and seeds ChangeDateSyncHelp before the pager and its pages are
        // attached.
        showDateToView(changeDateHelp.observableDate)
        ChangeDateSyncHelp.updateDateTemp(changeDateHelp.observableDate)
        initViewPagerAndTabLayout()
    }

    override fun setListener() {
        // A button missing from the layout simply gets no listener. Fast repeat taps are filtered
        // first, and only then is the running load checked.
        requireView().findViewById<ImageView?>(R.id.btnPre)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            if (checkSmartRunning()) {
                return@setOnClickListener
            }
            changeDatePre()
        }
        requireView().findViewById<ImageView?>(R.id.btnNext)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            if (checkSmartRunning()) {
                return@setOnClickListener
            }
            changeDateNext()
        }
        // Opening the picker has no busy check, because that check happens when a date is
        // confirmed.
        requireView().findViewById<TextView?>(R.id.tvDate)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            showDateSelectDialog()
        }
    }

    private fun changeDatePre() {
        changeDateHelp.changeDate(ChangeType.PRE)
    }

    private fun changeDateNext() {
        changeDateHelp.changeDate(ChangeType.NEXT)
    }

    fun showDateToView(realDate: String) {
        // The lambda turns the stored date string into the long display form that is written to
        // the label.
        CommonUtil.updateTextEfficient(requireView().findViewById<TextView>(R.id.tvDate), realDate) {
            DateSwitchUtils.getStandardDateByLong(ResourceCompat.getAppContext(), it, DateSwitchType.LONG)
        }
    }

    private fun initViewPagerAndTabLayout() {
        requireView().findViewById<ViewPager?>(R.id.viewPager)?.run {
            // Old child views are cleared before the adapter is set, because the fragment view can
            // be rebuilt around the same pager layout.
            removeAllViews()
            adapter = mPageAdapter
            currentItem = 0
            // ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
            offscreenPageLimit = 0
        }
        requireView().findViewById<TabLayout?>(R.id.tabLayout)?.run {
            // Tab labels come from the adapter's page titles, which are the titles list.
            setupWithViewPager(requireView().findViewById<ViewPager?>(R.id.viewPager))
        }
    }

    private fun checkSmartRunning(): Boolean {
        if (checkCurrentFragmentRefreshOrLoadMoreStatus()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "正在请求数据，请稍后...")
            return true
        }
        return false
    }

    // True while the current page is refreshing or loading more
    private fun checkCurrentFragmentRefreshOrLoadMoreStatus(): Boolean {
        // If there is no current fragment, no refresh layout or no state, this returns false, so
        // date changes are then allowed.
        return (CommonUtil.getCurrentFragmentWithViewPager(
            requireView().findViewById<ViewPager?>(R.id.viewPager), childFragmentManager
        ) as BaseChangeDateSyncFragment?)
            ?.getSmartRefreshLayout()?.state?.run {
                RefreshState.Refreshing == this || RefreshState.Loading == this
            } ?: false
    }

    private fun showDateSelectDialog() {
        dateSelectDialog.apply {
            // The dialog is built once with the starting date, so it is moved to the current date
            // each time before it is shown.
            updateDate(changeDateHelp.observableDate)
            // Prevents a second show() while the dialog is already open.
            if (isShowing.not()) {
                show()
            }
        }
    }

}
