/*
 * Shows a paged list of on-duty abnormal advice records for the date held in ChangeDateTemp, with
 * one instance per advice status tab. Loads come from first lazy load, a date change,
 * pull-to-refresh or load-more, or a resume after a refresh event, and all of them go through
 * requestDataWrapper, requestData and handleResponseData. The adapter is built lazily from the
 * fragment arguments, and initialList attaches a header chosen by status plus an empty view. Each
 * row's button opens a confirm dialog, and requestDelete then flips that row's delFlag locally
 * once the server accepts. Tapping a row opens the create page or the details page, depending on
 * the status.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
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
import com.welrevel.znzi.business.Behavior.other.checkAccess
import com.welrevel.znzi.business.bussafe.adapter.OnDutyAbnormalAdviceAdapter
import com.welrevel.znzi.business.bussafe.bean.OnDutyAbnormalAdviceBean
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlinx.android.synthetic.main.fragment_on_duty_abnormal_advice.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnDutyAbnormalAdviceFragment : BaseChangeDateSyncFragment() {

    companion object {
        /**
         * Packs the three strings into the arguments bundle, which the lazy properties below read
         * back; userRole and userDailyRole stay absent, so those properties come back null.
         */
        fun newInstance(adviceType: String, tag: String, level: String): OnDutyAbnormalAdviceFragment {
            val bundle = Bundle()
            bundle.putString("adviceType", adviceType)
            bundle.putString("tag", tag)
            bundle.putString("level", level)
            val fragment = OnDutyAbnormalAdviceFragment()
            fragment.arguments = bundle
            return fragment
        }
        
        /**
         * 重载方法，支持传入userRole和userDailyRole参数
         */
        fun newInstance(adviceType: String, tag: String, level: String, userRole: String?, userDailyRole: String?): OnDutyAbnormalAdviceFragment {
            val bundle = Bundle()
            bundle.putString("adviceType", adviceType)
            bundle.putString("tag", tag)
            bundle.putString("level", level)
            bundle.putString("userRole", userRole)
            bundle.putString("userDailyRole", userDailyRole)
            val fragment = OnDutyAbnormalAdviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to an empty string when no "tag" argument was given; the tag is used only as a
     * prefix in log lines.
     */
    override fun getPageTag(): String {
        return arguments?.getString("tag") ?: ""
    }

    /**
     * Set by handleRefreshEvent and cleared in onResume after the reload, so several events before
     * one resume cause a single reload.
     */
    private var isCallbackRefresh: Boolean = false

    //adviceStatus 0 待排查 1已排查
    private val adviceType by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("adviceType") ?: "0" }
    private val level by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("level") }
    private val userRole by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("userRole") }
    private val userDailyRole by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("userDailyRole") }

    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }
    private val data: MutableList<OnDutyAbnormalAdviceBean.DataBean> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<OnDutyAbnormalAdviceBean.DataBean>() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_on_duty_abnormal_advice
    }

    /**
     * The adapter receives the status, the level as a string (a null level becomes "null") and
     * both role arguments. Inside apply, data refers to the adapter's own list.
     */
    internal val abnormalAdviceAdapter: OnDutyAbnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OnDutyAbnormalAdviceAdapter(
            data,
            adviceType,
            false,
            level.toString(),
            userRole,
            userDailyRole
        ).apply {
            addChildClickViewIds(R.id.bt_dutyOff)
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.bt_dutyOff -> {
                        // A row whose delFlag is "0" is offered the mark action (flag 1); any
                        // other value, including null, is offered the revert action (flag 0).
                        val status = data[position].getDelFlag()
                        if (status == "0") {
                            showConfirmDialog(position, 1)
                        } else {
                            showConfirmDialog(position, 0)
                        }
                    }
                }
            }
            // Rows with a null or blank id ignore taps.
            setOnItemClickListener { adapter, _, position ->
                val data = this.data[position]
                val id = data.id
                if (!id.isNullOrBlank()) {
                    //判断 点击更多需要回到哪个页面，带入哪一个条目的值
                    when (adviceType) {
                        //待排查
                        "0" -> {
                            //判断 条目的时间与当天时间， 是否一致，点击更多是否可用
                            val recordDate = CommonUtil.maybeEmpty(data.recordDate)
                            // Pending rows open the create page only when their recordDate equals
                            // today as yyyyMMdd and the global operate permission is set. For
                            // example, with today 20240115, a row dated 20240114 does nothing.
                            if (CommonUtil.equals(
                                    recordDate,
                                    Utils.getNowDate("yyyyMMdd")
                                ) && GlobalApp.getInstance().isHaveOperatePermission
                            ) {
                                startAdviceCreate(id)
                            }
                        }
                        "1" -> {
                            AbnormalAdviceDetailsActivity.start(
                                mActivity as FragmentActivity,
                                id
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Header for the pending tab: a warning icon and a fixed tip about sleep-time data quality.
     * The result is null if inflation fails, and the null case is skipped where it is attached.
     */
    private val headerView01 by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            rvAdvice?.context,
            rvAdvice,
            R.layout.layout_common_statistics_02
        )?.apply {
            findViewById<ImageView>(R.id.iv_type)?.setImageResource(R.mipmap.icon_red_warring)


            findViewById<TextView>(R.id.tv_tips)?.let {
                it.text =
                    "睡眠期间采集到的数据可能会受到当时的网络、供电、设备在床使用情况的影响，请您根据实际情况综合评判。"
            }
        }
    }

    /**
     * Header for the checked tab. Its tv_count text is filled in by updateSignInCountToView after
     * each response.
     */
    private val headerView02 by lazy(LazyThreadSafetyMode.NONE) {

        CommonUtil.inflaterLayoutWithRoot(
            rvAdvice?.context,
            rvAdvice,
            R.layout.layout_common_statistics
        )?.apply {
            findViewById<TextView>(R.id.tv_people)?.let {
                it.text = "已干预总人数"
            }
        }
    }

    /**
     * Shown by the adapter when the list is empty, with the no-device icon and the no-data text.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            rvAdvice?.context,
            rvAdvice,
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it, ContextCompat.getDrawable(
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

    /**
     * Supplies the page-size parameter and decides, from the counts passed to checkItemLoadAll,
     * when load-more stops.
     */
    internal val paginationHelp = PaginationHelp()
    override fun initView() {
        initialSmartRefresh()
        initialList()
    }

    /**
     * 初始化刷新组件
     */
    private fun initialSmartRefresh() {
        setSmartRefreshLayout(refreshLayout)
        // Refresh and load-more both go through requestDataWrapper with the page the helper
        // supplies; isSmart keeps its default of true, so the helper, not the loading dialog, ends
        // the spinner.
        paginationHelp.bindSmartRefreshLayout(
            refreshLayout,
            object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    requestDataWrapper(page = page)
                }

                override fun onLoadMore(page: Int) {
                    requestDataWrapper(page = page)
                }

            }
        )
    }

    /**
     * 初始化列表
     */
    private fun initialList() {
        rvAdvice?.run {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(
                LineItemDecoration(
                    mActivity,
                    1,
                    0,
                    true
                )
            )

            adapter = abnormalAdviceAdapter

            //添加头部跟空布局
            abnormalAdviceAdapter.run {
                // A status other than "0" or "1" gets no header, only the empty view.
                when (adviceType) {
                    "0" -> {

                        headerView01?.let {
                            setHeaderView(it)
                        }

                    }

                    "1" -> {
                        headerView02?.let {
                            setHeaderView(it)
                        }
                    }
                }

                emptyView?.let {
                    setEmptyView(it)
                }
            }
        }
    }

    /**
     * The date argument is not read; requestDataWrapper takes ChangeDateTemp.date. isSmart false
     * shows the activity's loading dialog, because no refresh gesture is running.
     */
    override fun lazyLoadDataWithFirst(date: String) {
        requestDataWrapper(isSmart = false)
    }

    override fun onDateChangeRefresh(date: String) {
        requestDataWrapper(isSmart = false)
    }

    /**
     * Defaults mean page 1 driven by the refresh layout. Every load path reads the shared date
     * here, so all tabs query the same day.
     */
    private fun requestDataWrapper(page: Int = 1, isSmart: Boolean = true) {
        requestData(ChangeDateTemp.date, page, isSmart)
    }

    /**
     * driverId is the row's userId and managerId is the logged-in user. On code "0" only the row
     * at position is updated and redrawn; the list is not reloaded.
     */
    private fun requestDelete(driverId: String, delFlag: Int, position: Int) {
        val paramsMap: MutableMap<String, String> = hashMapOf(
            "driverId" to driverId,
            "managerId" to userId,
            "delFlag" to delFlag.toString(),
            "recordDate" to ChangeDateTemp.date
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.delAbnormalAndDaily,
            paramsMap,
            object : MyGsonResponseHandler<OnDutyAbnormalAdviceBean>() {
                override fun onSuccess(statusCode: Int, response: OnDutyAbnormalAdviceBean) {
                    ResponseHelp.handleResponse(
                        response = response,
                        successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
                        success = {
                            abnormalAdviceAdapter.apply {
                                if (delFlag == 1) {
                                    data[position].delFlag = "1"
                                } else {
                                    data[position].delFlag = "0"
                                }
                                notifyDataSetChanged()
                            }
                        },
                        errorOrNull = { errorResponse, errorMessage ->
                            if (errorResponse?.msg == null) {
                                // The fallback message is toasted only when the response carries
                                // no msg.
                                ToastUtils.showShort(
                                    ResourceCompat.getAppContext(),
                                    errorMessage
                                )
                            }
                        }
                    )
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    error_msg?.let {
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            it
                        )
                    }
                }
            })
    }

    private fun requestData(date: String, page: Int, isSmart: Boolean) {
        LogUtil.d(msg = "${getPageTag()} requestData：${date} , page：${page}")

        // Page 1 replaces the list, so the view scrolls to the top before the request.
        if (1 == page) {
            rvAdvice?.scrollToPosition(0)
        }

        if (!isSmart) {
            mActivity.showLoding()
        }
        // The argument called adviceType is sent as adviceStatus, while the adviceType field is
        // always "1". num comes from the pagination helper's page size.
        val paramsMap: MutableMap<String, String> = hashMapOf(
            Content.userId to userId,
            "recordDate" to date,
            "adviceType" to "1",
            "adviceStatus" to adviceType,
            "page" to page.toString(),
            "num" to paginationHelp.loadCount
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getManagerAdvice,
            paramsMap,
            object : MyGsonResponseHandler<OnDutyAbnormalAdviceBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: OnDutyAbnormalAdviceBean
                ) {
                    // Each branch ends whichever indicator was started: the refresh layout for
                    // gesture loads, the loading dialog otherwise.
                    if (isSmart) {
                        paginationHelp.loadSuccess()
                    } else {
                        mActivity.dismissLoding()
                    }
                    handleResponseData(response, page)


                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (isSmart) {
                        paginationHelp.loadFailure()
                    } else {
                        mActivity.dismissLoding()
                    }

                    // A failed first page clears the old rows so that data from another date or
                    // status is not left on screen. A failed later page keeps what is loaded.
                    if (1 == page) {
                        CommonUtil.clean(abnormalAdviceAdapter)
                    }
                    error_msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                }
            })
    }


    /**
     * On code "0", page 1 replaces the rows and later pages append. On an error, page 1 clears the
     * rows. The count step below runs in both cases.
     */
    internal fun handleResponseData(response: OnDutyAbnormalAdviceBean, page: Int) {
        ResponseHelp.handleResponse(
            response,
            successCondition = {
                !it.code.isNullOrBlank() && it.code == "0"
            },
            success = {
                abnormalAdviceAdapter.apply {
                    if (1 == page) {
                        setList(it.data)
                    } else {
                        addData(it.data)
                    }
                }
            },
            errorOrNull = { str, errorMessage ->
                if (1 == page) {
                    CommonUtil.clean(abnormalAdviceAdapter)
                }
                if (str?.msg == null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), errorMessage)
                }
            }
        )
        // The server total drives the header text and the end-of-list check; for example, 20 rows
        // loaded against a count of 20 lets the helper treat the list as fully loaded.
        val count: Int = response.count
        updateSignInCountToView(count)

        paginationHelp.checkItemLoadAll(data.size, count)
    }

    /**
     * Only records the request; the reload waits for onResume, so a refresh that arrives while
     * another page is on top runs when this page returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleRefreshEvent(event: RefreshEventBean) {
        if ("refresh_abnormal_advice" == event.type) {
            LogUtil.d(msg = "${getPageTag()} 收到 refresh_abnormal_advice 事件，刷新列表")
            isCallbackRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // checkResumeAllow decides, using the pending flag, whether this resume reloads; the flag
        // is cleared only when a reload runs.
        if (checkResumeAllow(isCallbackRefresh)) {
            LogUtil.d(msg = "【onResume】${getPageTag()} isCallbackRefresh 刷新数据")
            requestDataWrapper(isSmart = false)
            isCallbackRefresh = false
        }
    }

    /**
     * Writes the total with the 人 suffix, for example 12 becomes "12人". This accesses headerView02
     * whatever the status, and it does nothing if inflation failed or tv_count is missing.
     */
    private fun updateSignInCountToView(count: Int) {
        headerView02?.run {
            val view = findViewById<TextView>(R.id.tv_count)
            if (view != null) {
                view.text = "${count}人"
            }
        }
    }

    /**
     * 检测是否允许跳转到 排查/更多 页面
     */
    private fun startAdviceCreate(abnormalAdviceId: String) {
        // checkAccess is applied to the level argument; its result decides between opening the
        // create page and showing the no-permission toast.
        val cUserRole = level?.let {
            checkAccess(it)
        }
        //if检测是否有权限进行排查/查看更多
        //else提示没有操作权限
        if (cUserRole!!) {
            OnDutyAbnormalAdviceCreateActivity.start(
                mActivity as FragmentActivity,
                abnormalAdviceId
            )
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "您没有该操作权限")
        }
    }

    /**
     * deleFlag 1 asks to confirm the row user's day off and deleFlag 0 asks to revert it. The same
     * flag and position are passed on to requestDelete when the user confirms. Cancel only closes
     * the dialog.
     */
    private fun showConfirmDialog(position: Int, deleFlag: Int) {
        val alertDialog = CommonAlertDialog(context)
        if (deleFlag == 1) {
            alertDialog.setContent("是否确认" + data[position].userName + "已调休？")
            alertDialog.setOk("已调休")
        } else {
            alertDialog.setContent("是否撤回" + data[position].userName + "的调休？")
            alertDialog.setOk("撤回")
        }

        alertDialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun SureClick() {
                requestDelete(data[position].userId, deleFlag, position)
            }

            override fun CancelClick() {
            }
        })
        alertDialog.show()
    }
}
