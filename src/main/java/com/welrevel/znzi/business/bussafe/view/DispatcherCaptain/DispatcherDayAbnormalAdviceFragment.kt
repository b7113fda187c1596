/*
 * Shows the previous day's abnormal-advice records for one role level in a paged list that can be
 * refreshed. initView binds PaginationHelp to the refresh layout, sets up the RecyclerView with
 * its header and empty views, and then starts the first load. Each page request posts the user,
 * level and date range, and handleResponseData either replaces or appends the adapter's items. The
 * data list is shared with the adapter, and its size is checked against the server's count after
 * every response.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.welrevel.znzi.business.bussafe.bean.DispatcherWeekAbnormalAdviceBean.DataBean.ListBean
import com.welrevel.znzi.business.bussafe.constant.BusRole
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlinx.android.synthetic.main.fragment_dispather_day_abnormal_advice.view.*

class DispatcherDayAbnormalAdviceFragment : BaseFragment() {
    // Reads the key written by newInstance; a fragment created without arguments falls back to an
    // empty string.
    private val level by lazy {
        arguments?.getString("level") ?: ""
    }
    // Handed to the adapter as its initial list; handleResponseData reads its size to compare
    // against the server count.
    private val data: MutableList<ListBean> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }
    private val headerView by lazy(LazyThreadSafetyMode.NONE) {
        // Uses view!!, so first access must come after onCreateView; initialList is the first
        // caller. Adds a warning icon and a fixed note that sleep-time data can be affected by
        // network, power and bed use.
        val rootView = CommonUtil.inflaterLayoutWithRoot(view!!.rvAdvice?.context,view!!.rvAdvice, R.layout.layout_common_statistics_02).apply {
            this?.findViewById<ImageView>(R.id.iv_header)?.setImageResource(R.mipmap.icon_red_warring)
            this?.findViewById<TextView>(R.id.sub_tip_tv)?.text = "睡眠期间采集到的数据可能会受到当时的网络、供电、设备在床使用情况的影响，请您根据实际情况综合评判。"
        }
        rootView
    }
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated lazily for the same reason as headerView, and shown by the adapter when the
        // list holds no items.
        val rootView =
            CommonUtil.inflaterLayoutWithRoot(view!!.rvAdvice?.context,view!!.rvAdvice, R.layout.layout_empt_view).apply {
                this?.findViewById<ImageView>(R.id.iv_empty)?.let {
                    it.load(
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.icon_no_device_new
                        )
                    )
                }

                this?.findViewById<TextView>(R.id.empty_tip_tv)?.text =
                    ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        rootView
    }
    // Created on first use in initialList; clicking the action button opens the details screen for
    // that row's id.
    val abnormalAdviceAdapter: DispatcherAbnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = DispatcherAbnormalAdviceAdapter(data, 1001,level)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnAdviceAction) {
                // Reads from the adapter's own data at the clicked position, so the row stays
                // correct after pages are appended.
                val item = adapter.data[position] as ListBean
                DispatcherDayAbnormalAdviceDetailsActivity.start(mActivity as FragmentActivity,item.id)
            }
        }
        adapter.setOnItemClickListener { _, _, _ ->

        }
        adapter
    }

    // Computed once when the fragment is built: the day before today in yyyyMMdd. It is sent as
    // both startDate and endDate, so each request covers that single day.
    private val date = Utils.getPreDay(Utils.getNowDate("yyyyMMdd"),"yyyyMMdd")

    companion object {
        // Stores level under "level", the key the lazy level property reads back.
        fun newInstance(level: String): DispatcherDayAbnormalAdviceFragment {
            val args = Bundle()
            args.putString("level", level)
            val fragment = DispatcherDayAbnormalAdviceFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dispather_day_abnormal_advice, container, false)
    }

    // Order matters: the pagination listener and the adapter must be in place before autoRefresh
    // starts the first load.
    override fun initView() {
        initialSmartRefresh()
        initialList()
        view!!.refreshLayout?.autoRefresh()
    }

    private fun initialSmartRefresh() {
        // Refresh and load-more both go through requestData with the page number supplied by
        // PaginationHelp.
        paginationHelp.bindSmartRefreshLayout(view!!.refreshLayout, object : IPaginationLoadListener {
            override fun onRefresh(page: Int) {
                requestData(page)
            }

            override fun onLoadMore(page: Int) {
                requestData(page)
            }
        })
    }

    // This is a property initializer, so it runs at construction, before initView calls
    // initialSmartRefresh.
    private val paginationHelp = PaginationHelp()
    private fun initialList() {
        view!!.rvAdvice?.run {
            layoutManager = LinearLayoutManager(mActivity)
            val divider = LineItemDecoration(mActivity, RecyclerView.VERTICAL)
            addItemDecoration(divider)
            adapter = abnormalAdviceAdapter
            abnormalAdviceAdapter.run {
                headerView?.let { setHeaderView(it) }
                emptyView?.let {
                    setEmptyView(it)
                }
            }
        }
    }

    private fun requestData(page: Int) {

        // A first-page load scrolls to the top so the replaced list is not shown from an old
        // offset.
        if (1 == page) {
            view!!.rvAdvice?.scrollToPosition(0)
        }
        val commonParams = hashMapOf(
            "adviceUserId" to GlobalApp.getInstance().getUserid(),
            Content.type to "2",
            "adviceType" to BusRole.toAccessLevel(level),
            "startDate" to date,
            "endDate" to date,
            "page" to page.toString(),
            "num" to paginationHelp.loadCount,
            "version" to "2"
        )
        // Both callbacks call loadSuccess, so the pagination helper is told the request finished
        // even when it failed.
        MyOkHttp.get().postJsonD(BaseUrl.getBusSummaryAdviceList,commonParams,object : MyGsonResponseHandler<DispatcherWeekAbnormalAdviceBean>() {
            override fun onSuccess(statusCode: Int, response: DispatcherWeekAbnormalAdviceBean) {
                paginationHelp.loadSuccess()
                handleResponseData(response, page)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                paginationHelp.loadSuccess()
                // The toast is shown only when an error message is present.
                if(error_msg != null){
                    ToastUtils.showShort(ResourceCompat.getAppContext(),error_msg)
                }
            }
        })
    }

    private fun handleResponseData( response: DispatcherWeekAbnormalAdviceBean, page: Int) {
        // A response counts as a success only when its code is exactly "0". Page 1 replaces the
        // whole list, and later pages append to it.
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                val dataList = it.data!!.list
                val adapter = abnormalAdviceAdapter
                if (1==page) {
                    adapter.setList(dataList)
                } else {
                    adapter.addData(dataList)
                }
            },

            errorOrNull = { response, message ->
                if (1==page) {
                    // A failed first page clears the adapter so rows from an earlier load do not
                    // remain.
                    CommonUtil.clean(abnormalAdviceAdapter)
                }
                if(response?.msg==null) ToastUtils.showShort(ResourceCompat.getAppContext(),message)
            }
        )

        // Runs after both success and error whenever data is present. It compares the items held
        // with the server's count: 20 held against a count of 25 leaves five not yet loaded.
        response.data?.let { paginationHelp.checkItemLoadAll(data.size, it.count) }
    }

    override fun isImmersionBarEnabled(): Boolean = false
}
