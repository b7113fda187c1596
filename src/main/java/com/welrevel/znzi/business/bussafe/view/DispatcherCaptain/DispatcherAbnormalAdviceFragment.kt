/*
 * Shows a paged list of dispatcher abnormal-advice items fetched from the bus summary advice
 * endpoint, with pull-to-refresh and load-more. The arguments set by newInstance drive both the
 * request parameters and the adapter. initView binds the refresh layout to PaginationHelp and the
 * RecyclerView to the adapter. Every load goes through requestDataWrapper and then requestData,
 * and handleResponseData either replaces or appends rows before telling PaginationHelp how many
 * are held. A RefreshEventBean only sets a flag, and the reload happens on the next onResume that
 * checkResumeAllow permits.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.bussafe.adapter.DispatcherAbnormalAdviceAdapter
import com.welrevel.znzi.business.bussafe.bean.DispatcherWeekAbnormalAdviceBean
import com.welrevel.znzi.business.bussafe.constant.BusRole
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeReportTypeSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeSyncHelp
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import java.text.SimpleDateFormat

import kotlin.LazyThreadSafetyMode

import kotlinx.android.synthetic.main.fragment_dispatcher_abnormal_advice.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc: 调度员异常建议
 */
class DispatcherAbnormalAdviceFragment : BaseChangeReportTypeSyncFragment() {

    companion object {
        /**
         * Leaves userAbnormal out of the bundle, so the lazy userAbnormal property reads null.
         */
        fun newInstance(adviceType: Int, tag: String, level: String): DispatcherAbnormalAdviceFragment {
            val bundle = Bundle()
            bundle.putInt("adviceType", adviceType)
            bundle.putString("tag", tag)
            bundle.putString("level", level)
            val fragment = DispatcherAbnormalAdviceFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the other overload, plus userAbnormal, which is passed through to the adapter.
         */
        fun newInstance(adviceType: Int, tag: String, level: String, userAbnormal: String?): DispatcherAbnormalAdviceFragment {
            val bundle = Bundle()
            bundle.putInt("adviceType", adviceType)
            bundle.putString("tag", tag)
            bundle.putString("level", level)
            bundle.putString("userAbnormal", userAbnormal)
            val fragment = DispatcherAbnormalAdviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /** 是否处理回调刷新通知  */
    private var isCallbackRefresh = false

    /**
     * A missing bundle or key gives 0. That value adds the header view, sends adviceStatus "0" in
     * the request and disables row-click navigation.
     */
    private val adviceStatus: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("adviceType") ?: 0 }
    /**
     * Read through level.toString() for the adapter and the create screen, so an absent value
     * reaches them as the text "null".
     */
    private val level: String? by lazy { arguments?.getString("level") }
    private val userAbnormal: String? by lazy { arguments?.getString("userAbnormal") }

    /**
     * Given to the adapter at construction. The click handlers index into it by position, and
     * handleResponseData reads its size.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<DispatcherWeekAbnormalAdviceBean.DataBean.ListBean>()
    }

    override fun getLayoutId(): Int = R.layout.fragment_dispatcher_abnormal_advice

    /**
     * Falls back to an empty string; used as the prefix of log messages.
     */
    override fun getPageTag(): String = arguments?.getString("tag") ?: ""

    //头部说明
    private val headerView01 by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated against rvAdvice on first access, so it must not be read before the view
        // exists. It is attached only when adviceStatus is 0.
        CommonUtil.inflaterLayoutWithRoot(
            rvAdvice?.context, rvAdvice, R.layout.layout_common_statistics_02
        )?.apply {
            findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.mipmap.icon_red_warring)
            findViewById<TextView>(R.id.tvTitle)?.text = "睡眠期间采集到的数据可能会受到当时的网络、供电、设备在床使用情况的影响，请您根据实际情况综合评判。"
        }
    }

    // 异常建议
    internal val abnormalAdviceAdapter: DispatcherAbnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DispatcherAbnormalAdviceAdapter(data, adviceStatus, level.toString(), userAbnormal)
            .apply {
                // The action button opens the create screen for the tapped item's id. Items whose
                // id is null do nothing.
                setOnItemChildClickListener { adapter, view, position ->
                    if (R.id.btnAdviceAction == view.id) {
                        ((data[position] as DispatcherWeekAbnormalAdviceBean.DataBean.ListBean).id)?.let {
                            startAdviceCreate(it)
                        }
                    }
                }
                // Row taps open the detail screen only when adviceStatus is non-zero; with 0 they
                // are ignored.
                setOnItemClickListener { adapter, view, position ->
                    if (adviceStatus != 0) {
                        ((data[position] as DispatcherWeekAbnormalAdviceBean.DataBean.ListBean).id)?.let {
                            DispatcherWeekAbnormalAdviceInfoActivity.start(mActivity, it)
                        }
                    }
                }
            }
    }

    // 空布局
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        // Registered as the adapter's empty view and built from the shared empty layout with the
        // no-data text.
        CommonUtil.inflaterLayoutWithRoot(
            rvAdvice?.context, rvAdvice, R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(it, ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.let {
                val title = ResourceCompat.getResources().getString(R.string.current_no_data)
                it.text = title
            }
        }
    }

    /**
     * 分页工具类
     */
    internal val paginationHelp = PaginationHelp()

    /**
     * Both steps use the synthetic view references, so this must run after the layout is inflated.
     */
    override fun initView() {
        initialSmartRefresh()
        initialList()
    }

    // 初始化刷新控件
    private fun initialSmartRefresh() {
        setSmartRefreshLayout(refreshLayout)
        // Refresh and load-more both use the page number that PaginationHelp supplies. isSmart
        // stays true, so the refresh animation is shown instead of the loading dialog.
        paginationHelp.bindSmartRefreshLayout(refreshLayout, object : IPaginationLoadListener {
            override fun onRefresh(page: Int) = requestDataWrapper(page)
            override fun onLoadMore(page: Int) = requestDataWrapper(page)
        })
    }

    // 初始化列表
    private fun initialList() {
        rvAdvice?.run {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(LineItemDecoration(mActivity, 1))
            adapter = abnormalAdviceAdapter
            abnormalAdviceAdapter.run {
                if (adviceStatus == 0) {
                    headerView01?.let { setHeaderView(it) }
                }
                emptyView?.let { setEmptyView(it) }
            }
        }
    }

    /**
     * Both entry points request page 1 with isSmart false, which shows the blocking loading
     * dialog.
     */
    override fun lazyLoadDataWithFirst(type: String) = requestDataWrapper(isSmart = false)

    override fun onReportTypeChangeRefresh(type: String) = requestDataWrapper(isSmart = false)

    /**
     * The report type is read from ChangeReportTypeTemp at call time. The sync notification goes
     * out right after the asynchronous request is issued, not after it completes.
     */
    private fun requestDataWrapper(page: Int = 1, isSmart: Boolean = true) {
        requestData(ChangeReportTypeTemp.type, page, isSmart)
        ChangeReportTypeSyncHelp.notifyNumChange()
    }

    private fun requestData(type: String, page: Int, isSmart: Boolean) {
        LogUtil.d(msg = getPageTag() + " requestData：" + type + " , page：" + page)
        // Page 1 replaces the list, so the view jumps back to the top first.
        if (1 == page) {
            rvAdvice?.scrollToPosition(0)
        }
        if (!isSmart) {
            mActivity.showLoding()
        }

        // Only the pattern strings of these formatters are used, as arguments to Utils.
        val dfDay = SimpleDateFormat("yyyyMMdd")
        val dfMonth = SimpleDateFormat("yyyyMM")
        // The interval string is split on "~". Its first and second parts become startDate and
        // endDate, so the separator must be present.
        val dataSpan = Utils.getLastTimeInterval(dfDay.toPattern()).split("~".toRegex()).toTypedArray()

        // Type "0" sends an empty month. Any other type sends Utils.getLastMonth in yyyyMM form.
        val month: String = if ("0" != type) {
            Utils.getLastMonth(dfMonth.toPattern())
        } else {
            ""
        }

        // An adviceStatus argument of 1 is sent as "4", and any other value as "0". For example,
        // newInstance(1, …) requests adviceStatus=4. The page size comes from
        // paginationHelp.loadCount.
        val params: HashMap<String, String> = hashMapOf(
            ("adviceUserId") to GlobalApp.getInstance().userid,
            (Content.type) to type,
            ("adviceType") to BusRole.toAccessLevel(level),
            ("adviceStatus") to if (1 == adviceStatus) "4" else "0",
            ("startDate") to dataSpan[0],
            ("month") to month,
            ("endDate") to dataSpan[1],
            ("page") to page.toString(),
            ("num") to paginationHelp.loadCount,
            ("version") to "2",
        )

        MyOkHttp.get().postJsonD(
            BaseUrl.getBusSummaryAdviceList,
            params,
            object : MyGsonResponseHandler<DispatcherWeekAbnormalAdviceBean>() {
                // Ends whichever indicator this load started, then passes the body on.
                // handleResponseData checks the response code itself.
                override fun onSuccess(statusCode: Int, response: DispatcherWeekAbnormalAdviceBean) {
                    if (isSmart) { // 如果是刷新控件
                        paginationHelp.loadSuccess()
                    } else {
                        mActivity.dismissLoding()
                    }
                    handleResponseData(response, page)
                }

                // The refresh path calls the same loadSuccess as on success, and the dialog path
                // dismisses the dialog. A non-null message is toasted and the current rows are
                // left untouched.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (isSmart) {
                        paginationHelp.loadSuccess()
                    } else {
                        if (null != mActivity) {
                            mActivity.dismissLoding()
                        }
                    }
                    errorMsg?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Success requires code to equal "0". On success, page 1 replaces the list through setList and
     * later pages append through addData. On error, page 1 empties the adapter while later pages
     * keep their rows, and the helper's message is toasted only when the bean has no msg.
     */
    internal fun handleResponseData(response: DispatcherWeekAbnormalAdviceBean, page: Int) {
        ResponseHelp.handleResponse(
            response,
            { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                abnormalAdviceAdapter.apply {
                    if (1 == page) { // 如果是首次加载
                        setList(it.data.list)
                    } else {
                        addData(it.data.list)
                    }
                }
            },
            errorOrNull = { bean, message ->
                if (1 == page) {
                    CommonUtil.clean(abnormalAdviceAdapter)
                }
                if (bean?.msg == null) ToastUtils.showShort(ResourceCompat.getAppContext(), message)
            })
        // Runs whatever the outcome, comparing the held row count with the server total. For
        // example, 20 rows held against a count of 35 are reported to PaginationHelp.
        paginationHelp.checkItemLoadAll(data.size, response.data.count)
    }

    /**
     * Handled on the main thread. Only the flag is recorded here; the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshEvent(event: RefreshEventBean) {
        if ("refresh_abnormal_advice" == event.type) {
            LogUtil.d(msg = getPageTag() + " 收到 refresh_abnormal_advice 事件，刷新列表")
            isCallbackRefresh = true // 记录
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh triggers the listener bound in initialSmartRefresh, so page 1 is requested
        // with isSmart true. The flag is then cleared so later resumes do not reload again.
        if (checkResumeAllow(isCallbackRefresh)) {
            LogUtil.d(msg = "【onResume】${getPageTag()} isCallbackRefresh 刷新数据")
            refreshLayout?.autoRefresh()
            isCallbackRefresh = false // 重置
        }
    }

    /**
     * Passes the item id and level.toString() to the create screen.
     */
    private fun startAdviceCreate(abnormalAdviceId: String) {
        DispatcherWeekAbnormalAdviceCreateActivity.start(mActivity, abnormalAdviceId, level.toString())
    }

}
