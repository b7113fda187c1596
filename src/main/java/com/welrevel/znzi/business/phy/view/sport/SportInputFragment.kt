/*
 * Shows a paged list of sport entries and saves a value the user enters for one of them as a user
 * record. The base pagination layer calls requestData with a page number on both refresh and
 * load-more. Each response replaces the rows on page 1 or appends them on later pages, and then
 * the loaded count is checked against the server total. Tapping a row fills the shared
 * InputSportDialog, whose result goes to saveSportRecord. A successful save broadcasts refresh
 * events over EventBus so other screens reload.
 */
package com.welrevel.znzi.business.phy.view.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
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
import com.welrevel.znzi.base.PaginationFragment
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.phy.Widget.ConvertStepTag
import com.welrevel.znzi.business.phy.Widget.InputSportDialog
import com.welrevel.znzi.business.phy.adapter.SportAdapter
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.bean.SportBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SportInputFragment : PaginationFragment() {

    companion object {
        /**
         * Values are passed as strings through the arguments Bundle; the lazy fields below read
         * them back and fall back to defaults when a key is absent.
         */
        fun newInstance(tabType: String, recordDate: String, isPlan: String) = SportInputFragment().apply {
            arguments = Bundle().apply {
                putString(Content.type, tabType)
                putString(Content.date, recordDate)
                putString("isPlan", isPlan)
            }
        }
    }

    /**
     * Only the value "mine" changes the list request, by adding the current userId; every other
     * value, including the "common" default, requests without a user.
     */
    private val tabType by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.type) ?: "common" } //主页tab名称
    private val recordDate by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(Content.date) ?: Utils.getNowDate("yyyyMMdd") } //selectDate
    private val isPlan by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("isPlan") ?: "1" } //是否是记录计划

    /**
     * The click listener indexes this list by adapter position, and handleResponse reads its size
     * as the number of loaded rows, so it is expected to track the adapter's contents.
     */
    private val sportDataBean = mutableListOf<GeneralSportDataBean>()
    private val sportAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SportAdapter(sportDataBean).apply {
            this.setOnItemClickListener { _, _, position ->
                showInputDialog(sportDataBean[position])
            }
        }
    }

    /**
     * One dialog instance is created lazily and reused for every tap; its callback hands the
     * entered value, the bean and the step tag straight to saveSportRecord.
     */
    private val inputSportDialog: InputSportDialog by lazy(LazyThreadSafetyMode.NONE) {
        InputSportDialog.newInstance().apply {
            openType = 1 //保存数据
            onResult = { chooseValue, sportData, tag ->
                saveSportRecord(chooseValue, sportData, tag)
            }
        }
    }

    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    private fun showInputDialog(dataBean: GeneralSportDataBean) {
        // The bean and btnPhoneStatus "1" are set before show so the dialog opens with the tapped
        // item's state.
        inputSportDialog.sportDataBean = dataBean
        inputSportDialog.sportDataBean.btnPhoneStatus = "1"
        inputSportDialog.show(mActivity.supportFragmentManager, "SportInputFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_input_sport, container, false)
    }

    override fun initView() {
        initRecyclerView()
        initSmartRefresh()
    }

    private fun initRecyclerView() {
        // `view!!` requires initView to run after onCreateView has returned the inflated layout;
        // otherwise it throws.
        val rvList = view!!.findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(mActivity)
        rvList.addItemDecoration(LineItemDecoration(mActivity, LinearLayoutManager.VERTICAL, ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)))
        rvList.adapter = sportAdapter
        // The empty view's image and tip are filled only when those ids exist in the inflated
        // layout, so a layout without them still works.
        sportAdapter.setEmptyView(LayoutInflater.from(rvList.context).inflate(R.layout.layout_empt_view, rvList, false).apply {
            val ivEmpty: ImageView? = findViewById(R.id.iv_empty)
            if (ivEmpty != null) {
                val drawable = ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                GlideHelp.load(ivEmpty, drawable)
            }
            val tvTip: TextView? = findViewById(R.id.empty_tip_tv)
            if (tvTip != null) {
                val tip = ResourceCompat.getResources().getString(R.string.current_no_data)
                tvTip.text = tip
            }
        })
    }

    /**
     * Refresh and load-more both call requestData, and the page number supplied by the base class
     * decides whether rows are replaced or appended.
     */
    private fun initSmartRefresh() = bindSmartRefreshLayout(view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout), object : IPaginationLoadListener {
        override fun onRefresh(page: Int) {
            requestData(page)
        }

        override fun onLoadMore(page: Int) {
            requestData(page)
        }
    })

    private fun requestData(page: Int) {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, String>().apply {
                    if (tabType == "mine") put(Content.userId, userId)
                    this["page"] = page.toString()
                    // A fixed page size of 10 is sent, so page 3 asks for items 21 to 30.
                    this["num"] = 10.toString()
                }
                // The callback-based request is wrapped in a suspending call. The isResume flag
                // stops a second onSuccess from resuming the continuation again, which would throw
                // IllegalStateException.
                val response = suspendCoroutine<SportBean?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.getHealthSportList, params, object : MyGsonResponseHandler<SportBean>() {
                        override fun onSuccess(statusCode: Int, response: SportBean?) {
                            if (!isResume) {
                                isResume = true
                                continuation.resume(response)
                            }
                        }

                        // A failure resumes with HttpCoroutineException, using the network-error
                        // string when the handler gives no message. The catch block below turns it
                        // into loadFailure and a toast.
                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            var msg = errorMsg
                            if (msg == null) msg = ResourceCompat.getResources().getString(R.string.state_network_error)
                            val error = HttpCoroutineException(msg)
                            continuation.resumeWithException(error)
                        }
                    })
                }
                // loadSuccess is signalled whenever the request itself succeeded, even if the body
                // is null or carries an error code; those cases only produce a toast in
                // handleResponse.
                loadSuccess()
                handleResponse(page, response)
            } catch (e: HttpCoroutineException) {
                loadFailure()
                val msg = e.message
                if (msg != null) ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
            }
        }
    }

    private fun handleResponse(page: Int, response: SportBean?) {

        response?.let<SportBean, Unit> {
            val code = it.code
            // Only the exact code "0" counts as success. Any other code, or a blank one, shows the
            // server's msg if present and leaves the list untouched.
            if (code.isNullOrBlank() || code != "0") {
                val msg = it.msg
                if (msg != null) ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
            } else {
                // An empty or null dataBeans list changes nothing, even on page 1, so a refresh
                // that returns no rows keeps the rows already shown.
                if (!it.dataBeans.isNullOrEmpty()) {
                    if (page == 1) sportAdapter.setList(it.dataBeans) else sportAdapter.addData(it.dataBeans.orEmpty())
                }
                // For example, with count 25, the check receives 10, then 20, then 25 as pages
                // load, letting the base class stop load-more once everything is loaded.
                checkItemLoadAll(sportDataBean.size, it.count)
            }
        } ?: let {
            val tip = ResourceCompat.getResources().getString(R.string.http_failure_txt)
            ToastUtils.showShort(ResourceCompat.getAppContext(), tip)
        }
    }

    /*** 保存运动记录 */
    private fun saveSportRecord(value: String, data: GeneralSportDataBean, convertStepTag: ConvertStepTag) {
        lifecycleScope.launch {
            // The loading indicator is dismissed on each exit path: after the response arrives and
            // in the catch block.
            mActivity.showLoding()
            try {
                val params = HashMap<String, String>().apply {
                    put(Content.userId, userId)
                    put(Content.type, "7")
                    put("val1", value)
                    put("foodId", data.id)
                    // The timestamp is the fragment's selected day followed by the current hour,
                    // minute and second from Utils. The record is dated on the chosen day at the
                    // moment of saving.
                    put("measuringTime", recordDate + Utils.getNowHour() + Utils.getNowMinute() + Utils.getNowSecond())
                    put("isPlan", isPlan)
                    // btnPhoneStatus is sent only for tags other than HIDE, so the server receives
                    // no value at all in the hidden case.
                    if (convertStepTag != ConvertStepTag.HIDE) {
                        put("btnPhoneStatus", convertStepTag.tag)
                    }
                }
                val response = quickPostToJson(BaseUrl.insertUserRecord, params)
                mActivity.dismissLoding()
                // 请求失败
                if (response == null) {
                    val tip = ResourceCompat.getResources().getString(R.string.http_failure_txt)
                    ToastUtils.showShort(ResourceCompat.getAppContext(), tip)
                    return@launch
                }
                // 请求成功
                val code = try {
                    response.getString("code")
                } catch (e: Exception) {
                    ""
                }
                val msg = try {
                    response.getString("msg")
                } catch (e: Exception) {
                    ""
                }
                if (!code.isNullOrBlank() && code == "0") {
                    //设置保存成功之后再刷新
                    EventBus.getDefault().post(RefreshEventBean("home_live_part_callback", true))
                    EventBus.getDefault().post(RefreshEventBean("sport_input_callback", true, recordDate))
                    EventBus.getDefault().post(RefreshEventBean("sport_input_callback_type02", true, recordDate))
                    val tip = ResourceCompat.getResources().getString(R.string.save_data_success_title)
                    ToastUtils.showShort(ResourceCompat.getAppContext(), tip)
                } else {
                    val tip = ResourceCompat.getResources().getString(R.string.save_data_failure_title)
                    ToastUtils.showShort(ResourceCompat.getAppContext(), tip)
                }
            } catch (e: HttpCoroutineException) {
                mActivity.dismissLoding()
                val msg = e.message
                if (msg != null) ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
            }
        }
    }
}
