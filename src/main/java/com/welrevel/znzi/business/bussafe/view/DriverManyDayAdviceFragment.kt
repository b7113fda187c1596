/*
 * Shows a driver's advice list for one past week or one past month, and lets the user step
 * backward and forward through periods. onFirstLoadData reads the type argument and sets the
 * period to the previous week or month. It then wires the refresh layout, the list and the two
 * buttons, and starts a refresh. Each refresh or button step goes through onRequestData, which
 * posts the period to the advice-list endpoint and hands the reply to parseData or onError. While
 * a request is in flight, mIsLoading and the refresh layout's state together block further steps.
 * An EventBus message only sets a flag, and the next onResume turns that flag into a refresh.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DriverWeekOrMonthAdapter
import com.welrevel.znzi.business.bussafe.bean.DriverWeekOrMonth1Bean
import com.welrevel.znzi.business.bussafe.bean.DriverWeekOrMonth1Bean.ItemBean
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherWeekAbnormalAdviceInfoActivity
import com.welrevel.znzi.business.phy.other.LazyLoadFragment
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.initial
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_driver_many_day_advice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 驾驶周月建议
 */

class DriverManyDayAdviceFragment : LazyLoadFragment() {

    /**
     * 切换周还是月的时候进行切换
     */
    private lateinit var mType: String // 本Fragment参数（type）
    /**
     * Read from the global app on first access and reused for every request.
     */
    private val mUserId: String by lazy {
        GlobalApp.getInstance().userid
    }
    /**
     * Held as yyyyMMdd strings and assigned only in week mode, so reading them in month mode would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mStartDate: String // 周开始日期
    private lateinit var mEndDate: String // 周结束日期
    /**
     * Held as a yyyyMM string and assigned only in month mode.
     */
    private lateinit var mMonth: String // 月份
    /**
     * Set from the host context in onAttach and used only to show and dismiss the loading dialog
     * around button-driven requests.
     */
    protected var mActivity: BaseActivity? = null
    /**
     * Set by the EventBus handler and consumed once by the next onResume.
     */
    private var mIsRefresh = false
    /**
     * True only while a request started with isShowLoading is running; pull-to-refresh requests
     * rely on the refresh layout's own state instead.
     */
    private var mIsLoading = false

    private val mData = mutableListOf<ItemBean>()
    /**
     * Lazy because it reads mType, so it must first be touched after onFirstLoadData has assigned
     * mType; the boolean tells the adapter whether rows belong to a week.
     */
    private val mAdapter by lazy {
        DriverWeekOrMonthAdapter(mData, mType == TYPE_WEEK).apply {
            // Items with a null id are ignored by showAndConfirm, so tapping them does nothing.
            setOnItemClickListener { adapter, view, position ->
                showAndConfirm(this.data[position])
            }
        }
    }
    /**
     * Inflated against rvAdvice, so first access must come after the view exists; in the shown
     * code that access happens only in onFirstLoadData on the main thread.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        val emptyView = activity.inflaterLayoutWithRoot(rvAdvice, R.layout.layout_empt_view)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.run {
            this.load(ContextCompat.getDrawable(getAppContext(), R.drawable.icon_no_device_new))
        }
        emptyView?.findViewById<TextView>(R.id.empty_tip_tv)?.run {
            text = getResources().getString(R.string.current_no_data)
        }
        emptyView
    }

    /**
     * Formats 3 and 4 are the stored and request forms of the period, while formats 1 and 2 render
     * those same values for the date label.
     */
    private val mDataFormat1 by lazy {
        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    }
    private val mDataFormat2 by lazy {
        SimpleDateFormat("yyyy年MM月", Locale.getDefault())
    }
    private val mDataFormat3 by lazy {
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    }
    private val mDataFormat4 by lazy {
        SimpleDateFormat("yyyyMM", Locale.getDefault())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as BaseActivity?
    }

    /**
     * The detail screen receives only the item id plus a fixed true flag.
     */
    private fun showAndConfirm(dataBean: ItemBean) {
        dataBean.id?.let {
            DispatcherWeekAbnormalAdviceInfoActivity.start(activity as FragmentActivity, it, true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_driver_many_day_advice, container, false)
    }

    /**
     * DriverManyDayAdviceFragment
     *  Fragment 使用eventBus时，onDestroyView() 方法中需要注销
     * 否则每次进入都会重复注册
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onFirstLoadData, so each view lifetime holds at most one
        // registration.
        EventBus.getDefault().unregister(this)
    }

    override fun onFirstLoadData() {
        EventBus.getDefault().register(this)
        // A missing argument yields an empty string, which is not TYPE_WEEK and so falls into the
        // month branch.
        mType = arguments?.getString(Content.type) ?: ""
        if (mType == TYPE_WEEK) {
            // 上一周
            mStartDate = Utils.getPreWeek(mDataFormat3.format(Date()), "yyyyMMdd", 1)
            // The same last arguments, 1 and 2, are passed again when stepping, so start and end
            // move together as one period.
            mEndDate = Utils.getPreWeek(mDataFormat3.format(Date()), "yyyyMMdd", 2)
        } else {
            // 上一个月
            mMonth = Utils.getPreMonth(mDataFormat4.format(Date()), "yyyyMM", 1)
        }
        // Runs before any request so the label already shows the period being fetched.
        updateDateToView()

        // 初始化刷新控件
        initial(refreshLayout, true, false)
        // Pull-to-refresh passes false, so no loading dialog is shown and the reply closes the
        // refresh animation via finishRefresh instead.
        refreshLayout.setOnRefreshListener { onRequestData(false) }

        val mRvAdvice = rvAdvice
        if (mRvAdvice != null) {
            mRvAdvice.layoutManager = LinearLayoutManager(mRvAdvice.context)
            mRvAdvice.addItemDecoration(LineItemDecoration(mRvAdvice.context, 1))
            mRvAdvice.adapter = mAdapter
        }
        emptyView?.let { mAdapter.setEmptyView(it) }
        // The double-click guard runs first, then the busy check, so the period only changes when
        // no request is active.
        btnPre.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            if (checkSmartRunning()) return@setOnClickListener
            if (mType == TYPE_WEEK) {
                mStartDate = Utils.getPreWeek(mStartDate, "yyyyMMdd", 1)
                mEndDate = Utils.getPreWeek(mEndDate, "yyyyMMdd", 2)
            } else {
                mMonth = Utils.getPreMonth(mMonth, "yyyyMM", 1)
            }

            updateDateToView()
            onRequestData(true)
        }
        btnNext.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            if (checkSmartRunning()) return@setOnClickListener
            if (mType == TYPE_WEEK) {
                // The end bound is recomputed from today exactly as in onFirstLoadData, so Next is
                // refused once the shown week is the one first loaded and never moves past it.
                if (mDataFormat3.parse(mEndDate).time >=
                    mDataFormat3.parse(Utils.getPreWeek(mDataFormat3.format(Date()), "yyyyMMdd", 2)).time
                ) {
                    ToastUtils.showShort(getAppContext(), getResources().getString(R.string.current_date_is_new_title_hint))
                    return@setOnClickListener
                }
                mStartDate = Utils.getNextWeek(mStartDate, "yyyyMMdd", 1)
                mEndDate = Utils.getNextWeek(mEndDate, "yyyyMMdd", 2)
            } else {
                // Same limit for months: Next stops at the previous month computed from today.
                if (mDataFormat4.parse(mMonth).time >=
                    mDataFormat4.parse(Utils.getPreMonth(mDataFormat4.format(Date()), "yyyyMM", 1)).time
                ) {
                    ToastUtils.showShort(getAppContext(), getResources().getString(R.string.current_date_is_new_title_hint))
                    return@setOnClickListener
                }
                mMonth = Utils.getNextMonth(mMonth, "yyyyMM", 1)
            }
            updateDateToView()
            onRequestData(true)
        }

        // 手动调用刷新
        refreshLayout.autoRefresh()
    }

    /**
     * Checks both the dialog-driven flag and the layout's loading or refreshing state, because
     * each kind of request marks itself in only one of them.
     */
    private fun checkSmartRunning(): Boolean {
        return if (mIsLoading || refreshLayout.state == RefreshState.Loading || refreshLayout.state == RefreshState.Refreshing) {
            ToastUtils.showShort(getAppContext(), "正在请求数据，请稍后...")
            true
        } else {
            false
        }
    }

    /**
     * 接收刷新消息
     *
     * @param msg MessageRefresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msg: DriverDailyAdviceFragment.MessageRefresh) {
        mIsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Uses the nullable refreshLayout because the view may not exist yet; the flag is cleared
        // even when no refresh could start.
        if (mIsRefresh) {
            refreshLayout?.let {
                it.autoRefresh()
            }

            mIsRefresh = false
        }
    }

    /**
     * Empty overrides, so visibility changes trigger no loading; loading happens only through
     * onFirstLoadData, button steps, pull-to-refresh and onResume.
     */
    override fun onViewUnVisible() {

    }

    override fun onViewVisible() {

    }

    private fun updateDateToView() {
        // Week mode shows both bounds in dotted day form joined by "~", while month mode shows a
        // single year-and-month label.
        if (mType == TYPE_WEEK) {
            tvDate.text = "${mDataFormat1.format(mDataFormat3.parse(mStartDate))}" +
                    "~${mDataFormat1.format(mDataFormat3.parse(mEndDate))}"
        } else {
            tvDate.text = mDataFormat2.format(mDataFormat4.parse(mMonth))
        }
    }

    private fun onRequestData(isShowLoading: Boolean) {
        if (isShowLoading) {
            mIsLoading = true
            mActivity?.showLoding()
        }
        // The type key carries the server codes "0" or "1", not the fragment's own TYPE_ strings.
        val paramMap: HashMap<String, String> = hashMapOf(
            Content.type to (if (mType == TYPE_WEEK) PARAM_TYPE_WEEK else PARAM_TYPE_MONTH),
            "adviceStatus" to "4",
            "userId" to mUserId
        )
        // Only the keys for the active mode are added, so week requests never touch the month
        // field and month requests never touch the week fields.
        if (mType == TYPE_WEEK) {
            paramMap["startDate"] = mStartDate
            paramMap["endDate"] = mEndDate
        } else {
            paramMap["month"] = mMonth
        }
        paramMap["version"] = "2"

        MyOkHttp.get().postJsonD(BaseUrl.getBusSummaryAdviceList, paramMap, object : MyGsonResponseHandler<HttpResult<DriverWeekOrMonth1Bean>>() {
            override fun onSuccess(statusCode: Int, response: HttpResult<DriverWeekOrMonth1Bean>) {
                // mIsLoading is reset before the view check, so a reply that arrives after the
                // view is gone still unblocks later steps.
                if (isShowLoading) mIsLoading = false
                // If the view has been destroyed, refreshLayout is null and the reply changes
                // neither the UI nor the list.
                refreshLayout?.let {
                    if (isShowLoading) {
                        mActivity?.dismissLoding()
                    } else {
                        it.finishRefresh(true)
                    }
                    // Only code "0" counts as success; a success with null data empties the list,
                    // so the previous period's rows do not stay.
                    if (response.code == "0") {
                        parseData(response.data)
                    } else {
                        onError(response.msg)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                if (isShowLoading) mIsLoading = false
                refreshLayout?.let {
                    if (isShowLoading) {
                        mActivity?.dismissLoding()
                    } else {
                        it.finishRefresh(true)
                    }
                    // A transport failure is treated like a non-zero code: it shows a toast and
                    // clears the list.
                    onError(error_msg)
                }

            }
        })
    }

    private fun parseData(data: DriverWeekOrMonth1Bean?) {
        // The list is replaced, not appended. Null data or a null list leaves it empty.
        mData.clear()
        data?.list?.let { mData.addAll(it) }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Clearing here keeps rows from the previous period from appearing under the new date label.
     */
    private fun onError(errorMsg: String?) {
        // Falls back to the generic load-error string when the server or client gives no message.
        ToastUtils.showShort(context, errorMsg ?: getString(R.string.state_load_error))
        mData.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The TYPE_ values are fragment arguments compared against mType, while the PARAM_ values are
     * what the server receives.
     */
    companion object {
        /**
         * 根据周或月加载数据
         */
        private const val PARAM_TYPE_WEEK = "0" // 周
        private const val PARAM_TYPE_MONTH = "1" // 月

        const val TYPE_WEEK = "type_week" // 周
        const val TYPE_MONTH = "type_month" // 月

        /**
         * The type is stored under Content.type, the same key onFirstLoadData reads back.
         */
        fun newInstance(type: String): DriverManyDayAdviceFragment {
            val args = Bundle()
            args.putString(Content.type, type)
            val fragment = DriverManyDayAdviceFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
