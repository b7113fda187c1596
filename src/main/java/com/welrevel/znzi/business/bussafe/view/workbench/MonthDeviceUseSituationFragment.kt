/*
 * Shows a monthly list of MonthDeviceUseSituationData records for the current user, fetched from
 * the server and shown in a RecyclerView. The month string enters through newInstance as a
 * fragment argument and is read lazily when the request map is built. initView wires the list and
 * then calls loadData. The UILoaderLayout moves between its loading, success and net error states
 * as the request goes. The adapter, its backing list and the lazily inflated empty view are shared
 * by the load path, the sort toggle and the refresh listener.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.MonthDeviceUseSituationAdapter
import com.welrevel.znzi.business.bussafe.bean.MonthDeviceUseSituationData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import kotlin.LazyThreadSafetyMode

class MonthDeviceUseSituationFragment : BaseFragment() {
    /**
     * Reads the key written by newInstance, so both places must keep the same "monthDate" string;
     * without arguments it falls back to an empty string.
     */
    private val monthDate by lazy { arguments?.getString("monthDate") ?: "" }

    companion object {
        fun newInstance(monthDate: String): MonthDeviceUseSituationFragment {
            val fragment = MonthDeviceUseSituationFragment()
            val bundle = Bundle()
            bundle.putString("monthDate", monthDate)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     * This is the list the adapter is constructed with, and the sort toggle reverses it.
     */
    private val data by lazy { mutableListOf<MonthDeviceUseSituationData>() }
    private val monthDeviceUseSituationAdapter by lazy {
        MonthDeviceUseSituationAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
    }

    /**
     * Inflated on first access with the RecyclerView as its root, so it needs the fragment view to
     * exist. Here it is first touched from initList, after onCreateView. NONE skips locking, which
     * assumes access only from the main thread.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        val rvMonthDeviceUseList: RecyclerView? = requireView().findViewById(R.id.rvMonthDeviceUseList)
        CommonUtil.inflaterLayoutWithRoot(
            rvMonthDeviceUseList?.context,
            rvMonthDeviceUseList,
            R.layout.layout_empt_view
        )?.also {
            // 设置空图标
            it.findViewById<ImageView>(R.id.iv_empty)?.let { iconNoNew ->
                GlideHelp.load(
                    iconNoNew,
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }

            it.findViewById<TextView>(R.id.empty_tip_tv)?.also { textview ->
                val safetyDrillEmptyTip =
                    ResourceCompat.getResources().getString(R.string.current_no_data)
                textview.text = safetyDrillEmptyTip
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_month_device_use_stiuation, container, false)

    override fun initView() {
        // Utils.replaceUserRole rewrites the driver-name column header before the list is built.
        requireView().findViewById<TextView>(R.id.driverName).text =
            Utils.replaceUserRole("驾驶员姓名")
        // initList runs before loadData so that the adapter and empty view are attached before any
        // response can call setList.
        initList()
        loadData()
    }

    /**
     * Attaches the layout manager, adapter, empty view and a vertical divider of R.dimen.size20
     * pixels. Returns the RecyclerView, or null if the id is not in the layout.
     */
    private fun initList(): RecyclerView? {
        val rvMonthDeviceUseList: RecyclerView? = requireView().findViewById(R.id.rvMonthDeviceUseList)
        rvMonthDeviceUseList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = monthDeviceUseSituationAdapter
            // 设置空布局
            emptyView?.let { monthDeviceUseSituationAdapter.setEmptyView(it) }
            // 添加item间距
            addItemDecoration(
                LineItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                    ResourceCompat.getResources()
                        .getDimensionPixelSize(R.dimen.size20)
                )
            )
        }
        return rvMonthDeviceUseList
    }

    override fun loadData() {
        // Puts the loader into its loading state; the success and failure callbacks below move it
        // out again.
        CommonUtil.loading(requireView().findViewById(R.id.uiLoader))
        // The request body carries two keys: the user id under Content.userId and the month under
        // "monthDate".
        val map = HashMap<String, Any?>().apply {
            this[Content.userId] = this@MonthDeviceUseSituationFragment.userId
            this["monthDate"] = monthDate
        }
        MyOkHttp.get()
            .postJsonD(BaseUrl.monthReportCountStatisticApp, map, object :
                MyGsonResponseHandler<BaseResponse<List<MonthDeviceUseSituationData>>>() {
                override fun onSuccess(statusCode: Int, response: BaseResponse<List<MonthDeviceUseSituationData>>) {
                    // The response can arrive after the fragment's view is destroyed; requireView
                    // would throw then, so the callback returns early.
                    if (view == null) return
                    // The loader is switched to success even when parse later takes the failed
                    // branch, so a server-side failure shows the list area plus a toast rather
                    // than the net error screen.
                    CommonUtil.success(requireView().findViewById(R.id.uiLoader))

                    response.parse(success = { result ->
                        val llHeaderRely: LinearLayout? =
                            requireView().findViewById(R.id.llHeaderRely)
                        if (result.isNullOrEmpty()) {
                            // A null or empty result hides the header row and leaves only the
                            // adapter's empty view.
                            llHeaderRely?.visibility = View.GONE
                        } else {
                            llHeaderRely?.visibility = View.VISIBLE
                        }
                        monthDeviceUseSituationAdapter.setList(result)
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })

                }

                // Transport failures switch the loader to its net error state, whose refresh
                // listener in setListener calls loadData again.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (view == null) return
                    CommonUtil.netError(requireView().findViewById(R.id.uiLoader))
                    error_msg?.apply {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), this)
                    }
                }
            })
    }


    override fun isImmersionBarEnabled(): Boolean = false

    override fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.llChangeSortStatus)?.apply {
            this.setOnClickListener {
                val ivSortStatus = requireView().findViewById<ImageView>(R.id.ivSortStatus)
                val selected = ivSortStatus.isSelected
                // Each tap hands the adapter a reversed copy of data. The icon's selected flag
                // flips to match, so two taps give back the original order, and the list scrolls
                // to the top.
                monthDeviceUseSituationAdapter.setList(data.reversed())
                requireView().findViewById<RecyclerView>(R.id.rvMonthDeviceUseList)
                    .scrollToPosition(0)
                ivSortStatus.isSelected = !selected
            }
        }

        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.apply {
            // Refresh repeats the whole request, including the loading state, with the same userId
            // and monthDate.
            this.setRefreshListener {
                loadData()
            }
        }
    }

}
