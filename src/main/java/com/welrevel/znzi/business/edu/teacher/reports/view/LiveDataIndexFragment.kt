/*
 * Shows a teacher's live view of students: a headcount text plus a two-column grid of per-student
 * states, fetched from the server for the userId passed in the arguments. initView sets up the
 * refresh layout and grid, while loadData, the refresh icon and the loader's retry listener all
 * call requestData. requestData switches the loader to loading, posts the userId, and routes the
 * reply to responseSuccess or responseFailed. Both of those update the headcount text and replace
 * the adapter's list, so the screen always reflects the latest reply. Reply callbacks stop early
 * once the fragment's view is gone.
 */
package com.welrevel.znzi.business.edu.teacher.reports.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.edu.teacher.reports.adapter.LiveDataAdapter
import com.welrevel.znzi.business.edu.teacher.reports.bean.LiveData
import com.welrevel.znzi.business.edu.util.formatNormalData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.business.reports.New.view.NewLiveReportsBodyDetailsActivity
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration
import kotlin.LazyThreadSafetyMode

/**
 *Description: 教育-教师-实时数据内容界面
 */
class LiveDataIndexFragment : BaseFragment() {
    /**
     * Set to the latest parsed response, and cleared to null on every failure path.
     */
    private var liveData: LiveData? = null
    /**
     * Read once, on first access, from the key that newInstance writes; a missing bundle or key
     * gives an empty string, which is still sent in the request.
     */
    private val userId: String by lazy {
        arguments?.getString(Content.userId, "") ?: ""
    }
    /**
     * Given to the adapter at construction and read by the click handler by position.
     */
    private val studentStateData: MutableList<LiveData.StudentState> by lazy { ArrayList() }
    private val liveDataAdapter: LiveDataAdapter by lazy {
        LiveDataAdapter(studentStateData).apply {
            setOnItemClickListener { _, _, position ->
                val studentState = studentStateData.getOrNull(position)
                // getOrNull turns a stale or out-of-range position into a no-op instead of a
                // crash.
                if (studentState == null) return@setOnItemClickListener
                val userId = studentState.userId
                val deviceId = studentState.deviceId
                // Opens the detail screen only when the student has a non-empty deviceId, so rows
                // without a device do nothing on tap; userId is passed as is, even if null.
                if (!deviceId.isNullOrEmpty()) {
                    activity?.let {
                        it.startActivity(
                            SimpleIntent.createIntent(
                                it,
                                NewLiveReportsBodyDetailsActivity::class.java,
                                Pair(Content.userId, userId),
                                Pair(Content.deviceId, deviceId)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Inflated against the recycler, so it must first be touched after the view exists;
     * initRecyclerView does this. If inflation yields null, no empty view is set.
     */
    private val emptyView: View? by lazy {
        CommonUtil.inflaterLayoutWithRoot(
            requireView().findViewById<RecyclerView>(R.id.rvStudentLiveStatus)?.context,
            requireView().findViewById(R.id.rvStudentLiveStatus),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                GlideHelp.load(
                    it,
                    ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new)
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.run { text = ResourceCompat.getResources().getString(R.string.current_no_data) }
        }
    }

    /**
     * NONE skips locking; the only access in this class is from initRecyclerView. It draws 1-size
     * grid lines, insets horizontal lines by size20 on both sides, hides the last horizontal line
     * and keeps the last vertical one.
     */
    private val gridDividerItemDecoration: GridDividerItemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        GridDividerItemDecoration.Builder(mActivity)
            .setColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_f3f3f3))
            .setVerticalSpan(ResourceCompat.getResources().getDimension(R.dimen.size1))
            .setHorizontalSpan(ResourceCompat.getResources().getDimension(R.dimen.size1))
            .setHorizontalLeftInset(ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size20))
            .setHorizontalRightInset(ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size20))
            .setDrawHorizontal(true)
            .setDrawVertical(true)
            .setShowLastHorizontalLine(false)
            .setShowLastVerticalLine(true)
            .build()
    }

    companion object {
        /**
         * Resolved once, when the companion is first loaded, from the application context rather
         * than a fragment context.
         */
        private val TEXT_COLOR = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333)

        @JvmStatic
        fun newInstance(userId: String): LiveDataIndexFragment {
            val args = Bundle()
            args.putString(Content.userId, userId)
            val fragment = LiveDataIndexFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Turns off the immersion bar for this fragment.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_data_index_teacher, container, false)
    }

    override fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        CommonUtil.initial(
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout),
            false,
            false
        )
    }

    private fun initRecyclerView(): RecyclerView? {
        return requireView().findViewById<RecyclerView>(R.id.rvStudentLiveStatus)?.apply {
            // Nested scrolling is off and the grid has two columns per row.
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(gridDividerItemDecoration)
            adapter = liveDataAdapter
            liveDataAdapter.run {
                // Shown by the adapter whenever the list is empty, for example after
                // responseFailed clears it.
                emptyView?.let { setEmptyView(it) }
            }
        }
    }

    override fun loadData() {
        requestData()
    }

    private fun responseSuccess(liveData: LiveData) {
        this.liveData = liveData
        showNormalData(liveData)
        // Replaces the grid contents with leaveBedStateList; responseFailed passes null to empty
        // the grid.
        liveDataAdapter.setList(liveData.leaveBedStateList)
    }

    private fun responseFailed() {
        liveData = null
        showNormalData(null)
        liveDataAdapter.setList(null)
    }

    private fun requestData() {
        // Puts the loader into its loading state; onSuccess switches it to success and onFailure
        // to the network-error state.
        CommonUtil.loading(requireView().findViewById(R.id.uiLoader))
        val params = hashMapOf(
            Pair(Content.userId, userId),
        )

        MyOkHttp.get().postJsonD(
            BaseUrl.getStudentLeaveBedState,
            params,
            object : MyGsonResponseHandler<BaseResponse<LiveData>>() {
                override fun onSuccess(statusCode: Int, response: BaseResponse<LiveData>) {
                    // The reply can arrive after the view is destroyed, and requireView would then
                    // throw, so the callback stops here.
                    if (view == null) return
                    CommonUtil.success(requireView().findViewById(R.id.uiLoader))

                    // A server-side failure clears the screen and toasts its message; a success
                    // with null data is also treated as a failure, but without a toast, after the
                    // loader already shows success.
                    response.parse(
                        failed = { _, msg ->
                            responseFailed()
                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        },
                        success = { data ->
                            if (data != null) {
                                responseSuccess(data)
                            } else {
                                responseFailed()
                            }
                        }
                    )
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    if (view == null) return
                    CommonUtil.netError(requireView().findViewById(R.id.uiLoader))
                    responseFailed()
                    // A toast appears only when the failure carries a message.
                    error_msg?.let {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                    }
                }
            })
    }

    private fun showNormalData(data: LiveData?) {
        requireView().findViewById<TextView>(R.id.tvInBedCount)?.let {
            // Passing null shows the empty form; since the default and empty colours are the same,
            // only the text differs between the two states.
            it.formatNormalData(data?.inBedCount, unit = "人", defaultColor = TEXT_COLOR, emptyColor = TEXT_COLOR)
        }
    }

    override fun setListener() {
        requireView().findViewById<ImageView>(R.id.ivRefresh)?.setOnClickListener {
            requestData()
        }
        // The loader's retry listener uses the same request path as the refresh icon.
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            requestData()
        }
    }
}
