/*
 * Hosts a date-scoped on-duty advice screen: a ViewPager with three tabs (abnormal cases awaiting
 * intervention, abnormal cases already handled, daily reminders) plus a day selector with
 * previous, next, picker and search controls. The selected day lives in changeDateHelp, seeded
 * with today as yyyyMMdd. Its onChange callback redraws the date label, stores the date in
 * ChangeDateSyncHelp and notifies the page at the current tab. Every date change is refused with a
 * toast while the visible page's SmartRefreshLayout is refreshing or loading. All view lookups go
 * through requireView(), so the work here runs only once the layout has been inflated.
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

class OnDutyIndexFragment : BaseFragment() {
    /**
     * Each argument is read lazily from the Bundle; the role values are null when the
     * single-argument newInstance created the fragment.
     */
    private val level: String? by lazy {
        arguments?.getString("level")
    }
    private val userAdviceRole by lazy {
        arguments?.getString("userAdviceRole")
    }
    private val userDingzhuRole by lazy {
        arguments?.getString("userDingzhuRole")
    }
    private val userDailyRole by lazy {
        arguments?.getString("userDailyRole")
    }

    val titles by lazy(LazyThreadSafetyMode.NONE) { arrayListOf("异常待干预", "异常已干预", "日常叮嘱") }

    /**
     * The list is null when no level argument was set. Only the first page receives the advice and
     * daily roles, while the third receives the dingzhu role.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        this.level?.let {
            arrayListOf<Fragment>(
                OnDutyAbnormalAdviceFragment.newInstance(
                    "0",
                    titles[0],
                    it,
                    userAdviceRole,
                    userDailyRole
                ),
                OnDutyAbnormalAdviceFragment.newInstance("1", titles[1], level.toString()),
                OnDutyDailyAdviceFragment.newInstance(titles[2], level.toString(), userDingzhuRole)
            )
        }
    }
    private val pageAdapter: MyViewPageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MyViewPageAdapter(
            childFragmentManager,
            titles,
            fragments
        )
    }


    //日期Help
    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        // Starts on today's date and steps one day at a time; the callback's first parameter is
        // ignored and only the new date is used.
        ChangeDateHelp(
            Utils.getNowDate("yyyyMMdd"),
            ChangeInterval.INTERVAL_DAY,
            onChange = { _, newDate ->
            //新日期同步到界面
            showDateToView(newDate)
            //同步新日期到各个Fragment
            ChangeDateSyncHelp.updateDateTemp(newDate)
            ChangeDateSyncHelp.notifyChildPage(
                requireView().findViewById<ViewPager>(
                    R.id.viewPager
                ).currentItem, titles
            )
        })
    }


    //日期切换Dialog
    private val dateSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        BirthdaySelectDialog(
            mActivity,
            changeDateHelp.getYear().toInt(),
            changeDateHelp.getMonth().toInt(),
            changeDateHelp.getDay().toInt()
        ).apply {
            // The confirmed year, month and day each pass through processDialogCallbackDate and
            // are joined into one yyyyMMdd-style string for comparison with observableDate.
            setOnBirthdayConfirmListener { year, month, day ->
                val newDate = "${Utils.processDialogCallbackDate(year)}${
                    Utils.processDialogCallbackDate(
                        month
                    )
                }${Utils.processDialogCallbackDate(day)}"

                //判断如果新日期和原日期不同,则刷新数据
                if (CommonUtil.notEquals(newDate, changeDateHelp.observableDate)) {
                    // The busy check runs only after the date is known to differ, so re-selecting
                    // the current day never shows the busy toast.
                    if (checkSmartRunning()) return@setOnBirthdayConfirmListener
                    LogUtil.d(msg = "选择日期: $newDate，刷新数据...")
                    // Assigning observableDate is what drives the refresh; nothing else is called
                    // here.
                    changeDateHelp.observableDate = newDate
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_duty_index, container, false)
    }

    companion object {
        /**
         * Leaves the three role keys unset, so the role lazies above resolve to null.
         */
        fun newInstance(level: String) =
            OnDutyIndexFragment().apply {
                val args = Bundle()
                args.putString("level", level)
                this.arguments = args
            }

        fun newInstance(
            level: String,
            userAdviceRole: String?,
            userDingzhuRole: String?,
            userDailyRole: String?
        ) =
            OnDutyIndexFragment().apply {
                val args = Bundle()
                args.putString("level", level)
                args.putString("userAdviceRole", userAdviceRole)
                args.putString("userDingzhuRole", userDingzhuRole)
                args.putString("userDailyRole", userDailyRole)
                this.arguments = args
            }

    }

    override fun initView() {

        // The starting date is shown and pushed into ChangeDateSyncHelp before the pages are
        // attached, so child pages can read it when they are created.
        showDateToView(changeDateHelp.observableDate)

        ChangeDateSyncHelp.updateDateTemp(changeDateHelp.observableDate)

        initViewPagerAndTabLayout()

    }

    override fun setListener() {
        //前一天
        requireView().findViewById<ImageView?>(R.id.btnPre)?.setOnClickListener {
            // A too-fast repeat tap is dropped first; then the step is refused while the current
            // page is still loading.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            if (checkSmartRunning()) return@setOnClickListener
            changeDatePre()
        }

        //后一天
        requireView().findViewById<ImageView?>(R.id.btnNext)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            if (checkSmartRunning()) return@setOnClickListener
            changeDateNext()
        }

        //搜索
        requireView().findViewById<ImageView?>(R.id.ivSearch)?.setOnClickListener {
            startSearchActivity()
        }


        //选择日期
        requireView().findViewById<TextView?>(R.id.tvDate)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            // Only the rapid-click guard applies here; the busy check happens later in the
            // dialog's confirm listener.
            showDateSelectDialog()
        }

    }

    //显示日期到UI
    internal fun showDateToView(newDate: String) {
        // The raw yyyyMMdd value is handed over together with a formatter that renders it as a
        // long standard date for the label.
        CommonUtil.updateTextEfficient(
            requireView().findViewById<TextView>(
                R.id.tvDate
            ), newDate
        ) { date ->
            DateSwitchUtils.getStandardDateByLong(
                ResourceCompat.getAppContext(),
                date, DateSwitchType.LONG
            )
        }

        //只有当天可以搜索
        if (newDate == Utils.getNowDate("yyyyMMdd")) {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.INVISIBLE

        }
    }


    //初始化ViewPager以及TabLayout
    private fun initViewPagerAndTabLayout() {
        // Existing child views are cleared before the lazily built adapter is attached, and the
        // pager starts on the first tab.
        requireView().findViewById<ViewPager?>(R.id.viewPager)?.let {
            it.removeAllViews()
            it.adapter = pageAdapter
            it.currentItem = 0
            it.offscreenPageLimit = 0
        }
        // Tab labels come from the adapter, which was built with the titles list.
        requireView().findViewById<TabLayout?>(R.id.tabLayout)
            ?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    //前一天
    private fun changeDatePre() {
        changeDateHelp.changeDate(ChangeType.PRE)
    }

    //后一天
    private fun changeDateNext() {
        changeDateHelp.changeDate(ChangeType.NEXT)
    }


    /**
     * 检查当前是否处于Refresh或Loadmore状态
     * @return 是否处于Refresh或Loadmore状态
     */
    private fun checkSmartRunning(): Boolean {
        // Shows the "requesting data, please wait" toast and returns true so callers abort their
        // date change.
        if (checkCurrentFragmentRefreshOrLoadMoreStatus()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "正在请求数据，请稍后...")
            return true
        }
        return false
    }

    /**
     * 检测当前Fragment是否处于Refresh或LoadMore状态
     * @return 是否处于Refresh或LoadMore状态
     */

    private fun checkCurrentFragmentRefreshOrLoadMoreStatus(): Boolean {
        // Looks up the fragment currently displayed by the pager through the child fragment
        // manager and treats it as a BaseChangeDateSyncFragment; a null result falls through to
        // false.
        val mCurrentFragment = CommonUtil.getCurrentFragmentWithViewPager(
            requireView().findViewById<ViewPager>(
                R.id.viewPager
            ), childFragmentManager
        ) as BaseChangeDateSyncFragment?
        mCurrentFragment?.getSmartRefreshLayout()?.apply {
            // This return inside apply exits the whole method, reporting busy for either the
            // Refreshing or the Loading state.
            return RefreshState.Refreshing == this.state || RefreshState.Loading == this.state
        }
        return false
    }

    //日期选择弹窗
    private fun showDateSelectDialog() {
        // The single lazily built dialog is moved to the current date on every open and shown only
        // if it is not already visible.
        dateSelectDialog.apply {
            updateDate(changeDateHelp.observableDate)
        }.takeIf { !it.isShowing }?.show()
    }

    //搜索
    private fun startSearchActivity() {
        // Opens the search screen with the level argument converted to a string.
        OnDutyAdviceSearchActivity.start(mActivity, level.toString())
    }
}
