/*
 * Lists driver health portrait records page by page for a chosen organization. On start it loads
 * the user's organization tree, keeps each top node and its direct children, shows the first
 * node's name and triggers a refresh. The refresh layout, bound through PaginationHelp, calls
 * requestData with a page number, and handleResponseData replaces the list on page 1 or appends on
 * later pages. Tapping the office name opens a picker of top organizations; choosing one with
 * children chains into a second picker. Both paths end in property observers that update
 * currentSelectedOfficeId and the label, then refresh, so these fields form the shared state
 * between dialogs and requests.
 */
package com.welrevel.znzi.business.bussafe.view.healthportrait

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.adapter.DriverHealthPortraitAdapter
import com.welrevel.znzi.business.bussafe.bean.BusCompanyNodeData
import com.welrevel.znzi.business.bussafe.bean.DriverHealthPortraitData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.picker.SimpleListPickerDialog
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlinx.android.synthetic.main.activity_driver_health_protrait.*
import kotlin.properties.Delegates

class DriverHealthPortraitActivity : BaseActivity() {
    /**
     * Falls back to an empty string when the intent carries no title extra.
     */
    private val screenTitle by lazy { intent.getStringExtra(Content.tittle) ?: "" }
    /**
     * Read once on first use; sent by getAllCompany and by requestData whenever no office id is
     * set.
     */
    private val userId by lazy { GlobalApp.getInstance().userid }
    /**
     * Owns the paging state: it hands out page numbers to the listener and decides when no more
     * pages remain.
     */
    private val paginationHelp = PaginationHelp()

    /**
     * Passed to the adapter's constructor; the item click handler and the loaded-count check both
     * read it by index and size.
     */
    private val healthPortraitData by lazy {
        arrayListOf<DriverHealthPortraitData.HealthInfo>()
    }

    private val healthPortraitAdapter by lazy {
        // The clicked position indexes healthPortraitData, and that item's url opens in a web page
        // titled "健康画像详情".
        DriverHealthPortraitAdapter(healthPortraitData).also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val clickItem = healthPortraitData[position]
                WebViewActivity.startWeb(this, "健康画像详情", clickItem.url)
            }
        }
    }

    private val emptyView by lazy {
        // Yields null if inflation fails, in which case initList sets no empty view; otherwise the
        // image and the "no data" text are filled in.
        CommonUtil.inflaterLayoutWithRoot(rvHealthPortraitList?.context, rvHealthPortraitList, R.layout.layout_empt_view)?.also {
            it.findViewById<ImageView>(R.id.iv_empty)
                ?.let { imgEmpty ->
                    GlideHelp.load(
                        imgEmpty,
                        ContextCompat.getDrawable(
                            ResourceCompat.getAppContext(),
                            R.drawable.icon_no_device_new
                        )
                    )
                }
            it.findViewById<TextView>(R.id.empty_tip_tv)?.also { tvTipInfo ->
                tvTipInfo.text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
    }

    // 机构数据
    private val officeData = mutableListOf<DriverHealthPortraitData.Office>()
    /**
     * An empty value makes requestData send the user id instead of an office id.
     */
    var currentSelectedOfficeId: String = ""
    private val officeSelectDialog: SimpleListPickerDialog<DriverHealthPortraitData.Office> by lazy {
        SimpleListPickerDialog<DriverHealthPortraitData.Office>(this).also { dialog ->
            dialog.setOnConfirmListener {
                // The listener receives an untyped value, hence the check. isChildSelect is
                // cleared before the assignment so that, if no child picker follows, the observer
                // labels the office by its own name only.
                if (it is DriverHealthPortraitData.Office) {
                    isChildSelect = false
                    selectedCompanyOffice = it

                }
            }
        }
    }
    /**
     * Chooses the label format in showOfficeName: false gives format 1 (own name), true gives
     * format 2 ("parent child").
     */
    var isChildSelect: Boolean = false
    /**
     * Shows the children of selectedCompanyOffice, not officeData. The guard on officeData only
     * checks that the tree has loaded at all.
     */
    fun showChildrenOfficeSelectDialog() {
        // This local holds the child dialog and shadows the list field of the same name.
        val healthPortraitData = childOfficeSelectDialog
        if (officeData.isNotEmpty()) {
            healthPortraitData.setDataAndNotifyRefresh(selectedCompanyOffice.childenOffices)
            // Dismissing first means a dialog that is already open is shown again with the new
            // data.
            if (healthPortraitData.isShowing) {
                healthPortraitData.dismiss()
            }
            healthPortraitData.show()
        }
    }

    private val childOfficeSelectDialog by lazy {
        SimpleListPickerDialog<DriverHealthPortraitData.Office>(this).also { dialog ->
            dialog.setOnConfirmListener {
                // Setting isChildSelect before selectedOffice matters: its observer reads the flag
                // to build the "parent child" label.
                if (it is DriverHealthPortraitData.Office) {
                    isChildSelect = true
                    selectedOffice = it
                }
            }
        }
    }

    // 属性委托
    private var selectedCompanyOffice: DriverHealthPortraitData.Office by Delegates.observable(
        DriverHealthPortraitData.Office()
    ) { property, oldValue, newValue ->
        LogUtil.d(
            msg = "[Selected Office] oldValue $oldValue newValue $newValue"
        )
        // Set before the children check, so while the child picker is open the id still refers to
        // the parent.
        currentSelectedOfficeId = newValue.id
        // A parent with children waits for a child choice and makes no request yet. A parent
        // without children is labeled and refreshed right away.
        if (!newValue.childenOffices.isNullOrEmpty()) {
            showChildrenOfficeSelectDialog()
        } else {

            showOfficeName(newValue, if (isChildSelect) 2 else 1)
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Changed only by the child picker. Each assignment relabels the view, updates the id and
     * reloads from page 1.
     */
    private var selectedOffice: DriverHealthPortraitData.Office by Delegates.observable(
        DriverHealthPortraitData.Office()
    ) { property, oldValue, newValue ->
        LogUtil.d(
            msg = "[Selected Office] oldValue $oldValue newValue $newValue"
        )
        currentSelectedOfficeId = newValue.id
        showOfficeName(newValue, if (isChildSelect) 2 else 1)
        refreshLayout.autoRefresh()
    }


    /**
     * 展示机构选择框
     */
    private fun showOfficeSelectDialog() {
        // Does nothing until getAllCompany has filled officeData.
        val dialog = officeSelectDialog
        if (officeData.isNotEmpty()) {
            dialog.setDataAndNotifyRefresh(officeData)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_health_protrait)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar below the status bar.
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun initView() {
        centerText?.let { tv ->
            tv.text = screenTitle
        }

        ivSearch?.visibility = View.VISIBLE

        // The refresh binding and the list must exist before getAllCompany, whose success calls
        // autoRefresh, which reaches requestData through the listener bound here.
        initSmartRefresh()
        initList()

        getAllCompany()
    }

    /**
     * 初始化页面list
     */
    private fun initList() = rvHealthPortraitList?.also { rv ->
        rv.layoutManager = LinearLayoutManager(rv.context)
        // Adds a vertical divider whose thickness comes from the size20 dimension.
        rv.addItemDecoration(
            LineItemDecoration(
                rv.context,
                LinearLayoutManager.VERTICAL,
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
            )
        )
        rv.adapter = healthPortraitAdapter
        emptyView?.let { healthPortraitAdapter.setEmptyView(it) }
    }

    private fun initSmartRefresh() {
        paginationHelp.bindSmartRefreshLayout(
            refreshLayout,
            object : IPaginationLoadListener {
                // Both refresh and load more go to one request; PaginationHelp supplies the page,
                // and page 1 marks a replace rather than an append.
                override fun onRefresh(page: Int) {
                    requestData(page)
                }

                override fun onLoadMore(page: Int) {
                    requestData(page)
                }
            })
    }

    private fun requestData(page: Int) {

        val requestParams = HashMap<String, String>().also {
            // The office id takes precedence; e.g. with id "12" the params are officeId=12,
            // page=1, num=30 and no user id.
            if (currentSelectedOfficeId.isBlank()) {
                it[Content.userId] = userId

            } else {
                it["officeId"] = currentSelectedOfficeId
            }
            it["page"] = "$page"
            // Page size 30; the loaded-all check in handleResponseData relies on the server's
            // count, not on this size.
            it["num"] = "30"
        }
        MyOkHttp.get().postJsonD(BaseUrl.getHealtharchivesPage, requestParams,
            object : MyGsonResponseHandler<BaseResponse<DriverHealthPortraitData>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<DriverHealthPortraitData>
                ) {
                    // Marked as success before parse runs, so the loader shows success even when
                    // the server returns a business error.
                    CommonUtil.success(uiLoader)
                    paginationHelp.loadSuccess()
                    // Success defers to handleResponseData; a failure shows the server's info text
                    // as a toast.
                    response.parse(success = {
                        handleResponseData(response, page)
                    }, failed = { _, info ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), info)
                    })

                }

                // Ends the pending refresh or load in PaginationHelp and switches the loader to
                // its network error state.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    paginationHelp.loadFailure()
                    CommonUtil.netError(uiLoader)
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }

            })
    }

    fun handleResponseData(response: BaseResponse<DriverHealthPortraitData>, page: Int) {

        // Success means code is exactly "0". On any other code a toast is shown only when the
        // response carries no msg of its own.
        ResponseHelp.handleResponse(
            response,
            { !it.code.isNullOrBlank() && it.code == "0" },
            { data ->
                healthPortraitAdapter.also { adapter ->

                    if (page == 1) {
                        // Page 1 replaces the whole list, even with null. Later pages append only
                        // when the list is present, so an empty later page changes nothing.
                        adapter.setList(data.data?.healthList)
                    } else {
                        data.data?.healthList?.also { dataList ->
                            adapter.addData(dataList)
                        }
                    }
                }
            },

            errorOrNull = { data, errorMsg ->
                if (data?.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
                }
            })
        // Runs on success and failure alike, and is skipped when response.data is null. It compares the
        // local list size with the server's count. With 30 per page and a count of 65, paging
        // stops once 65 items are held.
        response.data?.let { paginationHelp.checkItemLoadAll(healthPortraitData.size, it.count) }
        // Logs the held item count against the server total to trace paging.
        LogUtil.e(
            "handleResponseData",
            "${healthPortraitData.size}============${response.data?.count}"
        )
    }

    /**
     *  获取所有的企业列表
     */
    private fun getAllCompany() {
        val requestParams = hashMapOf(
            Content.userId to userId
        )
        // Shows the loading state; the success or failure callback below clears it.
        CommonUtil.loading(uiLoader)
        MyOkHttp.get().postJsonD(BaseUrl.getOfficeTreeByRole, requestParams,
            object :
                MyGsonResponseHandler<BaseResponse<List<BusCompanyNodeData>>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<List<BusCompanyNodeData>>?
                ) {
                    CommonUtil.success(uiLoader)
                    // Skips the node whose name equals "概要统计"; every other top node becomes an
                    // Office entry.
                    response?.data!!.forEach { info ->
                        if (!CommonUtil.equals(info.name, "概要统计")) {
                            val childrenOfficers = mutableListOf<DriverHealthPortraitData.Office>()
                            info.children?.also { childrenList ->
                                if (childrenList.size > 0) {
                                    // Only one level of children is kept, and each child gets a
                                    // null child list, so choosing a child never opens another
                                    // picker.
                                    childrenList.forEach { child ->
                                        val childOfficeData =
                                            DriverHealthPortraitData.Office(child.id, child.name, null)
                                        childrenOfficers.add(childOfficeData)
                                    }
                                }
                            }
                            val officeInfo = DriverHealthPortraitData.Office(
                                info.id, info.name, childrenOfficers
                            )
                            // Appended in server order, which decides the picker order and the
                            // default in the next step.
                            officeData.add(officeInfo)
                        }
                    }

                    // 默认显示第一个
                    if (officeData.isNotEmpty()) {
                        // Calls the one-argument overload, which also sets the id and starts the
                        // first refresh that loads page 1.
                        showOfficeName(officeData[0])
                    }

                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    CommonUtil.netError(uiLoader)
                    error_msg?.also {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            })
    }

    /**
     * 显示机构名称
     */
    private fun showOfficeName(officeInfo: DriverHealthPortraitData.Office?) {
        // The one-argument overload sets the label to the office's own name, then stores its id
        // and reloads.
        CommonUtil.setTextOrNull(
            tvOfficeName, officeInfo?.name, ""
        )
        currentSelectedOfficeId = officeInfo?.id!!
        refreshLayout.autoRefresh()
    }

    /**
     * Format 1 shows the office name. Format 2 prefixes the parent, e.g. parent "A" and child "B"
     * give "A B". Any other value leaves the label unchanged.
     */
    fun showOfficeName(officeInfo: DriverHealthPortraitData.Office?, nameNum: Int) {
        when (nameNum) {
            1 -> {
                CommonUtil.setTextOrNull(
                    tvOfficeName, officeInfo?.name, ""
                )
            }
            2 -> {
                CommonUtil.setTextOrNull(
                    tvOfficeName, "${selectedCompanyOffice.name} ${officeInfo?.name}", ""
                )
            }
        }

    }

    override fun setListener() {
        back?.setOnClickListener { finish() }
        tvOfficeName?.setOnClickListener {
            showOfficeSelectDialog() }
        ivSearch?.setOnClickListener {
            // Passes the current office id, which is empty before any office is set.
            DriverHealthPortraitSearchActivity.start(this,currentSelectedOfficeId)
        }
    }
}
