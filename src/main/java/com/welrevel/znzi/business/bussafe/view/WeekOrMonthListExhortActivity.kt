/*
 * Shows a pull-to-refresh list of week or month advice records for the current user and a date
 * given by the caller. Callers launch it through startActivity, which puts the date and a week
 * flag into the Intent, and lazy fields read them back on first use. initView builds the title,
 * list and empty view, then starts an automatic refresh whose listener posts the query. A
 * successful response replaces the shared mData list and notifies the adapter, while any error
 * shows a toast and empties it. Tapping a row that has an id opens the advice detail screen.
 */
package com.welrevel.znzi.business.bussafe.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welrevel.znzi.utils.ktx.CommonUtil

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DriverWeekOrMonthAdapter
import com.welrevel.znzi.business.bussafe.bean.DriverWeekOrMonth1Bean
import com.welrevel.znzi.business.bussafe.bean.DriverWeekOrMonth1Bean.ItemBean
import com.welrevel.znzi.business.bussafe.view.DispatcherCaptain.DispatcherWeekAbnormalAdviceInfoActivity
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.initial
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import kotlinx.android.synthetic.main.activity_week_or_month_list_exhort.*

import kotlin.LazyThreadSafetyMode

/**
 * @Description: 周月叮嘱记录列表
 */

class WeekOrMonthListExhortActivity : BaseActivity() {
    companion object {
        /**
         * isWeek true selects week mode and false selects month mode. date is sent to the server
         * as the "month" field in both modes.
         */
        fun startActivity(
            baseActivity: BaseActivity,
            date: String,
            isWeek: Boolean
        ) {
            val intent =
                Intent(baseActivity, WeekOrMonthListExhortActivity::class.java)
            intent.putExtra(Content.date, date)
            intent.putExtra("isWeek", isWeek)
            baseActivity.startActivity(intent)
        }
    }

    private val mUserId: String by lazy {
        GlobalApp.getInstance().userid
    }
    /**
     * Null if the extra is missing, in which case "month" is posted as null.
     */
    private val mDate by lazy { intent.getStringExtra(Content.date) }
    /**
     * A missing extra defaults to false, so the screen then runs in month mode.
     */
    private val mIsWeek: Boolean by lazy {
        intent.getBooleanExtra("isWeek", false)
    }
    /**
     * The adapter is built over this same list instance. parseData and onError change it in place
     * and then notify, so it must never be reassigned.
     */
    private val mData = mutableListOf<ItemBean>()
    private val mAdapter by lazy {
        DriverWeekOrMonthAdapter(mData, mIsWeek).apply {
            setOnItemClickListener { _, _, position ->
                val data = data[position] as ItemBean
                showAndConfirm(data)
            }
        }
    }
    /**
     * Only read in initView, after setContentView, because it inflates with rvAdvice as its root.
     * If inflation returns null, no empty view is set.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        val mEmptyView = CommonUtil.inflaterLayoutWithRoot(
            this@WeekOrMonthListExhortActivity,
            rvAdvice,
            R.layout.layout_empt_view
        )
        mEmptyView?.findViewById<ImageView>(R.id.iv_empty)
            ?.let {
                it.load(
                    ContextCompat.getDrawable(
                        getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
        mEmptyView?.findViewById<TextView>(R.id.empty_tip_tv)
            ?.setText(
                appResources.getString(R.string.current_no_data)
            )
        return@lazy mEmptyView
    }


    private fun showAndConfirm(dataBean: ItemBean) {
        // Rows without an id ignore the tap.
        val id = dataBean.id ?: return
        DispatcherWeekAbnormalAdviceInfoActivity.start(this, id, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_week_or_month_list_exhort)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun initView() {
        super.initView()
        if (mIsWeek) {
            centerTextTop.text = "周叮嘱明细"
        } else {
            centerTextTop.text = "月叮嘱明细"
        }
        centerTextBottom?.visibility = View.GONE
        initial(refreshLayout, true, false)
        refreshLayout.setOnRefreshListener {
            onRequestData()
        }
        rvAdvice?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LineItemDecoration(context, 1))
            adapter = mAdapter
        }
        emptyView?.let { mAdapter.setEmptyView(it) }
        // autoRefresh fires the refresh listener, so the listener must be set first. This call is
        // what loads the first data.
        refreshLayout.autoRefresh()
    }

    private fun onRequestData() {
        // type is "0" for week and "1" for month. adviceStatus is always "4".
        val body = hashMapOf<String, String?>(
            Content.type to if (mIsWeek) "0" else "1",
            "adviceStatus" to "4",
            "userId" to mUserId,
        )
        // The date is posted under "month" even in week mode.
        body["month"] = mDate
        //版本
        body["version"] = "2"
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusSummaryAdviceList, body,
            object : MyGsonResponseHandler<HttpResult<DriverWeekOrMonth1Bean?>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: HttpResult<DriverWeekOrMonth1Bean?>
                ) {
                    // If refreshLayout is null, the whole response is dropped: no data, no toast
                    // and no list change.
                    refreshLayout?.let {
                        // Code "0" counts as success. A null data field leaves the previous rows
                        // on screen.
                        if ("0" == response.code) {
                            it.finishRefresh(true)
                            response.data?.let { data ->
                                parseData(data)
                            }
                        } else {
                            it.finishRefresh(true)
                            onError(response.msg)
                        }
                    }
                }

                // A transport failure is handled the same way as a server error code.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    refreshLayout?.let {
                        it.finishRefresh(true)
                        onError(error_msg)
                    }
                }
            }
        )
    }

    override fun setListener() {
        super.setListener()
        back.setOnClickListener { finish() }
    }

    private fun parseData(data: DriverWeekOrMonth1Bean) {
        // Each refresh replaces the rows rather than appending. A null list leaves mData empty, so
        // the empty view shows.
        mData.clear()
        data.list?.let {
            mData.addAll(it)
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun onError(errorMsg: String?) {
        // Falls back to the generic load-error string when the message is null.
        val msg = errorMsg ?: getString(R.string.state_load_error)
        ToastUtils.showShort(this, msg)
        // Clears old rows so a failed refresh never leaves stale records visible.
        mData.clear()
        mAdapter.notifyDataSetChanged()
    }

}
