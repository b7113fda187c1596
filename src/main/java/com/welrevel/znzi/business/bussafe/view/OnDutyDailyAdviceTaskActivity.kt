/*
 * Shows the current user's daily advice tasks as a paged list, with pull-to-refresh and load-more
 * driven by a PaginationHelp bound to the SmartRefreshLayout. Page 1 is requested in initView, and
 * later pages come from the pagination callbacks. Every request goes through requestData, and its
 * result lands in handleResponseData, which either replaces or extends the adapter's list and then
 * checks whether everything has been loaded. Tapping an item opens
 * OnDutyDailyAdviceCreateActivity. A RefreshEventBean posted elsewhere only sets a flag, and
 * onResume turns that flag into a single automatic refresh.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welrevel.znzi.utils.ktx.CommonUtil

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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.bussafe.adapter.OnDutyDailyAdviceTaskAdapter
import com.welrevel.znzi.business.bussafe.bean.OnDutyDailyAdviceTaskBean
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnDutyDailyAdviceTaskActivity : BaseActivity() {

    /**
     * This backing list is handed to the adapter when the adapter is built, and its size is later
     * compared against the server count.
     */
    private val data: MutableList<OnDutyDailyAdviceTaskBean.DataBean> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    private val adviceTaskAdapter: OnDutyDailyAdviceTaskAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // 列表适配器
        OnDutyDailyAdviceTaskAdapter(data).apply {
            setOnItemClickListener { _, _, position ->
                val advice = (this.data[position] as OnDutyDailyAdviceTaskBean.DataBean)
                val id = advice.id
                val enableStatus = advice.enableStatus
                // A tap is silently ignored unless both the id and the enable status are
                // non-blank.
                if (!id.isNullOrBlank() && !enableStatus.isNullOrBlank()) {
                    startAdviceDetails(id, enableStatus)
                }
            }
        }
    }

    /**
     * 设置空数据页面
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        // Because this view is lazy, it is inflated on first use in initialList, after
        // setContentView, so the RecyclerView lookups find the view instead of returning null.
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvAdvice)?.context,
            findViewById<RecyclerView>(R.id.rvAdvice),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                it.load(
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.let {
                it.text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
    }

    // 当前用户id
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        // The user id is read once on first use, so a later change to the global user is not
        // reflected in this screen.
        GlobalApp.getInstance().userid
    }

    // 页码控制
    private val paginationHelp = PaginationHelp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_duty_daily_advice_task)
        EventBus.getDefault().register(this)
        setInit()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "日常叮嘱"

        initialSmartRefresh()

        initialList()

        // 首次加载
        requestData(1)
    }

    private fun initialSmartRefresh() {

        // The !! throws if the layout has no refreshLayout, because pagination cannot work without
        // it.
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!

        // Refresh and load-more both go through requestData, each using the page number that
        // PaginationHelp passes in.
        this.paginationHelp.bindSmartRefreshLayout(refreshLayout, object : IPaginationLoadListener {
            override fun onRefresh(page: Int) {
                requestData(page)
            }

            override fun onLoadMore(page: Int) {
                requestData(page)
            }
        })
    }

    private fun initialList() {
        findViewById<RecyclerView>(R.id.rvAdvice)?.apply {

            // 布局管理
            layoutManager = LinearLayoutManager(this@OnDutyDailyAdviceTaskActivity)

            // 添加分隔线
            addItemDecoration(
                LineItemDecoration(
                    this@OnDutyDailyAdviceTaskActivity,
                    1
                )
            )

            // The empty view is attached only after the adapter is set, and only if inflation
            // succeeded.
            adapter = adviceTaskAdapter
            emptyView?.let {
                adviceTaskAdapter.setEmptyView(it)
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    /**
     * 请求列表数据
     * @param page 当前页码
     */
    private fun requestData(page: Int) {
        // For example, a load-more call for page 2 sends userId, page "2" as a string, and num
        // equal to paginationHelp.loadCount.
        val map: HashMap<String, Any?> = hashMapOf(
            Content.userId to userId,   // 当前用户id
            "page" to page.toString(), // 页面展示选中的页码
            "num" to paginationHelp.loadCount, // 列表显示多少条记录
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.selectBusDailyAdviceList,
            map,
            object : MyGsonResponseHandler<OnDutyDailyAdviceTaskBean>() {
                // loadSuccess runs before the body is checked, so the loading state ends even when
                // the server returns a non-"0" code.
                override fun onSuccess(statusCode: Int, response: OnDutyDailyAdviceTaskBean) {
                    this@OnDutyDailyAdviceTaskActivity.paginationHelp.loadSuccess()
                    handleResponseData(response, page)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    // Failure ends the loading state, and a toast appears only when an error
                    // message is present.
                    this@OnDutyDailyAdviceTaskActivity.paginationHelp.loadFailure()
                    error_msg?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            })
    }

    /**
     * 处理数据
     */
    private fun handleResponseData(response: OnDutyDailyAdviceTaskBean, page: Int) {
        // Success requires code to be exactly "0". Page 1 replaces the list, and any other page
        // appends to it. The error toast shows only when the bean has no msg. Afterward, the size
        // of data is checked against response.count to decide whether more pages remain.
        response.handleResponse(
            successCondition = { it.code.isNullOrBlank().not() && it.code == "0" },
            success = {
                // 数据显示
                adviceTaskAdapter.apply {
                    // 重新加载
                    if (1 == page) setList(it.data)
                    // 分页加载
                    else addData(it.data)
                }
            }, errorOrNull = { bean: OnDutyDailyAdviceTaskBean?, message: String? ->
                if (bean?.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), message)
                }
            })
        // 检查是否已全部加载
        this@OnDutyDailyAdviceTaskActivity.paginationHelp.checkItemLoadAll(
            data.size,
            response.count
        )
    }

    /**
     * 跳转到详情页面
     */
    private fun startAdviceDetails(dailyAdviceId: String, adviceStatus: String) {
        // The fixed value "entry_source_history" tells the opened screen that it was reached from
        // this history list.
        OnDutyDailyAdviceCreateActivity.start(
            this@OnDutyDailyAdviceTaskActivity,
            dailyAdviceId,
            adviceStatus,
            // 日常叮嘱来源于
            "entry_source_history"
        )
    }

    // 标识是否有回调，是否需要刷新
    private var isCallbackRefresh = false

    // 接收回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshEvent(event: RefreshEventBean) {
        // Only events of type "refresh_daily_advice_task" mark the list for refresh, and all other
        // types are ignored.
        if ("refresh_daily_advice_task" == event.type) {
            isCallbackRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh waits until the screen is visible again. Several events received before then
        // collapse into one refresh, because the flag is cleared right after use.
        if (isCallbackRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
            isCallbackRefresh = false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the register in onCreate, so the activity stops receiving
        // events once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun start(context: FragmentActivity) {
            context.startActivity(
                SimpleIntent.createIntent(
                    context,
                    OnDutyDailyAdviceTaskActivity::class.java
                )
            )
        }
    }
}
