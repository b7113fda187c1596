/*
 * Shows a paged list of dispatcher abnormal-advice items filtered by advice type, date range,
 * month and level taken from the fragment arguments, with missing dates defaulting to values
 * computed by Utils. PaginationHelp is bound to the refresh layout and hands a page number to
 * requestDataWrapper for both pull-to-refresh and load-more. requestData posts the filters as
 * JSON, and handleResponseData replaces the list for page 1 or appends for later pages, then gives
 * the pagination helper the loaded size and the server total. Tapping a row opens the detail
 * activity with that row's id.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DispatcherAbnormalAdviceAdapter
import com.welrevel.znzi.business.bussafe.bean.DispatcherWeekAbnormalAdviceBean
import com.welrevel.znzi.business.bussafe.constant.BusRole
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeSyncHelp
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlinx.android.synthetic.main.fragment_dispatcher_abnormal_advice.*
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode

class DispatcherAbnormalAdvicePastInfoListFragment : BaseFragment() {

    companion object {
        /**
         * Writes adviceType into the caller's bundle and uses that same bundle as arguments, so
         * the caller may add startDate, endDate, month and level keys beforehand.
         */
        fun newInstance(adviceType: Int, bundle: Bundle) =
            DispatcherAbnormalAdvicePastInfoListFragment().apply {
                bundle.putInt("adviceType", adviceType)
                arguments = bundle
            }
    }

    /**
     * The default of 2 applies only when arguments is null, because newInstance always stores the
     * key.
     */
    private val adviceStatus by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("adviceType") ?: 2 }

    val s = SimpleDateFormat("yyyyMMdd")
    val s1 = SimpleDateFormat("yyyyMM")

    /**
     * Evaluated when the fragment is constructed, whether or not the arguments supply dates; the
     * Utils result is split on "~" into a start and an end in yyyyMMdd form.
     */
    val dateRange: Array<String> = Utils.getLastTimeInterval(s.toPattern()).split(Regex("~")).toTypedArray()

    private val startDate by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getString("startDate"))?:dateRange[0]
    }

    private val endDate by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getString("endDate"))?:dateRange[1]
    }

    /**
     * Used only when the arguments have no "month" key; the default is built with the yyyyMM
     * pattern of s1.
     */
    private val month by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getString("month"))?: Utils.getLastMonth(s1.toPattern())
    }

    /**
     * An empty string reaches BusRole.toAccessLevel when no level was passed.
     */
    private val level by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getString("level"))?:""
    }

    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }

    /**
     * Given to the adapter as its item list; handleResponseData reads its size for the all-loaded
     * check.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<DispatcherWeekAbnormalAdviceBean.DataBean.ListBean>()
    }

    private val abnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DispatcherAbnormalAdviceAdapter(data,adviceStatus).apply {
            // Looks up the tapped row by adapter position and starts the detail screen only when
            // that row has a non-null id.
            setOnItemClickListener { _, _, position ->
                val id =
                    (data.get(position) as DispatcherWeekAbnormalAdviceBean.DataBean.ListBean).id
                id?.let{
                    DispatcherWeekAbnormalAdviceInfoActivity.start(mActivity, it)
                }
            }
        }
    }

    /**
     * Inflated on first use with rvAdvice as root; if rvAdvice or the inflation yields null, no
     * empty view is set on the adapter.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        rvAdvice?.context.inflaterLayoutWithRoot(rvAdvice,
            R.layout.layout_empt_view)?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.load(ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new))
            findViewById<TextView>(R.id.empty_tip_tv)?.text = ResourceCompat.getString(R.string.current_no_data)
        }
    }
    // 使用PaginationHelp管理分页逻辑
    private val paginationHelp = PaginationHelp()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dispatcher_abnormal_advice, container, false)
    }

    override fun initView() {
        // The refresh listener must be bound before initialList, because initialList ends with
        // autoRefresh, which calls that listener.
        initialSmartRefresh()
        initialList()
    }

    private fun initialSmartRefresh() {
        // 使用PaginationHelp简化下拉刷新和上拉加载更多逻辑
        paginationHelp.bindSmartRefreshLayout(refreshLayout, object : IPaginationLoadListener {
            override fun onRefresh(page: Int) {
                requestDataWrapper(page)
            }

            override fun onLoadMore(page: Int) {
                requestDataWrapper(page)
            }
        })
    }

    private fun initialList() {
        rvAdvice?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(LineItemDecoration(mActivity,LinearLayoutManager.VERTICAL))
            adapter = abnormalAdviceAdapter
            abnormalAdviceAdapter.apply {
                emptyView?.run {
                    setEmptyView(this)
                }
            }
        }
        // 初始化完成后开始自动刷新加载数据
        refreshLayout?.autoRefresh()
    }

    private fun requestDataWrapper(page: Int) {
        // The report type is read from ChangeReportTypeTemp on every request, so a type change
        // elsewhere applies to the next page or refresh, and listeners are notified right after
        // the request is sent.
        requestData(ChangeReportTypeTemp.type, page)
        ChangeReportTypeSyncHelp.notifyNumChange()
    }

    private fun requestData(type: String, page: Int) {
        // On page 1 the list is scrolled to the top so the replaced rows show from the start.
        if(1 == page){
            rvAdvice?.scrollToPosition(0)
        }

        // Page size comes from paginationHelp.loadCount, so the server pages in step with the
        // helper's counting.
        val adviceMap = hashMapOf(
            "adviceUserId" to userId,
            Content.type to type,
            "adviceType" to BusRole.toAccessLevel(level),
            "startDate" to startDate,
            "month" to month,
            "endDate" to endDate,
            "page" to page.toString(),
            "num" to paginationHelp.loadCount,
            "version" to "2"
        )

        MyOkHttp.get()
            .postJsonD(BaseUrl.getBusSummaryAdviceList, adviceMap,
                object : MyGsonResponseHandler<DispatcherWeekAbnormalAdviceBean>() {
                    override fun onSuccess(
                        httpStatusCode: Int,
                        response: DispatcherWeekAbnormalAdviceBean
                    ) {
                        // loadSuccess runs for any successful HTTP reply, before the business code
                        // is checked, so the refresh or load-more indicator is ended even when the
                        // code is not "0".
                        paginationHelp.loadSuccess()
                        handleResponseData(response, page)
                    }

                    override fun onFailure(httpStatusCode: Int, error_msg: String?) {
                        // Ends the pending load so the user can retry; a toast appears only when
                        // an error message is present.
                        paginationHelp.loadFailure()
                        error_msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                })
    }

    /**
     * The all-loaded check runs even when the code is not "0", whenever response.data is present.
     */
    private fun handleResponseData(response: DispatcherWeekAbnormalAdviceBean, page: Int) {
        // Rows are applied only when code is "0": page 1 replaces the list via setList, and any
        // other page appends via addData.
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                val divideData = abnormalAdviceAdapter
                if (1 == page) {
                    divideData.setList(it.data.list)
                } else {
                    divideData.addData(it.data.list)
                }
            },
            errorOrNull = { bean, msg ->
                if (null == bean?.msg) {
                    // This toast appears only when the bean has no msg of its own.
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
            }
        )

        // 使用PaginationHelp检查数据是否全部加载完成
        response.data?.let { paginationHelp.checkItemLoadAll(data.size, it.count) }
    }
}
