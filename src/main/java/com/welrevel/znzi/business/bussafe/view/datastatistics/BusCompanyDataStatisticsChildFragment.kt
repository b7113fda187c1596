/*
 * Shows statistics rows for one entry of a list of nodes passed in through the arguments, with one
 * tab per node and a selectable day. Tab selection, the refresh listener and a change of
 * currentDate all end in requestData, which posts the selected node id and a yyyyMMdd date as JSON
 * and puts the returned rows into the shared adapter. currentDate is observable, so assigning a
 * new value is enough to trigger a reload. Tab clicks stay disabled while a request is in flight
 * and are re-enabled by either callback.
 */
package com.welrevel.znzi.business.bussafe.view.datastatistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.BusCompanyDataStatisticsAdapter
import com.welrevel.znzi.business.bussafe.bean.BusCompanyNodeData
import com.welrevel.znzi.business.bussafe.bean.BusCompanyStatisticsData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.createTab
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.ktx.setEnableChildClick
import com.welrevel.znzi.utils.ktx.setupStretchTabLayout
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.view.SimpleTabSelectedListener
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.BirthdaySelectDialog
import kotlinx.android.synthetic.main.fragment_bus_company_data_statistics_child.*
import kotlin.properties.Delegates

class BusCompanyDataStatisticsChildFragment : BaseFragment() {

    companion object {

        private const val TAG_CHILD_TYPE = "tag_child_type"

        private const val TAG_CHILD_NODES = "tag_child_nodes"

        /**
         * The list may be null; childNodes then falls back to an empty list, and initTab shows a
         * toast instead of building tabs.
         */
        fun newInstance(
            childType: String,
            list: ArrayList<BusCompanyNodeData>?
        ) = BusCompanyDataStatisticsChildFragment()
            .apply {
                val bundle = Bundle().apply {
                    putString(TAG_CHILD_TYPE, childType)
                    putParcelableArrayList(TAG_CHILD_NODES, list)
                }
                arguments = bundle
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bus_company_data_statistics_child, container, false)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * initList runs first so the adapter and empty view are attached before initTab fires the
     * first request.
     */
    override fun loadData() {
        initList()
        initTab()
    }

    override fun setListener() {
        tvDate?.setOnClickListener {
            showDateSelectDialog()
        }
        // Refresh repeats the last request using the stored id and date; if no id was ever set,
        // requestData only shows a toast.
        uiLoader?.setRefreshListener {
            requestData(currentChildId, currentDate)
        }
    }

    /**
     * Set true only when the argument nodes are non-empty and tabs were built.
     */
    private var isLoadChildTabDataSuccess = false

    private val childNodes: ArrayList<BusCompanyNodeData> by lazy {
        arguments?.getParcelableArrayList<BusCompanyNodeData>(TAG_CHILD_NODES) ?: arrayListOf()
    }

    private val titles: ArrayList<String> by lazy {
        arrayListOf()
    }

    private val childType: String by lazy {
        // A missing type falls back to "0", which selects the daily total URL in requestData.
        arguments?.getString(TAG_CHILD_TYPE) ?: "0"
    }

    /**
     * Overwritten at the start of every requestData, even when blank, so a refresh retries exactly
     * the last requested id.
     */
    internal var currentChildId: String? = null

    /**
     * Starts as today in yyyyMMdd form; the observer fires only when the value really changes, so
     * confirming the same day in the dialog sends no request.
     */
    private var currentDate: String by Delegates.observable(Utils.getNowDate("yyyyMMdd")) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            requestData(currentChildId, newValue)
        }
    }

    /**
     * Built once, seeded with the year, month and day of currentDate at first access; later
     * showings are synced through updateDate.
     */
    private val changeDateDialog: BirthdaySelectDialog by lazy {
        val dialog = BirthdaySelectDialog(
            requireContext(),
            Utils.toInt(Utils.getYearForDate(currentDate, "yyyyMMdd")),
            Utils.toInt(Utils.getMonthForDate(currentDate, "yyyyMMdd")),
            Utils.toInt(Utils.getDayForDate(currentDate, "yyyyMMdd"))
        )
        dialog.setOnBirthdayConfirmListener { startYear, startMonth, startDay ->
            // 拼接年月日作为新的当前日期
            val year = Utils.processDialogCallbackDate(startYear)
            val month = Utils.processDialogCallbackDate(startMonth)
            val day = Utils.processDialogCallbackDate(startDay)
            // The joined string becomes currentDate, whose observer issues the request; other code
            // parses it with the yyyyMMdd pattern.
            currentDate = year + month + day
        }
        dialog
    }

    /**
     * Backing list handed to the adapter; each successful response replaces its contents through
     * setList.
     */
    private val statisticsData: MutableList<BusCompanyStatisticsData> by lazy { arrayListOf() }

    private val dataStatisticsAdapter: BusCompanyDataStatisticsAdapter by lazy {
        BusCompanyDataStatisticsAdapter(statisticsData)
    }

    private fun initList(): RecyclerView? {
        return rvList?.apply {
            addItemDecoration(LineItemDecoration(context, LinearLayoutCompat.VERTICAL, appResources.getDimensionPixelSize(R.dimen.size20)))
            adapter = dataStatisticsAdapter
            emptyView?.let {
                dataStatisticsAdapter.setEmptyView(it)
            }
        }
    }

    /**
     * Inflated once on first access; if rvList is null at that moment, null is cached and no empty
     * view is ever attached.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        rvList?.context.inflaterLayoutWithRoot(rvList, R.layout.layout_empt_view)?.apply {
            findViewById<ImageView?>(R.id.iv_empty)?.apply {
                this.load(ContextCompat.getDrawable(getAppContext(), R.drawable.icon_no_device_new))
            }
            findViewById<TextView?>(R.id.empty_tip_tv)?.apply {
                text = appResources.getString(R.string.current_no_data)
            }
        }
    }

    /**
     * 初始化标签
     */
    private fun initTab() {
        // With no nodes, no tab is created and no request is sent, so the list stays empty.
        if (childNodes.isNotEmpty()) {
            isLoadChildTabDataSuccess = true
            createTab(childNodes)
        } else {
            isLoadChildTabDataSuccess = false
            ToastUtils.showShort(getAppContext(), "子页面列表为空")
        }
    }

    private fun createTab(childNodes: List<BusCompanyNodeData>) {
        // Clearing first keeps repeated calls from appending duplicate titles and tabs.
        clear()
        for (items in childNodes) {
            titles.add(items.name.maybeEmpty())
        }
        tabLayout?.run {
            createTab(this, titles)
            setupStretchTabLayout(this, requireContext(), 2)

            addOnTabSelectedListener(object : SimpleTabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    LogUtil.e(msg = "Change Tab Position: ${tab.position} Title: ${tab.text}")
                    // Tabs are created in the same order as childNodes, so the tab position
                    // indexes the matching node.
                    requestData(childNodes[tab.position].id, currentDate)
                }
            })
        }
        // Loads the first node right away; index 0 exists because initTab only calls this with a
        // non-empty list.
        requestData(childNodes[0].id, currentDate)
    }

    /**
     * @param childId                 子部门id
     * @param date                    日期
     */
    internal fun requestData(childId: String?, date: String) {
        currentChildId = childId
        LogUtil.e(msg = "Request Data childId: $childId date: $date")
        // A blank id returns before the loader and tab lock are touched, so the UI stays usable.
        if (childId.isNullOrBlank()) {
            ToastUtils.showShort(getAppContext(), "请求 ID 为空")
            return
        }
        uiLoader.loading()
        // Blocks tab switching until this request finishes, so two requests cannot overlap through
        // tab clicks.
        tabLayout?.setEnableChildClick(false)

        val params = hashMapOf(
            "officeId" to childId,
            "reportDate" to date
        )
        // Type "0" uses the daily total endpoint; any other value uses the branch endpoint.
        val url = when (childType) {
            "0" -> BaseUrl.dayReportTotalStatisticsApp
            else -> BaseUrl.branchOfficeStatisticsApp
        }
        MyOkHttp.get()
            .postJsonD(
                url,
                params, object : MyGsonResponseHandler<BaseResponse<List<BusCompanyStatisticsData>>>() {
                    override fun onSuccess(statusCode: Int, response: BaseResponse<List<BusCompanyStatisticsData>>?) {
                        tabLayout?.setEnableChildClick(true)
                        uiLoader.success()
                        // The label updates only on success, so after a failure tvDate still shows
                        // the last loaded day even though currentDate already holds the new one.
                        showDate2View(date)
                        dataStatisticsAdapter.setList(response?.data)
                    }

                    // On failure the previous rows stay in the adapter behind the error state.
                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        tabLayout?.setEnableChildClick(true)
                        uiLoader.netError()
                        error_msg?.let {
                            ToastUtils.showShort(getAppContext(), it)
                        }
                    }
                })
    }

    private fun clear() {
        titles.clear()
        tabLayout?.removeAllTabs()
    }

    private fun showDate2View(date: String) {
        tvDate?.text = DateSwitchUtils.getStandardDateByLong(requireContext(), date, DateSwitchType.LONG)
    }

    private fun showDateSelectDialog() {
        // The takeIf guard stops a second show while the dialog is open; updateDate runs after
        // show so the dialog opens on the current day.
        changeDateDialog.takeIf { !it.isShowing }?.apply {
            show()
            updateDate(currentDate)
        }
    }

}
