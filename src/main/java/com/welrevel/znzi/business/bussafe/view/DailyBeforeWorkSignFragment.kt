/*
 * Shows the daily pre-work sign-in list for the date held in ChangeDateTemp, with rows fetched
 * from the server and merged by car number before display. The first lazy load, initView and each
 * date-change refresh all call requestData. requestData switches uiLoader to loading, posts the
 * user id, report date and version, and then shows or hides the table header depending on whether
 * rows came back. It also broadcasts the user count over EventBus and replaces the adapter's rows.
 * Tapping a row opens a detail dialog, and tapping its question-mark child shows a toast.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyBeforeWorkSignSituationAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.business.bussafe.help.syncdate.BaseChangeDateSyncFragment
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateTemp
import com.welrevel.znzi.business.bussafe.help.syncdate.UpdateSignCountMessage
import com.welrevel.znzi.business.bussafe.utils.mergeDataByCarNumber
import com.welrevel.znzi.business.bussafe.view.workbench.DailyBeforeWorkSignDetailsDialog
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlinx.android.synthetic.main.fragment_daily_before_work_sign_situation.*
import org.greenrobot.eventbus.EventBus

class DailyBeforeWorkSignFragment : BaseChangeDateSyncFragment() {

    /**
     * Reads the value newInstance put in the arguments, falling back to an empty string when
     * arguments or the key are missing.
     */
    override fun getPageTag(): String {
        return arguments?.getString("tag") ?: ""
    }

    companion object {
        /**
         * The tag goes into the fragment arguments Bundle, which Android keeps when it recreates
         * the fragment.
         */
        fun newInstance(tag: String): DailyBeforeWorkSignFragment {
            val bundle = Bundle()
            val fragment = DailyBeforeWorkSignFragment()
            bundle.putString("tag", tag)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * The date parameter is not used; like the other entry points, it reads ChangeDateTemp.date.
     */
    override fun lazyLoadDataWithFirst(date: String) {
        requestData(ChangeDateTemp.date)
    }


    /**
     * The id is read once, on the first request, and cached, so later changes to GlobalApp's
     * userid are not picked up by this fragment.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }
    /**
     * This same list instance is handed to the adapter's constructor below.
     */
    private val data by lazy {
        ArrayList<DailyBeforeWorkSignSituationData>()
    }

    /**
     * Header labels go through Utils.replaceUserRole before being shown, and the recycler is wired
     * before the first request so the adapter is in place when the response arrives.
     */
    override fun initView() {
        tv_line.text = Utils.replaceUserRole("线路")
        tv_carNum.text = Utils.replaceUserRole("车号")
        tv_driver.text = Utils.replaceUserRole("驾驶员")
        initRecyclerView()
        requestData(ChangeDateTemp.date)
    }

    override fun onDateChangeRefresh(date: String) {
        requestData(ChangeDateTemp.date)
    }

    override fun setListener() {
    }

    /**
     * If the synthetic lookup of the recycler returns null, the layout manager, adapter, empty
     * view and divider are all skipped.
     */
    private fun initRecyclerView() = rvBeforeWorkSignList?.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = dailyBeforeWorkSignSituationAdapter
        dailyBeforeWorkSignSituationAdapter.apply {
            // The empty view is attached only when inflation produced a view.
            emptyView?.let {
                setEmptyView(it)
            }
        }
        // Row dividers are spaced by the pixel size of R.dimen.size20.
        addItemDecoration(
            LineItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
            )
        )
    }

    /**
     * Created on first access, normally from initRecyclerView, around the fragment's data list.
     */
    internal val dailyBeforeWorkSignSituationAdapter: DailyBeforeWorkSignSituationAdapter by lazy {
        DailyBeforeWorkSignSituationAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    // The toast text is fixed and does not depend on the tapped row.
                    R.id.ivQuestionMark -> {
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            "夜间数据缺失"
                        )
                    }
                }
            }
            // Inside apply, this.data is the adapter's list, so position indexes the merged rows;
            // a row whose deviceSignInfo is empty or only whitespace opens nothing.
            setOnItemClickListener { _, _, position ->
                this.data[position].deviceSignInfo.trim().let { signInfo ->
                    if (signInfo.isNotEmpty()) {
                        showSignDetails(this.data[position])
                    }
                }
            }

        }
    }

    /**
     * date may be null and is put into the request map unchanged.
     */
    private fun requestData(date: String?) {
        CommonUtil.loading(uiLoader)
        val map = hashMapOf(
            Content.userId to userId,
            "reportDate" to date,
            "version" to "1"
        )
        MyOkHttp.get()
            .postJsonD(BaseUrl.getDailySignInApp, map, object :
                MyGsonResponseHandler<BaseResponse<List<DailyBeforeWorkSignSituationData>?>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<List<DailyBeforeWorkSignSituationData>?>?
                ) {
                    // uiLoader is set to success before parsing, so a business-level failure still
                    // leaves the loader in the success state and only shows the toast.
                    CommonUtil.success(uiLoader)
                    response.parse(
                        success = {
                            if (it.isNullOrEmpty()) {
                                // A null or empty list hides the header row; any rows show it
                                // again after an earlier empty result.
                                llBeforeWorkHeaderRely?.let { view ->
                                    view.visibility = View.GONE
                                }
                            } else {
                                llBeforeWorkHeaderRely?.let { view ->
                                    view.visibility = View.VISIBLE
                                }
                            }
                            EventBus.getDefault()
                                .post(UpdateSignCountMessage(0, response!!.userCount.toString()))
                            rvBeforeWorkSignList?.scrollToPosition(0)
                            //特殊处理,同车号特殊处理
                            dailyBeforeWorkSignSituationAdapter.setList(
                                it.mergeDataByCarNumber()
                            )
                        },
                        failed = { _, msg ->
                            ToastUtils.showShort(
                                ResourceCompat.getAppContext(),
                                msg
                            )
                        })
                }

                // A transport failure puts uiLoader into its network-error state, and the toast
                // appears only when a message is present.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    CommonUtil.netError(uiLoader)
                    error_msg?.let {
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            it
                        )
                    }
                }
            })
    }

    /**
     * The dialog gets the current ChangeDateTemp.date and the row's userIds; the tag includes this
     * class's simple name.
     */
    private fun showSignDetails(item: DailyBeforeWorkSignSituationData) {
        DailyBeforeWorkSignDetailsDialog.newInstance(ChangeDateTemp.date, item.userIds)
            .show(
                mActivity.supportFragmentManager,
                "DailyBeforeWorkSignDetailsDialog-${javaClass.simpleName}"
            )
    }

    /**
     * The empty view is inflated at most once, with the recycler as root, and the image and tip
     * text are set only when those child views are found.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        val inflater = CommonUtil.inflaterLayoutWithRoot(
            rvBeforeWorkSignList?.context,
            rvBeforeWorkSignList,
            R.layout.layout_empt_view
        )
        inflater?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.text =
                ResourceCompat.getResources().getString(R.string.current_no_data)
        }
    }


    override fun getLayoutId() =
        R.layout.fragment_daily_before_work_sign_situation
}
