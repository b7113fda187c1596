/*
 * Shows one driver's abnormal-intervention advice for the month given in the launch intent, as a
 * paged list loaded by POST from the month-advice endpoint. PaginationHelp drives the
 * SmartRefreshLayout, and both pull-to-refresh and load-more pass a page number to requestData.
 * For page 1 the response replaces the list; for later pages it is appended. After each response
 * the loaded size and the server's total count go back to PaginationHelp. An EventBus refresh
 * message only sets a flag, and the reload runs at the next onResume; registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.OnDutyAbnormalAdviceAdapter
import com.welrevel.znzi.business.bussafe.bean.OnDutyAbnormalAdviceBean
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 异常干预建议历史记录页面
 */
class DriverAbnormalAdviceHistoryActivity : BaseActivity() {

    /**
     * Backing list handed to the adapter; handleResponseData reads its size as the number of items
     * loaded so far.
     */
    private val data: MutableList<OnDutyAbnormalAdviceBean.DataBean> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private val abnormalAdviceAdapter: OnDutyAbnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OnDutyAbnormalAdviceAdapter(
            data, "1", true
        ).apply {
            // Inside apply, this.data is the adapter's own list, so position indexes what the
            // adapter currently shows.
            setOnItemClickListener { _, _, position ->
                val elementData: OnDutyAbnormalAdviceBean.DataBean = this.data[position]
                val elementId = elementData.id
                // Both dates are compared as yyyyMMdd strings, so only an advice whose recordDate
                // equals today's date opens the detail page; older rows ignore the tap.
                val alarmDateStr = Utils.getNowDate("yyyyMMdd")
                val recordDateStr = CommonUtil.maybeEmpty(elementData.recordDate)   // yyyyMMdd
                val isToday = CommonUtil.equals(recordDateStr, alarmDateStr)
                // 仅今天的建议，才可跳转详情页面
                if (isToday) {
                    // A row with a null or blank id is not opened even when it is from today.
                    if(!elementId.isNullOrBlank()){
                        AbnormalAdviceDetailsActivity.start(this@DriverAbnormalAdviceHistoryActivity, elementId, true)
                    }
                }
            }
        }
    }
    /**
     * Inflated once, with the RecyclerView as parent; if inflation returns null, initialList sets
     * no empty view.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvAdvice)?.context,
            findViewById<RecyclerView>(R.id.rvAdvice),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let { iv ->
                GlideHelp.load(
                    iv,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.text =
                ResourceCompat.getResources().getString(R.string.current_no_data)
        }
    }

    /**
     * Read once on first use, so a later change of the global user is not seen by this page.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     * Month string from the intent extra written by start; it is both shown with a "yyyy-MM"
     * pattern and sent as monthDate.
     */
    private val date: String by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.date) }
    private val paginationHelp = PaginationHelp()

    companion object {
        // Callers pass the month string, which is stored under Content.date for the date property
        // to read.
        fun start(context: FragmentActivity, date: String) {
            context.startActivity(
                SimpleIntent.createIntent(
                    context, DriverAbnormalAdviceHistoryActivity::class.java,
                    Content.date to date
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abnormal_advice_history)
        EventBus.getDefault().register(this)
        // An empty date ends the page before setInit, so no list is built and no request is sent;
        // onDestroy still unregisters from EventBus.
        if (date.isEmpty()) {
            ToastUtils.showShort(
                ResourceCompat.getAppContext(),
                "日期异常，请退出刷新重试..."
            )
            finish()
            return
        }
        setInit()
    }

    override fun initData() {
        findViewById<ScrollTextView>(R.id.centerTextTop)?.text = "异常干预明细"
        // Unlike the top title, this lookup is not null-checked, so the layout must contain
        // centerTextBottom.
        findViewById<ScrollTextView>(R.id.centerTextBottom).text =
            DateSwitchUtils.getStandardDateByShortByCustom(
                ResourceCompat.getAppContext(),
                date,
                "yyyy-MM"
            )
    }

    override fun initView() {
        initialSmartRefresh()
        initialList()

        // The first load starts here, so initialSmartRefresh must have bound the pagination
        // listener before this call.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
    }

    /**
     * 1、初始化刷新相关配置
     */
    private fun initialSmartRefresh() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // PaginationHelp supplies the page number; both callbacks share requestData, and page 1 is
        // treated as a reset.
        paginationHelp.bindSmartRefreshLayout(refreshLayout, object : IPaginationLoadListener {
            override fun onRefresh(page: Int) {
                requestData(page)
            }

            override fun onLoadMore(page: Int) {
                requestData(page)
            }
        })
    }

    /**
     * 2、初始化列表
     */
    private fun initialList() {
        findViewById<RecyclerView>(R.id.rvAdvice)?.apply {
            layoutManager = LinearLayoutManager(this@DriverAbnormalAdviceHistoryActivity)
            addItemDecoration(LineItemDecoration(this@DriverAbnormalAdviceHistoryActivity, 1))
            adapter = abnormalAdviceAdapter
            // The adapter shows this view when its list is empty, for example after a failed first
            // page is cleared.
            emptyView?.let { abnormalAdviceAdapter.setEmptyView(it) }
        }
    }

    /**
     * 3、满足特定条件情况下，请求数据
     */
    private fun requestData(page: Int) {
        LogUtil.d(msg = "requestData：$date , page：$page")
        // A first-page load scrolls back to the top so a refreshed list is not shown from an old
        // scroll position.
        if (1 == page) {
            findViewById<RecyclerView>(R.id.rvAdvice)?.scrollToPosition(0)
        }
        // num is the page size taken from PaginationHelp, so request size and the all-loaded check
        // use the same value.
        val dataParam: MutableMap<String, String> = hashMapOf(
            Content.userId to userId,
            "monthDate" to date,
            "page" to page.toString(),
            "num" to paginationHelp.loadCount
        )

        val myRes: MyGsonResponseHandler<OnDutyAbnormalAdviceBean> =
            object : MyGsonResponseHandler<OnDutyAbnormalAdviceBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: OnDutyAbnormalAdviceBean
                ) {
                    // The transport succeeded, so pagination is released here even when the
                    // business code later turns out not to be "0".
                    paginationHelp.loadSuccess()
                    handleResponseData(response, page)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    paginationHelp.loadFailure()
                    // On page 1 the list is cleared to show the empty view; a failed later page
                    // keeps the items already shown.
                    if (1 == page) {
                        CommonUtil.clean(abnormalAdviceAdapter)
                    }
                    error_msg?.let {
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            it
                        )
                    }
                }
            }
        MyOkHttp.get().postJsonD(
            BaseUrl.getMonthAdviceByDriver,
            dataParam,
            myRes
        )
    }

    /**
     * 4、处理请求结果，控制列表展示
     */
    private fun handleResponseData(
        response: OnDutyAbnormalAdviceBean,
        page: Int
    ) {
        // The predicate accepts only code "0". Anything else, including a null or blank code, goes
        // to errorOrNull.
        ResponseHelp.handleResponse(
            response,
            { !it.code.isNullOrBlank() && it.code == "0" },
            {
                abnormalAdviceAdapter.apply {
                    if (1 == page) {
                        setList(it.data)
                    } else {
                        // Later pages are appended after the existing rows instead of replacing
                        // them.
                        addData(it.data)
                    }
                }
            },
            errorOrNull = { bean, message ->
                // 异常场景
                // 下拉刷新--请求首页数据时，数据清空，空布局
                // 上拉加载--分页请求数据时，不做处理
                if (1 == page) {
                    CommonUtil.clean(abnormalAdviceAdapter)
                }
                if (bean?.msg == null) {
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        message
                    )
                }
            }
        )
        // Runs after errors too, comparing the rows held with the server total; for example 10
        // rows against a count of 25 still leaves pages to fetch.
        val count = response.count
        paginationHelp.checkItemLoadAll(data.size, count)
    }

    /**
     * 收到刷新消息后，在页面恢复时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msg: DriverDailyAdviceFragment.MessageRefresh) {
        // Only a flag is set, so a page in the background does not reload until it is shown again.
        isCallbackRefresh = true
    }

    private var isCallbackRefresh = false
    override fun onResume() {
        super.onResume()
        // The flag is cleared after the auto-refresh so later resumes do not reload again.
        if (isCallbackRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
            isCallbackRefresh = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call made in onCreate so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

}
