/*
 * Shows a paged list of drivers returned by a report endpoint for the date held in ChangeDateTemp,
 * and reloads it when that date changes. initView connects the SmartRefreshLayout to
 * PaginationHelp and the RecyclerView to an adapter backed by the data list. The first lazy load,
 * pull-to-refresh and load-more all call requestData, which posts a JSON request and passes the
 * reply to handleResponseData. Page 1 replaces the list and later pages append to it. After each
 * reply, PaginationHelp gets the loaded count and the server's sizeCount.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyAbnormalDriversAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyAbnormalDriversData
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.LazyThreadSafetyMode

class DailyYiShiYinJiuDriversFragment : BaseChangeDateSyncFragment() {

    /**
     * Returns the tag stored by newInstance, or an empty string when there are no arguments.
     */
    override fun getPageTag() = arguments?.getString("tag") ?: ""

    /**
     * The date argument is ignored; the request uses ChangeDateTemp.date and pageNumber, which is
     * 1 until a request has been made.
     */
    override fun lazyLoadDataWithFirst(date: String) {
        requestData(pageNumber, ChangeDateTemp.date)
    }


    companion object {
        /**
         * The tag goes into the arguments Bundle, so the framework restores it when it recreates
         * the fragment.
         */
        fun newInstance(tag: String): DailyYiShiYinJiuDriversFragment {
            val args = Bundle()
            val fragment = DailyYiShiYinJiuDriversFragment()
            args.putString("tag", tag)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Read once, on the first request, and reused after that; the lazy is unsynchronized.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }


    /**
     * Handed to the adapter as its list; handleResponseData uses its size as the count of loaded
     * rows.
     */
    private val data: MutableList<DailyBeforeWorkSignSituationData> by lazy { ArrayList() }

    private val dailyBeforeWorkSignSituationAdapter by lazy {
        DailyAbnormalDriversAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
    }

    /**
     * Supplies page numbers to the listener below and is told the result of every request.
     */
    private val paginationHelp: PaginationHelp = PaginationHelp()

    /**
     * Set at the start of each requestData call, before the reply arrives, so it holds the last
     * page requested, not the last page loaded.
     */
    private var pageNumber = 1

    override fun getLayoutId(): Int = R.layout.fragment_daily_yishiyinjiu

    override fun initView() {
        initialSmartRefresh()
        initRecyclerView()
    }

    /**
     * The same layout goes to the base class and to PaginationHelp; refresh and load-more differ
     * only in the page number PaginationHelp passes in.
     */
    private fun initialSmartRefresh() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        setSmartRefreshLayout(refreshLayout)
        paginationHelp.bindSmartRefreshLayout(
            requireView().findViewById(R.id.refreshLayout),
            object : IPaginationLoadListener {
                override fun onLoadMore(page: Int) {
                    requestData(page, ChangeDateTemp.date)
                }

                override fun onRefresh(page: Int) {
                    requestData(page, ChangeDateTemp.date)
                }
            })
    }

    override fun setListener() {

    }

    /**
     * autoRefresh starts the refresh path, so a date change reloads through onRefresh with the new
     * ChangeDateTemp.date.
     */
    override fun onDateChangeRefresh(date: String) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()

    }

    /**
     * Inflated on first access, which happens in initRecyclerView, so the fragment's view must
     * already exist.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvBeforeWorkSignList)?.context
            , requireView().findViewById(R.id.rvBeforeWorkSignList)
            , R.layout.layout_empt_view
        )?.apply {
            this.findViewById<ImageView>(R.id.iv_empty)?.let {
                it.load(
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
            this.findViewById<TextView>(R.id.empty_tip_tv)?.let {
                it.text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }

    }

    /**
     * Needs the view to exist; the adapter shows emptyView whenever its list is empty, and items
     * are separated by lines of the size20 dimension.
     */
    private fun initRecyclerView(): RecyclerView? {
        return requireView().findViewById<RecyclerView>(R.id.rvBeforeWorkSignList)?.apply {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = dailyBeforeWorkSignSituationAdapter
            emptyView?.let {
                dailyBeforeWorkSignSituationAdapter.setEmptyView(it)
            }
            addItemDecoration(
                LineItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL,
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
                )
            )
        }
    }

    /**
     * For example, page 2 sends userId, serchDate=date, type=1, num=30 and page=2, so each page
     * asks for 30 rows.
     */
    private fun requestData(page: Int = 1, date: String) {
        val map = hashMapOf<String, String>().apply {
            put(Content.userId, userId)
            put("serchDate", date)
            put("type", "1")
            put("num", "30")
            put("page", page.toString())
        }
        pageNumber = page
        MyOkHttp.get()
            .postJsonD(
                BaseUrl.getReportSleepAndDrinkByOfficeId,
                map,
                object : MyGsonResponseHandler<BaseResponse<DailyAbnormalDriversData>>() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: BaseResponse<DailyAbnormalDriversData>?
                    ) {
                        // Called before the body is parsed, so the pagination state is closed out
                        // even when the body reports an error.
                        paginationHelp.loadSuccess()
                        response.parse(
                            success = {
                                // Header row is shown only when the list has items
                                if (it?.data.isNullOrEmpty()) {
                                    requireView().findViewById<View>(R.id.llBeforeWorkHeaderRely)?.visibility =
                                        View.GONE
                                } else {
                                    requireView().findViewById<View>(R.id.llBeforeWorkHeaderRely)?.visibility =
                                        View.VISIBLE
                                }
                                handleResponseData(response, page)
                            }
                        ) { _, msg ->
                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        }
                    }

                    // A transport failure leaves the list unchanged and shows a toast only when a
                    // message is present.
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        paginationHelp.loadFailure()
                        error_msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                        }

                    }
                })
    }


    /**
     * Page 1 replaces the list, so a refresh drops rows from earlier pages; any other page
     * appends.
     */
    fun handleResponseData(
        response: BaseResponse<DailyAbnormalDriversData>?,
        page: Int
    ) {
        ResponseHelp.handleResponse(
            response,
            successCondition = { it.code.isNullOrBlank().not() && it.code == "0" },
            success = {
                if (1 == page) {
                    dailyBeforeWorkSignSituationAdapter.setList(it.data?.data)
                } else {
                    dailyBeforeWorkSignSituationAdapter.addData(it.data?.data!!)
                }

            },
            errorOrNull = { resp, message ->
                if (resp == null || resp.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), message)
                }
            }
        )

        // 检查是否加载完全部数据
        LogUtil.e(
            "=====",
            "" + data.size + "" + response?.data?.sizeCount!!.toString()
        )
        // Runs after both the success and error branches. For example, after two pages of 30 rows
        // with a sizeCount of 75, it passes 60 and 75 so PaginationHelp can decide whether every
        // row is loaded.
        paginationHelp.checkItemLoadAll(data.size, response?.data?.sizeCount!!)
    }
}
