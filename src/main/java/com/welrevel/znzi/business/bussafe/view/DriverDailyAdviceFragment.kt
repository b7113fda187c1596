/*
 * Shows the driver's advice entries for one chosen day and lets the driver step day by day or pick
 * a date in a chooser screen. ChangeDateHelp holds the current yyyyMMdd date. Its change callback
 * updates the date label and reloads the list with a loading dialog. Pull-to-refresh reloads the
 * same date using the refresh header instead. Every load replaces the contents of one shared list
 * that backs the adapter. A MessageRefresh event only sets a flag, and the next onResume turns
 * that flag into an automatic refresh.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DriverAdviceAdapter
import com.welrevel.znzi.business.bussafe.bean.DriverExhortBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlinx.android.synthetic.main.fragment_driver_daily_advice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * @Description 司机日常劝导列表页面
 * @Const fragment_driver_daily_advice
 */
class DriverDailyAdviceFragment : BaseFragment() {

    /**
     * Set by onEventReceive and cleared in onResume, so a refresh requested while another screen
     * is on top runs once, when this page is visible again.
     */
    private var mNeedRefresh: Boolean = false
    lateinit var msg: String

    companion object {
        /**
         * Attaches an empty arguments bundle; no values are passed in.
         */
        fun newInstance(): DriverDailyAdviceFragment =
            DriverDailyAdviceFragment().apply {
                arguments = Bundle()
            }

        /**
         * Request code for the date chooser opened from tvDate and ivHistory, matched again in
         * onActivityResult.
         */
        const val REQUEST_CODE_CHOOSE_TIME = 0x65
    }

    /**
     * Event with no fields; receiving it only marks this page to reload on its next resume.
     */
    class MessageRefresh // 刷新页面的消息

    /**
     * Starts at today and moves one day per changeDate call from the previous and next buttons.
     * Each change relabels tvDate and requests that day's data with the loading dialog rather than
     * the pull-down header.
     */
    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        ChangeDateHelp(Utils.getNowDate("yyyyMMdd"), ChangeInterval.INTERVAL_DAY, onChange = { _, dateTime ->
            updateDateToView(dateTime)
            requestData(dateTime, true)
        })
    }

    /**
     * One list instance shared with the adapter. requestData and onError clear and refill it in
     * place and then notify, so the adapter keeps seeing the same list.
     */
    private val data by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<DriverExhortBean.Data>()
    }
    /**
     * Clicks read the row from data by position. Items with status "2" or "3" always open. Any
     * other status opens only if the item's date equals today, so a status "1" item from yesterday
     * ignores the tap.
     */
    private val adviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DriverAdviceAdapter(data).apply {
            setOnItemClickListener { _, _, position ->
                val itemData = data[position]
                if (itemData.status != "2" && itemData.status != "3") {
                    // 点击条目需要判断日期是否与今天一致, 否则不允许点击
                    if (checkDateIsExpired(itemData.date)) return@setOnItemClickListener
                }
                showAndConfirm(itemData)
            }
        }
    }

    /**
     * Formats today for checkDateIsExpired. The pattern has to match the item dates and the
     * request date, all yyyyMMdd.
     */
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * Returns true whenever date differs from today's formatted string, including when date is
     * null. Such items are treated as expired.
     */
    private fun checkDateIsExpired(date: String?): Boolean {
        val currentDate = simpleDateFormat.format(Date())
        return currentDate != date
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_driver_daily_advice, container, false)
    }

    /**
     * The adapter is attached before its empty view is set. The refresh listener reloads the
     * currently shown date without the loading dialog, and autoRefresh starts that listener for
     * the first load. EventBus registration here is paired with unregistering in onDestroyView.
     */
    override fun initView() {
        initAdviceList()

        CommonUtil.initial(refreshLayout, needHeader = true, needFooter = false)
        emptyView?.let { adviceAdapter.setEmptyView(it) }
        refreshLayout.setOnRefreshListener {
            requestData(changeDateHelp.observableDate)
        }
        updateDateToView(changeDateHelp.observableDate)
        refreshLayout?.autoRefresh()

        EventBus.getDefault().register(this)
    }

    /**
     * Built once, on first use in initView. It shows the no-device icon and the "current no data"
     * text, which the adapter displays while data is empty.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(activity, rvAdvice, R.layout.layout_empt_view)?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.let {
                val msg = ResourceCompat.getResources().getString(R.string.current_no_data)
                it.text = msg
            }
        }
    }

    /**
     * Vertical list with divider lines, backed by adviceAdapter.
     */
    private fun initAdviceList() {
        rvAdvice?.run {
            layoutManager = LinearLayoutManager(mActivity)
            addItemDecoration(LineItemDecoration(mActivity, LinearLayoutManager.VERTICAL))
            adapter = adviceAdapter
        }
    }

    /**
     * tvDate and ivHistory both open DriverDateChooseActivity with the current date and key_type
     * 1. The chosen date returns through onActivityResult.
     */
    override fun setListener() {
        btnPre?.setOnClickListener {
            changeDateHelp.changeDate(ChangeType.PRE)
        }
        btnNext?.setOnClickListener {
            changeDateHelp.changeDate(ChangeType.NEXT)
        }
        tvDate.setOnClickListener {
            val intent = Intent(activity, DriverDateChooseActivity::class.java)
            intent.putExtra("key_date", changeDateHelp.observableDate)
            intent.putExtra("key_type", 1)
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_TIME)
        }
        ivHistory.setOnClickListener {
            val intent = Intent(activity, DriverDateChooseActivity::class.java)
            intent.putExtra("key_date", changeDateHelp.observableDate)
            intent.putExtra("key_type", 1)
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_TIME)
        }
    }

    private fun checkSmartRunning(): Boolean {
        // 检查smartRefresh是否正在刷新
        return if (refreshLayout.state == RefreshState.Loading || refreshLayout.state == RefreshState.Refreshing) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "正在请求数据，请稍后...")
            true
        } else false
    }

    /**
     * Delivered on the main thread. It only sets the flag, so the reload waits until onResume
     * instead of running while the page is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msg: MessageRefresh) {
        mNeedRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (mNeedRefresh) {
            refreshLayout?.autoRefresh()
            mNeedRefresh = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * isShowLoading decides which indicator is opened and later closed. True uses the hosting
     * BaseActivity's loading dialog, which is skipped if the host is not a BaseActivity. False
     * uses the refresh header. Without a user id, no request is sent and the chosen indicator is
     * closed.
     */
    private fun requestData(date: String, isShowLoading: Boolean = false) {
        val baseActivity = activity as? BaseActivity
        if (isShowLoading) baseActivity?.showLoding()
        val userId = GlobalApp.getInstance().userid
        if (userId.isNullOrEmpty()) {
            ToastUtils.showShort(activity, "异常,获取用户ID失败")
            if (isShowLoading) {
                baseActivity?.dismissLoding()
            } else {
                refreshLayout.finishRefresh()
            }
            return
        }
        // The server receives the date as yyyyMMdd and the user id under the key Content.userId.
        val params = hashMapOf(
            "date" to date, // yyyyMMdd
            Content.userId to userId
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getAllAdvice,
            params,
            object : MyGsonResponseHandler<HttpResult<DriverExhortBean?>?>() {
                // Wrapped in refreshLayout?.run, so once the view is gone the response is not
                // applied.
                override fun onSuccess(statusCode: Int, response: HttpResult<DriverExhortBean?>?) {
                    refreshLayout?.run {
                        if (isShowLoading) {
                            baseActivity?.dismissLoding()
                        } else {
                            finishRefresh(/* success = */true)
                        }

                        // Code "0" means success. The list is replaced; a success without data
                        // leaves it empty, so the previous date's rows do not stay.
                        if (response?.code == "0") {
                            data.clear()
                            // A successful response with no data or no converted rows leaves the
                            // list empty, so the empty view appears.
                            response.data?.convertUIData()?.let { uiBean ->
                                data.addAll(uiBean)
                            }
                            adviceAdapter.notifyDataSetChanged()
                        } else {
                            // A code other than "0" is handled like a failure: the server message
                            // is toasted and the list is cleared.
                            onError(response?.msg)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    refreshLayout?.run {
                        if (isShowLoading) {
                            baseActivity?.dismissLoding()
                        } else {
                            finishRefresh(/* success = */false)
                        }
                        onError(errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Clearing the list keeps rows from an earlier date from staying under a newly selected date
     * label after a failed load.
     */
    private fun onError(msg: String?) {
        ToastUtils.showShort(activity, msg)
        data.clear()
        adviceAdapter.notifyDataSetChanged()
    }

    /**
     * The tag holds the raw date last shown, so setting the same date again skips reformatting.
     * The text uses the long form with the weekday.
     */
    private fun updateDateToView(date: String) {
        if (date != tvDate?.tag) {
            tvDate?.tag = date
            tvDate?.text = DateSwitchUtils.getStandardDateByLong(
                ResourceCompat.getAppContext(), date, DateSwitchType.LONG_WEEK
            )
        }
    }

    /**
     * Type 1 opens the daily exhort details with the id and the driver-role flag. Type 2 opens the
     * abnormal advice details in driver mode. Other types and null ids do nothing.
     */
    private fun showAndConfirm(itemData: DriverExhortBean.Data) {
        when (itemData.type) {
            1 -> {
                itemData.id?.let { id ->
                    val intent = Intent(activity, DriverDailyExhortDetailsActivity::class.java)
                    intent.putExtra(Content.id, id)
                    intent.putExtra("isDriverRole", true)
                    startActivity(intent)
                }
            }

            2 -> {
                itemData.id?.let { id ->
                    AbnormalAdviceDetailsActivity.start(mActivity as FragmentActivity, id, true)
                }
            }
        }
    }

    /**
     * Only an OK result from the chooser with a non-null key_date changes the date. A cancelled
     * chooser keeps the current day.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE_TIME) {
                val date = data.getStringExtra("key_date")
                if (date != null) {
                    changeDateHelp.observableDate = date
                }
            }
        }
    }

}
