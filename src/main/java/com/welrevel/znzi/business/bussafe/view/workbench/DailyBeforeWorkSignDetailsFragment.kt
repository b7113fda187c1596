/*
 * Shows the pre-shift sign-in records for one reportDate and userIds pair, both passed as fragment
 * arguments. initView first sets up the RecyclerView with the adapter, an empty view and dividers,
 * then calls loadData. loadData posts both arguments, plus version "1", to the sign-in record
 * endpoint. On a successful response it hands the returned list to the adapter, which replaces the
 * rows. The UILoaderLayout shows loading before each request and success or network error
 * afterwards, and its refresh listener simply runs loadData again.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyBeforeWorkSignDetailsAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignDetailsData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

/*
@description: 上岗前签到详情
*/
class DailyBeforeWorkSignDetailsFragment : BaseFragment() {

    /**
     * Missing arguments become an empty string, and that empty value is still sent in the request.
     */
    private val reportDate by lazy { arguments?.getString("reportDate") ?: "" }

    private val userIds by lazy { arguments?.getString("userIds") ?: "" }

    companion object {
        fun newInstance(reportDate: String, userIds: String): DailyBeforeWorkSignDetailsFragment {
            val args = Bundle()
            args.putString("reportDate", reportDate)
            args.putString("userIds", userIds)
            val fragment = DailyBeforeWorkSignDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // 初始化数据列表
    private val data by lazy { mutableListOf<DailyBeforeWorkSignDetailsData>() }
    /**
     * The adapter is built on the local data list, and later setList calls replace the rows it
     * shows.
     */
    private val dailyBeforeWorkSignDetailsAdapter by lazy {
        DailyBeforeWorkSignDetailsAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
    }

    /**
     * The empty view is inflated against the RecyclerView's context and parent. It is built once
     * with no locking, and it dereferences view!!, so it must only be read after onCreateView and
     * on the main thread.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            view!!.findViewById<RecyclerView?>(R.id.rvBeforeWorkSignDetailsList)?.context,
            view!!.findViewById<RecyclerView?>(R.id.rvBeforeWorkSignDetailsList),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView?>(R.id.iv_empty)?.apply {
                val drawable =
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                GlideHelp.load(
                    this,
                    drawable
                )
            }

            findViewById<TextView?>(R.id.empty_tip_tv)?.apply {
                setText(ResourceCompat.getResources().getString(R.string.current_no_data))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_daily_before_work_sign_details, container, false)
    }


    /**
     * initList must run before loadData so the adapter is attached before any response calls
     * setList.
     */
    override fun initView() {
        initList()

        loadData()
    }

    private fun initList() {
        view!!.findViewById<RecyclerView?>(R.id.rvBeforeWorkSignDetailsList)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = dailyBeforeWorkSignDetailsAdapter

            // The adapter shows this view only while its list is empty, including after an empty
            // successful response.
            emptyView?.also {
                dailyBeforeWorkSignDetailsAdapter.setEmptyView(it)
            }
            addItemDecoration(
                LineItemDecoration(
                    context,
                    RecyclerView.VERTICAL, // 垂直分割线
                    ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20)
                )
            )
        }
    }


    override fun loadData() {
        // This resets the loader to its loading state on each call, including refreshes.
        CommonUtil.loading(view!!.findViewById<UILoaderLayout?>(R.id.uiLoader))

        val params = hashMapOf<String, Any>(
            "reportDate" to reportDate,
            "userIds" to userIds,
            "version" to "1",
        )

        MyOkHttp.get().postJsonD(
            BaseUrl.getUserSignInRecordApp,
            params,
            object : MyGsonResponseHandler<BaseResponse<List<DailyBeforeWorkSignDetailsData>>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: BaseResponse<List<DailyBeforeWorkSignDetailsData>>
                ) {
                    // view? is used here rather than view!! because the response can arrive after
                    // the fragment's view has been destroyed. The loader is marked successful
                    // before parsing, so a business-level failure leaves it in the success state
                    // and only shows a toast.
                    CommonUtil.success(view?.findViewById<UILoaderLayout?>(R.id.uiLoader))

                    // On success, the returned list replaces all rows. On failure, the server
                    // message is shown as a short toast and the old rows stay.
                    response.parse(success = { data ->
                        dailyBeforeWorkSignDetailsAdapter.setList(data)
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })
                }

                // This handles transport-level failure. The loader switches to its error state,
                // and a toast appears only when errorMsg is non-null.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    CommonUtil.netError(view?.findViewById<UILoaderLayout?>(R.id.uiLoader))
                    errorMsg?.also {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            })
    }

    override fun setListener() {
        // Refreshing repeats the whole request with the same arguments. A successful result
        // replaces the list rather than appending to it.
        view!!.findViewById<UILoaderLayout?>(R.id.uiLoader)?.setRefreshListener {
            loadData()
        }
    }

    override fun isImmersionBarEnabled() = false

}
