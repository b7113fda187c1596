/*
 * Shows a list of past abnormal-advice entries for one role level and opens the week/month advice
 * list for the entry the user taps. initView binds the pull-to-refresh layout to PaginationHelp
 * and attaches the adapter to the RecyclerView. The first lazy load, a report-type change and
 * refresh gestures all go through requestDataWrapper. It posts the current
 * ChangeReportTypeTemp.type to the server, and handleResponseData then replaces or appends adapter
 * rows. A matching RefreshEventBean only sets a flag, and the reload happens on the next allowed
 * onResume.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.bussafe.adapter.DispatcherAbnormalAdvicePastAdapter
import com.welrevel.znzi.business.bussafe.bean.DispatcherWeekAbnormalAdvicePastBean
import com.welrevel.znzi.business.bussafe.constant.BusRole
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeReportTypeSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeSyncHelp
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.clean
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat

/**
 * 调度长、班组长 -- 历史
 */
class DispatcherAbnormalAdvicePastFragment :
    BaseChangeReportTypeSyncFragment() {
    /**
     * Read lazily on first request or click; the !! throws if the fragment was built without
     * arguments, so create it through newInstance.
     */
    private val level by lazy {
        arguments!!.getString(
            KEY_LEVEL
        )
    }

    /**
     * Tracks paging state for the refresh layout; requestData reports each result back to it with
     * loadSuccess or loadFailure.
     */
    val paginationHelp = PaginationHelp()

    override fun getLayoutId(): Int = R.layout.fragment_dispatcher_abnormal_advice

    /**
     * Falls back to an empty string when no tag was passed; used only to label log lines here.
     */
    override fun getPageTag(): String {
        return arguments?.getString(KEY_TAG) ?: ""
    }

    override fun initView() {
        initialSmartRefresh()

        initialList()
    }

    /**
     * 初始化上拉下拉刷新
     */
    private fun initialSmartRefresh() {
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        setSmartRefreshLayout(smartRefreshLayout)

        // Both callbacks reload with the page number supplied by PaginationHelp; load more is
        // switched off right after binding, so gestures reach the server through the refresh path.
        paginationHelp.bindSmartRefreshLayout(
            requireView().findViewById(R.id.refreshLayout),
            object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    requestDataWrapper(page)
                }

                override fun onLoadMore(page: Int) {
                    requestDataWrapper(page)
                }
            })
        /**
         * 不需要加载更多
         */
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    /**
     * 当前用户 id
     */
    private val userId: String? by lazy(mode = LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     * 列表数据
     */
    private val data: MutableList<DispatcherWeekAbnormalAdvicePastBean.DataBean.ListBean> by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) { ArrayList() }

    /**
     * Built on first use with the shared data list; clicks that AntiDoubleUtils marks invalid are
     * dropped, otherwise the tapped row's begin date, end date and month open the advice list.
     */
    internal val abnormalAdviceAdapter: DispatcherAbnormalAdvicePastAdapter by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        DispatcherAbnormalAdvicePastAdapter(data).apply {
            setOnItemClickListener { _, view, p ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnItemClickListener
                val startDate: String = data[p].beginDate
                val endDate: String = data[p].endDate
                val month: String = data[p].month
                startAdviceCreate(startDate, endDate, month)
            }
        }
    }

    /**
     * 当前无数据布局
     */
    private val emptyView by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Inflated against the RecyclerView's context; if the list view is not found this yields
        // null, and initialList then skips setEmptyView.
        requireView().findViewById<RecyclerView>(R.id.rvAdvice)?.context.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvAdvice),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                this.load(ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    ))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
    }

    /**
     * 初始化列表
     */
    private fun initialList() {
        requireView().findViewById<RecyclerView>(R.id.rvAdvice)?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(
                LineItemDecoration(
                    mActivity,
                    1
                )
            )
            adapter = abnormalAdviceAdapter
            emptyView?.let { abnormalAdviceAdapter.setEmptyView(it) }
        }
    }

    /**
     * 延迟第一次加载
     */
    override fun lazyLoadDataWithFirst(type: String) {
        // The first load uses page 1 with a loading dialog, because no pull gesture is animating
        // at that point.
        requestDataWrapper(1, false)
    }

    /**
     * Reloads page 1 with the newly synced type, which requestDataWrapper reads from
     * ChangeReportTypeTemp rather than from the parameter.
     */
    override fun onReportTypeChangeRefresh(type: String) {
        /**
         * 切换报告类型刷新的时候不需要上拉下拉刷新内容
         */
        requestDataWrapper(isSmart = false)
    }

    /**
     * Defaults to page 1 with isSmart true, meaning a refresh-layout gesture started the load.
     * notifyNumChange runs as soon as the request is sent and does not wait for the response.
     */
    private fun requestDataWrapper(page: Int = 1, isSmart: Boolean = true) {
        requestData(ChangeReportTypeTemp.type, page, isSmart)

        /**
         * 通知数量改变
         */
        ChangeReportTypeSyncHelp.notifyNumChange()
    }

    /**
     * 请求数据
     */
    private fun requestData(type: String, page: Int, isSmart: Boolean) {
        LogUtil.d(msg = getPageTag() + " requestData：" + type + " , page：" + page)

        // A first-page load jumps back to the top so the replaced rows start in view.
        if (1 == page) {
            requireView().findViewById<RecyclerView>(R.id.rvAdvice)?.scrollToPosition(0)
        }

        // Without a gesture there is no refresh animation, so a loading dialog is shown instead.
        // Each callback below closes the same indicator that was opened here.
        if (!isSmart) {
            mActivity.showLoding()
        }
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val dateFormat1: SimpleDateFormat = SimpleDateFormat("yyyyMM")
        val dateStr: String = Utils.getLastTimeInterval(dateFormat.toPattern())
        val split = dateStr.split("~".toRegex()).toTypedArray()
        // The body carries the user id, the report type, the level mapped through
        // BusRole.toAccessLevel and version "2", and it is posted as JSON.
        val params = HashMap<String, Any?>()
        params["adviceUserId"] = userId
        params[Content.type] = type
        params["adviceType"] = BusRole.toAccessLevel(level)
        params["version"] = "2"
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusSummaryAdvicePastList,
            params,
            object : MyGsonResponseHandler<DispatcherWeekAbnormalAdvicePastBean>() {
                // Ends the pull animation or the dialog before touching the list, so the indicator
                // is cleared even if the code check later fails.
                override fun onSuccess(
                    statusCode: Int,
                    response: DispatcherWeekAbnormalAdvicePastBean
                ) {
                    if (isSmart) {
                        paginationHelp.loadSuccess()
                    } else {
                        mActivity.dismissLoding()
                    }

                    handleResponseData(response, page)
                }

                // Network or parse failures leave the current rows in place and show the error
                // text only when one is supplied.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (isSmart) {
                        paginationHelp.loadFailure()
                    } else {
                        mActivity.dismissLoding()
                    }
                    if (error_msg != null) {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                    }
                }
            })
    }

    /**
     * 处理数据
     */
    internal fun handleResponseData(
        response: DispatcherWeekAbnormalAdvicePastBean,
        page: Int
    ) {
        // The first lambda accepts only a code of exactly "0": "0" passes, while null, "" or "1"
        // go to the failure lambda. On success, page 1 replaces the rows and any later page is
        // appended.
        response.handleResponse(
            { bean ->
                // 检查响应码是否成功
                val code = bean.code
                !code.isNullOrBlank() && code == "0"
            },
            {
                /*
                 * 第一页初始化数据；后续页执行加载更多
                 */
                abnormalAdviceAdapter.apply {
                    if (1 == page) {
                        setList(it.data.list)
                    } else {
                        addData(it.data.list)
                    }
                }
            }
        ) { bean, msg ->
            if (bean?.msg == null) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
            }

            if (1 == page) {
                abnormalAdviceAdapter.clean()
            }
        }
    }

    /**
     * When checkResumeAllow permits it and an event set the flag, autoRefresh fires the bound
     * onRefresh and reloads from page 1. The flag is then reset, so each event causes at most one
     * reload.
     */
    override fun onResume() {
        super.onResume()
        /**
         * 更新数据
         */
        if (checkResumeAllow(isCallbackRefresh)) {
            LogUtil.d(msg = "【onResume】" + getPageTag() + " isCallbackRefresh 刷新数据")
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.autoRefresh()
            isCallbackRefresh = false
        }
    }

    /**
     * 执行刷新的标识
     */
    private var isCallbackRefresh = false

    /**
     * Runs on the main thread and only marks that a reload is pending; the list is refreshed later
     * in onResume, not here. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshEvent(event: RefreshEventBean) {
        if ("refresh_abnormal_advice" == event.type) {
            LogUtil.d(msg = getPageTag() + " 收到 refresh_abnormal_advice 事件，刷新列表")
            isCallbackRefresh = true
        }
    }

    /**
     * 开始生成建议的跳转操作
     */
    private fun startAdviceCreate(startDate: String, endDate: String, month: String) {
        // The activity receives the tapped row's date range and month together with this
        // fragment's level under fixed string keys.
        Bundle().apply {
            putString("startDate", startDate)
            putString("endDate", endDate)
            putString("month", month)
            putString("level", level)
            DispatcherAdviceWeekMonthListActivity.start(mActivity, this)
        }
    }

    companion object {

        /**
         * Stores the tag and level in the arguments, which getPageTag and the lazy level property
         * read later.
         */
        fun newInstance(tag: String, level: String): DispatcherAbnormalAdvicePastFragment {
            val args = Bundle()
            args.putString(KEY_TAG, tag)
            args.putString(KEY_LEVEL, level)
            val fragment = DispatcherAbnormalAdvicePastFragment()
            fragment.arguments = args
            return fragment
        }

        private const val KEY_TAG = "tag"
        private const val KEY_LEVEL = "level"
    }
}
