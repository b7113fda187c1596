/*
 * Lists drivers a page at a time and lets the user start, extend or withdraw leave for each one. A
 * list request, either plain or filtered by the typed name, fills the adapter through
 * handleResponseData, which replaces the rows on page 1 and appends them on later pages.
 * PaginationHelp drives pull-to-refresh and load-more. A row button either opens
 * SetRestDateActivity, opens the end-date picker to extend leave, or asks to confirm a withdrawal.
 * beginTime, endTime and selPosition carry the chosen row and dates from the tap, through the
 * pickers and the confirm dialog, into the request. A successful extension or withdrawal patches
 * that row in place instead of reloading the list.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welrevel.znzi.utils.ktx.CommonUtil

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.SetRestAdapter
import com.welrevel.znzi.business.bussafe.bean.SetRestBean
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.PagingResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.getResDimensionPixelSize
import com.welrevel.znzi.utils.ktx.getResString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.BirthdaySelectDialog
import com.welrevel.znzi.widget.CommonAlertDialog

import kotlinx.android.synthetic.main.activity_set_rest.*

import kotlin.LazyThreadSafetyMode

/**
 * 设置休假的activity
 */
class SetRestActivity : BaseActivity() {
    /**
     * Title passed in the intent under Content.tittle, or empty when absent; initView shows it in
     * the title bar.
     */
    private val title by lazy {
        intent?.getStringExtra(Content.tittle) ?: ""
    }
    /**
     * Set true by the search button and false by the clear button; refresh, load-more and the
     * return from SetRestDateActivity read it to repeat the same kind of request, so later pages
     * keep the name filter.
     */
    private var isSearch = false
    /**
     * Read from GlobalApp once on first use; sent as Content.userId in list requests, as userId to
     * SetRestDateActivity and as createBy when extending leave.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }
    /**
     * Index of the row whose rest or extend button was last tapped; the end picker's confirm
     * callback reads it because that callback gets no position of its own.
     */
    private var selPosition = 0
    /**
     * The same list instance is handed to the adapter, and this class reads it by position and for
     * its size.
     */
    private val data: MutableList<SetRestBean.dataBean> by lazy {
        mutableListOf()
    }
    private val setRestAdapter: SetRestAdapter by lazy {
        SetRestAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            // Each row has three buttons, told apart by view id.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.restBtnAction) {
                    // Dates are cleared before starting a new leave so values left by an earlier
                    // extension do not carry over; request code 101 is what onActivityResult waits
                    // for to reload.
                    beginTime = ""
                    endTime = ""
                    selPosition = position
                    val intent = Intent(appContext, SetRestDateActivity::class.java)
                    intent.putExtra("userId", userId)
                    intent.putExtra("driverId", data[position].userId)
                    startActivityForResult(intent, 101)
                }
                if (view.id == R.id.delayBtnAction) {
                    // An extension starts from the row's current dates; endTime also sets the end
                    // picker's first selectable day to the day after the current end.
                    beginTime = data[position].beginDate
                    endTime = data[position].endDate
                    selPosition = position
                    showEndDateSelectDialog()
                }
                if (view.id == R.id.cancelBtnAction) {
                    // A withdrawal needs no dates and goes straight to confirmation with type 0.
                    showConfirmDialog(position, 0)
                }
            }
        }
    }

    /**
     * Empty-state view the adapter shows when there are no rows; if inflation yields null,
     * initRecyclerView sets no empty view.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            rvBeforeWorkSignList?.context,
            rvBeforeWorkSignList, R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                load(
                    ContextCompat.getDrawable(
                        appContext, R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                text = R.string.current_no_data.getResString()
            }
        }
    }

    /**
     * yyyyMMdd strings for the leave being edited, written by the tap handlers and picker
     * callbacks and read by showConfirmDialog and setDelayRest.
     */
    private var beginTime = ""
    private var endTime = ""

    /**
     * Built once, on first use, opening on tomorrow's date; its confirm stores beginTime and then
     * moves on to the end picker.
     */
    private val dateSelectDialogBegin: BirthdaySelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        val nowDate = Utils.getNowDate("yyyyMMdd")
        val nextDay = Utils.getNextDay(nowDate, "yyyyMMdd")
        BirthdaySelectDialog(
            this, Utils.toInt(
                Utils.getYearForDate(
                    nextDay, "yyyyMMdd"
                )
            ), Utils.toInt(
                Utils.getMonthForDate(
                    nextDay, "yyyyMMdd"
                )
            ), Utils.toInt(
                Utils.getDayForDate(
                    nextDay, "yyyyMMdd"
                )
            ), "休假开始时间"
        ).apply {
            // Adding 10000 to a yyyyMMdd number raises only the year digits by one, so the last
            // selectable day is one year after the first.
            setEndDate((nextDay.toInt() + 10000).toString())
            setOnBirthdayConfirmListener { y, m, d ->
                beginTime =
                    Utils.processDialogCallbackDate(y) + Utils.processDialogCallbackDate(m) + Utils.processDialogCallbackDate(
                        d
                    )
                showEndDateSelectDialog()
            }
        }
    }

    /**
     * Last end picker built, kept so the getter below can return it while it is still showing
     * instead of stacking a second one.
     */
    private var endDialog: BirthdaySelectDialog? = null

    /**
     * Built afresh on each use unless one is already showing, so its starting day is the day after
     * endTime as it stands when the picker is opened.
     */
    private val dateSelectDialogEnd: BirthdaySelectDialog
        get() = endDialog?.takeIf { it.isShowing } ?: run {
        val nextDay = Utils.getNextDay(endTime, "yyyyMMdd")
        BirthdaySelectDialog(
            this, Utils.toInt(
                Utils.getYearForDate(
                    nextDay, "yyyyMMdd"
                )
            ), Utils.toInt(
                Utils.getMonthForDate(
                    nextDay, "yyyyMMdd"
                )
            ), Utils.toInt(
                Utils.getDayForDate(
                    nextDay, "yyyyMMdd"
                )
            ), "休假结束时间"
        ).apply {
            // Same one-year cap as the begin picker, counted from the day after endTime.
            setEndDate((nextDay.toInt() + 10000).toString())
            setOnBirthdayConfirmListener { y, m, d ->
                endTime =
                    Utils.processDialogCallbackDate(y) + Utils.processDialogCallbackDate(m) + Utils.processDialogCallbackDate(
                        d
                    )
                // The confirm dialog opens only when Utils.compareDate accepts the new end against
                // beginTime; otherwise a toast is shown and no request is sent.
                if (Utils.compareDate(endTime, beginTime, "yyyyMMdd")) {
                    showConfirmDialog(selPosition, 1)
                } else {
                    ToastUtils.showShort(appContext, "结束日期错误")
                }
            }
        }
    }.also { endDialog = it }

    // type 为 1 时延长休假, 否则撤回休假
    private fun showConfirmDialog(position: Int, type: Int) {
        // type 1 words the dialog as an extension showing both dates, and any other value words it
        // as a withdrawal; position indexes data as it was when the button was tapped.
        val dialog = CommonAlertDialog(this).apply {
            if (type == 1) {
                setContent("是否延长" + data[position].userName + "的休假时间？\n" + beginTime + "到" + endTime)
                setOk("确定")
            } else {
                setContent("是否撤回" + data[position].userName + "的休假？")
                setOk("撤回")
            }
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    if (type == 1) {
                        setDelayRest(position)
                    } else {
                        cancelRest(position)
                    }
                }

                // Cancelling only closes the dialog and leaves the row unchanged.
                override fun CancelClick() {

                }
            })
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from SetRestDateActivity triggers a reload from page 1, keeping
        // the current filter mode and name.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            showLoding()
            // Pagination is reset before asking for page 1 so PaginationHelp's page count starts
            // over.
            paginationHelp.resetPagination()
            if (isSearch) {
                searchRequestData(driverNameEt.text.toString(), 1)
            } else {
                requestData(1)
            }
        }
    }

    private fun showBeginDateSelectDialog() {
        // Skips show() when the dialog is already on screen.
        dateSelectDialogBegin.takeIf {
            it.isShowing.not()
        }?.show()
    }

    private fun showEndDateSelectDialog() {
        // While the end picker is showing, the getter returns that same dialog, which this filter
        // then drops, so a second tap does nothing.
        dateSelectDialogEnd.takeIf {
            it.isShowing.not()
        }?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_rest)
        setInit()
    }

    /**
     * Refresh and the list are set up before the first request so its result has an adapter to
     * land in.
     */
    override fun initView() {
        centerText.setTextOrNull(title)
        driverNameEt.apply {
            hint = Utils.replaceUserRole("请输入驾驶员姓名")
        }
        tv_line.text = Utils.replaceUserRole("线路")
        tv_driver.text = Utils.replaceUserRole("驾驶员")
        initialSmartRefresh()
        initRecyclerView()
        showLoding()
        requestData(1)
    }

    /**
     * Property initializers run at construction, before onCreate, so this is ready even though it
     * is declared below initView.
     */
    private val paginationHelp = PaginationHelp()

    private fun initialSmartRefresh() {
        // Refresh and load-more take the same path; only the page number PaginationHelp passes
        // differs.
        paginationHelp.bindSmartRefreshLayout(refreshLayout,
            object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    if (isSearch) {
                        searchRequestData(driverNameEt.text.toString(), page)
                    } else {
                        requestData(page)
                    }
                }

                override fun onLoadMore(page: Int) {
                    if (isSearch) {
                        searchRequestData(driverNameEt.text.toString(), page)
                    } else {
                        requestData(page)
                    }
                }
            })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun setListener() {
        back?.setOnClickListener { finish() }
        btnSearch?.setOnClickListener {
            // Searching switches every later page load to the name filter and restarts from page
            // 1.
            isSearch = true
            showLoding()
            paginationHelp.resetPagination()
            searchRequestData(driverNameEt.text.toString(), 1)
        }
        ivClear?.setOnClickListener {
            // Clearing drops the filter, empties the field and reloads the unfiltered list from
            // page 1.
            isSearch = false
            driverNameEt.text = null
            showLoding()
            paginationHelp.resetPagination()
            requestData(1)
        }
    }

    private fun initRecyclerView() = rvDrivers?.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = setRestAdapter.apply {
            emptyView?.let {
                setEmptyView(it)
            }
        }
        addItemDecoration(
            LineItemDecoration(
                context, LinearLayout.VERTICAL,
                R.dimen.size20.getResDimensionPixelSize()
            )
        )
    }

    /**
     * Unfiltered list: the same endpoint as the search, with an empty userName, 20 rows per page.
     */
    private fun requestData(page: Int) {
        val setRestMap = hashMapOf(
            Content.userId to userId, "page" to
                    page.toString(), "num" to
                    "20", "userName" to ""
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusUserList,
            setRestMap,
            object : MyGsonResponseHandler<PagingResponse<SetRestBean>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: PagingResponse<SetRestBean>
                ) {
                    dismissLoding()
                    // Paging is marked successful on any HTTP success, before parse checks the
                    // response's own result.
                    paginationHelp.loadSuccess()
                    response.parse(null, {
                        handleResponseData(response, page)
                    }, { _, msg ->
                        ToastUtils.showShort(appContext, msg)
                    })
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    // On failure the toast appears only when an error message is present.
                    paginationHelp.loadFailure()
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(appContext, it)
                    }
                }
            })
    }

    /**
     * Same request as requestData, except that userName carries the typed name.
     */
    private fun searchRequestData(name: String, page: Int) {
        val setRestMap = hashMapOf(
            Content.userId to userId, "page" to
                    page.toString(), "num" to "20", "userName" to name
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusUserList, setRestMap,
            object : MyGsonResponseHandler<PagingResponse<SetRestBean>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: PagingResponse<SetRestBean>
                ) {
                    paginationHelp.loadSuccess()
                    dismissLoding()
                    response.parse(null, {
                        handleResponseData(response, page)
                    }, { _, msg ->
                        ToastUtils.showShort(appContext, msg)
                    })
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    paginationHelp.loadFailure()
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(appContext, it)
                    }
                }
            })
    }

    /**
     * A response counts as good only when code is non-blank and equals "0"; page 1 replaces the
     * rows and later pages append to them.
     */
    private fun handleResponseData(res: PagingResponse<SetRestBean>, page: Int) {
        res.handleResponse({ sgRes ->
            sgRes.code.isNullOrBlank().not() && sgRes.code == "0"
        }, { sgResData ->
            setRestAdapter.apply {
                if (1 == page) {
                    setList(sgResData.data?.data)
                } else {
                    addData(sgResData.data?.data!!)
                }
            }
        }, errorOrNull = { res, msg ->
            if (res == null || res.msg == null) {
                ToastUtils.showShort(appContext, msg)
            }
        })
        // Hands the shown row count and the server's sizeCount to PaginationHelp so it can tell
        // whether every row is loaded, for example 40 shown of 45 leaves more to fetch.
        paginationHelp.checkItemLoadAll(
            data.size, res.data?.sizeCount!!
        )
    }

    /**
     * Sends the driver's userId, the new endDate and the current user as createBy as a GET
     * request; beginTime is not sent.
     */
    private fun setDelayRest(position: Int) {
        showLoding()
        val setRestMap = hashMapOf(
            Content.userId to data[position].userId,
            "endDate" to endTime,
            "createBy" to userId
        )
        LogUtil.e("", setRestMap.toString())
        MyOkHttp.get().get(
            BaseUrl.delayBusDailyExchang,
            setRestMap,
            object : MyGsonResponseHandler<BaseResponse<List<SetRestBean>>>() {
                override fun onSuccess(
                    statusCode: Int, response: BaseResponse<List<SetRestBean>>?
                ) {
                    dismissLoding()
                    // On code "0" the row is patched in place with status "0" and the new dates,
                    // and only that row is redrawn.
                    if (response?.code == "0") {
                        data[position].status = "0"
                        data[position].beginDate = beginTime
                        data[position].endDate = endTime
                        setRestAdapter.notifyItemChanged(position)
                    } else {
                        response?.msg?.let {
                            ToastUtils.showShort(appContext, it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(appContext, it)
                    }
                }
            })
    }

    /**
     * Withdraws leave by posting just the driver's userId.
     */
    private fun cancelRest(position: Int) {
        showLoding()
        val setRestMap = hashMapOf(
            Content.userId to data[position].userId)
        MyOkHttp.get().postJsonD(BaseUrl.delBusDailyExchang, setRestMap,
            object : MyGsonResponseHandler<BaseResponse<List<SetRestBean>>>() {
                override fun onSuccess(
                    statusCode: Int, response: BaseResponse<List<SetRestBean>>?
                ) {
                    dismissLoding()
                    // On code "0" the row gets status "1" and blank dates, and only that row is
                    // redrawn; any other code shows the server's message, if there is one.
                    if (response?.code == "0") {
                        data[position].status = "1"
                        data[position].beginDate = ""
                        data[position].endDate = ""
                        setRestAdapter.notifyItemChanged(position)
                    } else {
                        response?.msg?.let {
                            ToastUtils.showShort(appContext, it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(appContext, it)
                    }
                }
            })
    }
}
