/*
 * Shows the on-duty daily advice list for the shared selected date in a two-column grid. A header
 * shows how many entries came back, and an empty view appears when there are none. The first lazy
 * load, date changes and pull-to-refresh all pass through requestDataWrapper into requestData,
 * which posts to the server and hands the reply to handleResponseData for the adapter. The
 * adapter, header, empty view and divider are lazy fields built from the fragment's view, so they
 * are first touched in initView, once that view exists.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.OnDutyDailyAdviceAdapter
import com.welrevel.znzi.business.bussafe.bean.OnDutyDailyAdviceBean
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.clean
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.initial
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration

/**
 * 值班日常建议列表 Fragment
 */
class OnDutyDailyAdviceFragment : BaseChangeDateSyncFragment() {
    companion object {
        private const val SPAN_COUNT = 2

        /**
         * Creates the fragment without a userRole, so userRole reads null and the add button stays
         * hidden.
         */
        fun newInstance(tag: String, level: String): OnDutyDailyAdviceFragment {
            val bundle = Bundle().apply {
                putString("tag", tag)
                putString("level", level)
            }
            return OnDutyDailyAdviceFragment().apply {
                arguments = bundle
            }
        }

        /**
         * userRole may be null; it is stored under "userRole" and read lazily by the userRole
         * field.
         */
        fun newInstance(
            tag: String,
            level: String,
            userRole: String?
        ): OnDutyDailyAdviceFragment {
            val bundle = Bundle().apply {
                putString("tag", tag)
                putString("level", level)
                putString("userRole", userRole)
            }
            return OnDutyDailyAdviceFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Backing list handed to the adapter; its size after each response becomes the header count.
     */
    private val dailyAdviceData by lazy(LazyThreadSafetyMode.NONE) { ArrayList<OnDutyDailyAdviceBean.DataBean>() }
    private val level by lazy(LazyThreadSafetyMode.NONE) { }
    /**
     * Null when there are no arguments or the fragment came from the two-argument newInstance.
     */
    private val userRole: String? by lazy { arguments?.getString("userRole") }

    override fun getPageTag(): String {
        // Returns an empty string when there are no arguments or no tag; the tag also prefixes the
        // request log line.
        return arguments?.getString("tag").orEmpty()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_on_duty_daily_advice
    }

    override fun initView() {
        // Yields null when userRole is null, false when no role name is cached, otherwise whether
        // userRole contains the cached name as a substring. For example, userRole "leader,admin"
        // with cached "admin" gives true and shows the button, while null or false hides it.
        userRole?.run {
            val userRoleEnName: String =
                ACache.get(GlobalApp.getInstanceContext()).getAsString(Content.userRoleEnName)
                    ?: return@run false
            contains(userRoleEnName)
        }.let {
            requireView().findViewById<ImageView>(R.id.btnAddDailyAdvice).visibility =
                if (it == true) View.VISIBLE else View.GONE
        }
        initialSmartRefresh()
        initialList()
    }

    private fun initialSmartRefresh() {
        // The layout is registered with the base class and load-more is turned off, since
        // requestData always asks for page 1 with the largest Int as the page size.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { view ->
            setSmartRefreshLayout(view)
            view.initial(isEnableLoadMore = false)
            view.setOnRefreshListener {
                requestDataWrapper()
            }
        }
    }

    private fun initialList() {
        requireView().findViewById<RecyclerView>(R.id.rvAdvice)?.let { view ->
            view.layoutManager = GridLayoutManager(mActivity, SPAN_COUNT)
            // The decoration is built with setHasHeader(true) to match the header attached below.
            view.addItemDecoration(gridDividerItemDecoration)
            view.adapter = dailyAdviceAdapter
            dailyAdviceAdapter.apply {
                // The header and empty view are attached only when inflation returned a view.
                headerView?.apply { setHeaderView(this) }
                emptyView?.apply { setEmptyView(this) }
            }
        }
    }

    override fun lazyLoadDataWithFirst(date: String) {
        // Both hooks ignore their date argument; requestDataWrapper reads ChangeDateTemp.date, and
        // passing false shows the loading dialog instead of relying on the refresh layout.
        requestDataWrapper(false)
    }

    override fun onDateChangeRefresh(date: String) {
        requestDataWrapper(false)
    }

    /**
     * Defaults to true for pull-to-refresh, where the refresh layout's own indicator is finished
     * when the response arrives.
     */
    private fun requestDataWrapper(isSmart: Boolean = true) {
        requestData(ChangeDateTemp.date, isSmart)
    }

    override fun setListener() {
        requireView().findViewById<ImageView>(R.id.btnShowDailyAdvice)?.setOnClickListener {
            OnDutyDailyAdviceTaskActivity.start(mActivity)
        }
        requireView().findViewById<ImageView>(R.id.btnAddDailyAdvice)?.setOnClickListener {
            OnDutyDailyAdviceCreateActivity.start(
                mActivity,
                entrySource = "entry_source_create"
            )
        }
    }

    private val dailyAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OnDutyDailyAdviceAdapter(dailyAdviceData).apply {
            // Only the question-mark child reacts, with a fixed toast text; other child views do
            // nothing.
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.ivQuestionMark -> {
                        val tips = "前一天夜间数据缺失"
                        ToastUtils.showShort(appContext, tips)
                    }
                    else -> { /*no-op*/
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                val id = dailyAdviceData[position].id
                if (id.isNullOrBlank()) return@setOnItemClickListener
                // activity is null once the fragment is detached, and then no screen opens; the
                // details screen is always opened with isDriverRole false.
                activity?.apply {
                    startActivity(
                        SimpleIntent.createIntent(
                            this,
                            DriverDailyExhortDetailsActivity::class.java,
                            Content.id to id,
                            "isDriverRole" to false
                        )
                    )
                }
            }
        }
    }


    private val headerView by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated against rvAdvice so the list is used as the parent; the label is fixed and the
        // value is filled in by updateSignInCountToView.
        requireView().findViewById<RecyclerView>(R.id.rvAdvice)?.context.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvAdvice),
            R.layout.layout_common_statistics
        )
            ?.apply {
                findViewById<TextView>(R.id.tvLabel)?.text = "已签到总人数"
            }
    }
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<RecyclerView>(R.id.rvAdvice)?.context.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvAdvice),
            R.layout.layout_empt_view
        )
            ?.apply {
                // The empty view pairs a fixed no-data icon with the current_no_data string.
                findViewById<ImageView>(R.id.iv_empty)?.apply {
                    this.load(ContextCompat.getDrawable(
                            appContext,
                            R.drawable.icon_no_device_new
                        ))
                }
                findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                    text = appResources.getString(R.string.current_no_data)
                }
            }
    }
    private val gridDividerItemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        GridDividerItemDecoration.Builder(mActivity)
            .setColor(ContextCompat.getColor(appContext, R.color.COLOR_f3f3f3))
            .setVerticalSpan(appResources.getDimension(R.dimen.size1))
            .setHorizontalSpan(appResources.getDimension(R.dimen.size1))
            .setHorizontalLeftInset(appResources.getDimensionPixelOffset(R.dimen.size20))
            .setHorizontalRightInset(appResources.getDimensionPixelOffset(R.dimen.size20))
            .setDrawHorizontal(true)
            .setDrawVertical(true)
            .setShowLastHorizontalLine(false)
            .setShowLastVerticalLine(true)
            .setHasHeader(true).build()
    }
    /**
     * Read on the first request and reused for every later request from this fragment.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    private fun requestData(date: String?, isSmart: Boolean) {
        LogUtil.d(msg = "${getPageTag()} requestData：$date")
        if (!isSmart) {
            mActivity.showLoding()
        }
        // Asking for page 1 with the largest Int as the count returns the whole list in one
        // request, which is why load-more is off.
        val dateParams = hashMapOf(
            Content.userId to userId,
            Content.date to date,
            Content.type to "officeId",
            "page" to "1",
            "num" to Int.MAX_VALUE.toString()
        )
        MyOkHttp.get().postJsonD(BaseUrl.getDailyAdviceListByUserId, dateParams,
            object : MyGsonResponseHandler<OnDutyDailyAdviceBean>() {
                override fun onSuccess(statusCode: Int, response: OnDutyDailyAdviceBean) {
                    if (isSmart) {
                        // view?. is used because the response can arrive after the fragment's view
                        // is gone, where requireView would throw.
                        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            ?.finishRefresh(true)
                    } else {
                        // Requests that are not pull-to-refresh showed the loading dialog in
                        // requestData, so each outcome closes whichever indicator was opened.
                        mActivity.dismissLoding()
                    }
                    handleResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    if (isSmart) {
                        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            ?.finishRefresh(false)
                    } else {
                        mActivity.dismissLoding()
                    }
                    // On a transport failure the list is cleared and the error text is shown; the
                    // header count is left as it was.
                    dailyAdviceAdapter.clean()
                    ToastUtils.showShort(appContext, error_msg)
                }
            })
    }

    private fun handleResponseData(response: OnDutyDailyAdviceBean) {
        // Success requires the code to equal "0"; any other code routes to errorOrNull, which
        // clears the list.
        response.handleResponse({ it.getCode().isNullOrBlank().not() && it.getCode() == "0" }, success = {
            dailyAdviceAdapter.setList(it.data)
        }, errorOrNull = { bean, error_msg ->
            dailyAdviceAdapter.clean()
            if (bean?.msg == null) {
                // The toast appears only when there is no bean or its msg is null.
                ToastUtils.showShort(appContext, error_msg)
            }
        })
        // Runs after either branch, so the header reflects the list left by setList or clean, for
        // example "0人" after clearing.
        updateSignInCountToView(dailyAdviceData.size)
    }

    private fun updateSignInCountToView(signInCountNum: Int) {
        // Does nothing if the header was never inflated; 12 entries show as "12人".
        headerView?.run {
            findViewById<TextView>(R.id.tvValue)?.text = "${signInCountNum}人"
        }
    }


}
