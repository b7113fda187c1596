/*
 * Loads, for one report date, a list of DailyDeviceNotUsePersonData from a server endpoint and
 * shows it in a two-column grid. initView first sets up the RecyclerView with its adapter, empty
 * view and divider, and only then sends the request, so the adapter is bound before setList runs.
 * The uiLoader layout is switched between loading, success and network-error states around the
 * request. Its refresh listener runs the same request again.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyDeviceNotUsePersonAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyDeviceNotUsePersonData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration

class DailyDeviceNotUsePersonFragment : BaseFragment() {
    /**
     * Uses the same "reportDate" key as newInstance. If the key is missing, an empty string is
     * still sent in the request body.
     */
    private val reportDate by lazy { arguments?.getString("reportDate") ?: "" }
    /**
     * Read once, on first use, from the application singleton. A later change to the global user
     * id is not seen by this fragment.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    companion object {
        fun newInstance(reportDate: String): DailyDeviceNotUsePersonFragment {
            val args = Bundle()
            args.putString("reportDate", reportDate)
            val anFragment = DailyDeviceNotUsePersonFragment()
            anFragment.arguments = args
            return anFragment
        }
    }

    private val data by lazy { arrayListOf<DailyDeviceNotUsePersonData>() }

    /**
     * The adapter is created over the shared data list, and its items fade in with the alpha
     * animation.
     */
    internal val dailyDeviceNotUsePersonAdapter by lazy {
        DailyDeviceNotUsePersonAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
    }
    /**
     * Both the context and the root come from the list view, so this must first be touched after
     * onCreateView. A null result leaves no empty view, which initList handles with let.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        view?.findViewById<RecyclerView>(R.id.rvDeviceNotUseList)?.context.inflaterLayoutWithRoot(
                view?.findViewById<RecyclerView>(R.id.rvDeviceNotUseList),
                R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                this.load(ContextCompat.getDrawable(
                                ResourceCompat.getAppContext(), R.drawable.icon_no_device_new
                        ))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                val string = ResourceCompat.getResources().getString(R.string.current_no_data)
                setText(string)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.framgnet_daily_device_not_use_person, container, false)
    }

    override fun initView() {
        initList()
        getData_2()
    }

    /**
     * Does nothing when the view is null. Each row holds two items.
     */
    private fun initList() = view?.findViewById<RecyclerView>(R.id.rvDeviceNotUseList)?.apply {
        layoutManager = GridLayoutManager(context, 2)
        adapter = dailyDeviceNotUsePersonAdapter
        // The adapter shows this layout in place of items while its list is empty.
        emptyView?.let { dailyDeviceNotUsePersonAdapter.setEmptyView(it) }
        addItemDecoration(buildGridDivider())
    }

    private fun buildGridDivider(): GridDividerItemDecoration {
        val builder = GridDividerItemDecoration.Builder(
                context
        )
        builder.setColor(
                ContextCompat.getColor(
                        ResourceCompat.getAppContext(),
                        R.color.COLOR_f3f3f3
                )
        )
        // Dimension resource ids are passed here, not pixel sizes.
        builder.setVerticalSpan(R.dimen.size1)
        builder.setHorizontalSpan(R.dimen.size1)
        // Only lines between rows are drawn, with none after the last row.
        builder.setDrawVertical(false)
        builder.setDrawHorizontal(true)
        builder.setShowLastHorizontalLine(false)
        return builder.build()
    }

    private fun getData_2() {
        // Puts the loader into its loading state before the request starts.
        loading(view?.findViewById(R.id.uiLoader))
        val hashMap = hashMapOf(
                Content.userId to userId,
                "reportDate" to reportDate
        )
        // The map is posted as a JSON body carrying the user id and the report date.
        MyOkHttp.get().postJsonD(BaseUrl.getDayNotReportStatisticApp, hashMap, object : MyGsonResponseHandler<BaseResponse<List<DailyDeviceNotUsePersonData>>>() {
            override fun onSuccess(statusCode: Int, response: BaseResponse<List<DailyDeviceNotUsePersonData>>) {
                // Success is set before parsing. So the loader leaves its loading state even when
                // the response reports a failure, in which case only a toast appears and the
                // current list stays as it was.
                success(view?.findViewById(R.id.uiLoader))
                response.parse(success = {
                    dailyDeviceNotUsePersonAdapter.setList(it)
                }, failed = { _, msg ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                })

            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                // Switches to the error state, from which the refresh listener can retry.
                netError(view?.findViewById(R.id.uiLoader))
                // A null message only changes the loader state and shows no toast.
                if (error_msg != null) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            }

        })
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun setListener() {
        view?.findViewById<UILoaderLayout>(R.id.uiLoader)?.apply {
            // Re-sends the request with the same user id and date, and replaces the list on
            // success.
            setRefreshListener {
                getData_2()
            }
        }
    }
}
