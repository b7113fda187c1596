/*
 * Shows a date header with previous and next buttons and a date picker, and below it two tabs (a
 * ViewPager with a TabLayout) holding a signed page and an unsigned page for the chosen day. A
 * ChangeDateHelp holds the current date as a yyyyMMdd string. Its onChange callback redraws the
 * header, stores the new date in ChangeDateSyncHelp and notifies the visible child page. The
 * buttons and the dialog refuse a date change while the visible child page's SmartRefreshLayout is
 * refreshing or loading. Tab titles gain counts from UpdateSignCountMessage events, received
 * between onStart and onDestroy.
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
import com.welrevel.znzi.business.bussafe.help.syncdate.UpdateSignCountMessage
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getCurrentFragmentWithViewPager
import com.welrevel.znzi.utils.ktx.notEquals
import com.welrevel.znzi.utils.ktx.updateTextEfficient
import com.welrevel.znzi.widget.BirthdaySelectDialog
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DailyBeforeWorkSingSituationFragment : BaseFragment() {

    /**
     * Read lazily from the arguments bundle filled by newInstance, and null when the key is
     * absent.
     */
    private val level by lazy {
        arguments?.getString("level")
    }

    private val userRole by lazy {
        arguments?.getString("userRole")
    }

    /**
     * Index order is shared: position 0 is the signed page and 1 the unsigned page, matching
     * fragments, UpdateSignCountMessage.position and the index passed to notifyChildPage.
     */
    internal val titles by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf("已签到人员", "未签到人员")
    }

    /**
     * Built once. A null level reaches the unsigned page as the text "null", because toString is
     * called on the nullable value.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(
            DailyBeforeWorkSignFragment.newInstance(titles[0]),
            DailyBeforeWorkUnSignFragment.newInstance(
                titles[1],
                level.toString(),
                userRole
            ),
        )
    }

    /**
     * Uses childFragmentManager, so the pages are nested inside this fragment.
     */
    private val pageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MyViewPageAdapter(childFragmentManager, titles, fragments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_before_work_sign_index, container, false)
    }

    override fun initView() {
        // Touching changeDateHelp here creates it with today's date. The header and the sync store
        // are filled before the adapter is attached, so the stored date is set before any child
        // page is added.
        showDateToView(changeDateHelp.observableDate)
        ChangeDateSyncHelp.updateDateTemp(changeDateHelp.observableDate)
        initViewPagerAndTabLayout()
    }

    override fun setListener() {
        // Each button first drops rapid repeat taps, then changes the date only when
        // checkSmartRunning returns false.
        view?.findViewById<ImageView>(R.id.btnPre)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            if (!checkSmartRunning()) {
                changeDatePre()
            }
        }
        view?.findViewById<ImageView>(R.id.btnNext)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            if (!checkSmartRunning()) {
                changeDateNext()
            }
        }
        // Opening the picker is not blocked by a running request; that check happens on confirm
        // instead.
        view?.findViewById<TextView>(R.id.tvDate)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            showDateSelectDialog()
        }
    }

    internal fun showDateToView(value: String?) {
        // Passes the raw yyyyMMdd value plus a lambda that turns it into the long display form. A
        // null value becomes an empty string first.
        view?.findViewById<TextView>(R.id.tvDate).updateTextEfficient(value.orEmpty()) {
            DateSwitchUtils.getStandardDateByLong(
                getAppContext(),
                it,
                DateSwitchType.LONG
            )
        }
    }

    private fun initViewPagerAndTabLayout() {
        view?.findViewById<ViewPager>(R.id.viewPager)?.also { viewPager ->
            viewPager.removeAllViews()
            viewPager.adapter = pageAdapter
            viewPager.currentItem = 0
            viewPager.offscreenPageLimit = 0
        }
        view?.findViewById<TabLayout>(R.id.tabLayout)?.also { tabLayout ->
            tabLayout.setupWithViewPager(view?.findViewById(R.id.viewPager))
        }
    }

    /**
     * 日期变更帮助类
     */
    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        // Starts at today in yyyyMMdd and moves by whole days. onChange first redraws the header,
        // then stores the date, then notifies the page at the pager's current index.
        ChangeDateHelp(
            Utils.getNowDate("yyyyMMdd"),
            ChangeInterval.INTERVAL_DAY,
            onChange = { _, newValue ->
            showDateToView(newValue)
            ChangeDateSyncHelp.updateDateTemp(newValue)
            ChangeDateSyncHelp.notifyChildPage(
                view?.findViewById<ViewPager?>(R.id.viewPager)?.currentItem!!,
                titles
            )
        })
    }

    /**
     * 切换前一天
     */
    private fun changeDatePre() {
        changeDateHelp.changeDate(ChangeType.PRE)
    }

    /**
     * 切换后一天
     */
    private fun changeDateNext() {
        changeDateHelp.changeDate(ChangeType.NEXT)
    }

    /**
     * 检查SmartRefreshLayout刷新状态
     */
    private fun checkSmartRunning(): Boolean {
        // Returns true and shows a toast when busy, so callers treat true as "skip this date
        // change".
        val currentFragmentRefreshOrLoadMoreStatus = checkCurrentFragmentRefreshOrLoadMoreStatus()
        if (currentFragmentRefreshOrLoadMoreStatus) {
            ToastUtils.showShort(getAppContext(), "正在请求数据，请稍后...")
            return true
        }
        return false
    }

    /**
     * Gets the fragment currently shown, cast to BaseChangeDateSyncFragment. With no fragment or
     * no layout the state is null, the result is false, and the change goes ahead.
     */
    private fun checkCurrentFragmentRefreshOrLoadMoreStatus(): Boolean {
        val pagerPosition =
            (view?.findViewById<ViewPager?>(R.id.viewPager)
                .getCurrentFragmentWithViewPager(childFragmentManager) as BaseChangeDateSyncFragment?)
        return pagerPosition?.getSmartRefreshLayout()?.state
            .let { it == RefreshState.Refreshing || it == RefreshState.Loading }
    }

    /**
     * 日期选择Dialog
     */
    private val dateSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        // Created once with the date at the first open; later opens reset it through updateDate in
        // showDateSelectDialog.
        BirthdaySelectDialog(
            mActivity,
            changeDateHelp.getYear().toInt(),
            changeDateHelp.getMonth().toInt(),
            changeDateHelp.getDay().toInt()
        ).apply {
            setOnBirthdayConfirmListener { year, month, day ->
                val selectDate = Utils.processDialogCallbackDate(year) + Utils
                    .processDialogCallbackDate(month) + Utils
                    .processDialogCallbackDate(day)
                // Picking the already shown date does nothing. Otherwise the refresh check runs,
                // and only then is observableDate assigned. This path sets the value directly
                // instead of calling changeDate.
                if (notEquals(selectDate, changeDateHelp.observableDate)) {
                    if (checkSmartRunning()) {
                        return@setOnBirthdayConfirmListener
                    }
                    LogUtil.d(msg = "选择日期: $selectDate，刷新数据...")
                    changeDateHelp.observableDate = selectDate
                }
            }
        }
    }

    /**
     * 显示日期选择Dialog
     */
    private fun showDateSelectDialog() {
        // The dialog is updated to the current date every time. show is skipped while it is
        // already on screen, so a second tap does not open it twice.
        dateSelectDialog.apply { updateDate(changeDateHelp.observableDate) }
            .takeIf { !it.isShowing }?.show()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times but unregister happens only in onDestroy, so the guard avoids
        // registering twice. The fragment stays subscribed while stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * position picks the tab, and positions other than 0 and 1 are ignored. A null or empty count
     * shows (0); for example, count "12" at position 1 gives the unsigned title followed by "
     * (12)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateSignCountMessage) {
        if (event.position == 0) {
            if (event.count.isNullOrEmpty()) {
                this.pageAdapter.setPageTitle(0, "已签到人员 (0)")
            } else {
                this.pageAdapter.setPageTitle(0, "已签到人员 (" + event.count + ")")
            }
        }
        if (event.position == 1) {
            if (event.count.isNullOrEmpty()) {
                this.pageAdapter.setPageTitle(1, "未签到人员 (0)")
            } else {
                this.pageAdapter.setPageTitle(1, "未签到人员 (" + event.count + ")")
            }
        }
    }

    companion object {

        /**
         * This overload leaves userRole out, so the userRole value read later is null.
         */
        fun newInstance(level: String?): DailyBeforeWorkSingSituationFragment {
            val args = Bundle()
            val fragment = DailyBeforeWorkSingSituationFragment()
            args.putString("level", level)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            level: String?,
            userRole: String?
        ): DailyBeforeWorkSingSituationFragment {
            val args = Bundle()
            val fragment = DailyBeforeWorkSingSituationFragment()
            args.putString("level", level)
            args.putString("userRole", userRole)
            fragment.arguments = args
            return fragment
        }

    }

}
