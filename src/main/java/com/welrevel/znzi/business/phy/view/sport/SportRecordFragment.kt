/*
 * Shows one day's sport records for the current user in a list with a total-calorie line, and lets
 * the day be stepped forward or back. A ChangeDateHelp holds the selected date, and its change
 * callback calls requestData. requestData cancels any earlier request, posts the user id and date,
 * then hands the parsed SportBean to the adapter and the calorie total. An EventBus event for the
 * starting date sets a flag so the date change skips its own request and onResume reloads instead.
 * Taps on list items and on the header row open SportRecordActivity.
 */
package com.welrevel.znzi.business.phy.view.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.phy.Widget.ConvertStepTag
import com.welrevel.znzi.business.phy.adapter.SportRecordAdapter
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.bean.SportBean
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SportRecordFragment : BaseFragment() {

    private val sportData: MutableList<GeneralSportDataBean> = mutableListOf()
    private var focusSportData: GeneralSportDataBean by Delegates.notNull()

    /**
     * Built lazily on sportData with swiping off; a click on either registered child view opens
     * the record activity whatever the position, since the listener ignores its arguments.
     */
    private val sportRecordAdapter: SportRecordAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SportRecordAdapter(sportData).apply {
            isSwipeEnable = false
            addChildClickViewIds(R.id.rlContainer, R.id.vDelete)
            setOnItemChildClickListener { _, _, _ ->
                //进入运动详情
                startSportRecordActivity()
            }
        }
    }

    /**
     * Inflated against the RecyclerView so it gets that parent's layout params without being
     * attached; being lazy, it needs the fragment view to exist on first read, which happens in
     * initRecyclerView.
     */
    private val emptyView: View by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(requireView().findViewById<RecyclerView>(R.id.rvSport).context)
            .inflate(R.layout.layout_empt_view, requireView().findViewById<RecyclerView>(R.id.rvSport), false).apply {
                findViewById<ImageView>(R.id.iv_empty)?.run {
                    GlideHelp.load(this, ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new))
                }
                findViewById<TextView>(R.id.empty_tip_tv)?.run {
                    text = ResourceCompat.getResources().getString(R.string.current_no_data)
                }
            }
    }

    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     * Fixed for the fragment's life: the date argument if given, else today as yyyyMMdd;
     * recordChangeCallback compares events against this value, not against the currently shown
     * date.
     */
    private val initializerDate: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(Content.date) ?: Utils.getNowDate("yyyyMMdd")
    }


    /**
     * Steps by single days; when the date changes it requests data for the new date, except while
     * isCallbackRefresh is set, because onResume then performs the reload.
     */
    private val changeDateHelp: ChangeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        ChangeDateHelp(initializerDate, ChangeInterval.INTERVAL_DAY,
            onChange = { oldDate, newDate ->
                LogUtil.d(msg = "Old date: $oldDate , New date: $newDate")
                if (!isCallbackRefresh) {
                    requestData(newDate)
                }
            },
            onEnd = {

            })
    }

    /**
     * Cleared after every completed request; while true, a successful load keeps the list's scroll
     * position instead of jumping to the top.
     */
    private var isEditRefresh: Boolean = false
    /**
     * Holds the in-flight load so a newer request can cancel it.
     */
    private var requestJob: Job? = null
    var isCallbackRefresh: Boolean = false


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sport_record, container, false).apply {
            // Registration is tied to the view's lifetime and undone in onDestroyView.
            EventBus.getDefault().register(this@SportRecordFragment)
        }
    }

    override fun initView() {
        initRecyclerView()
        // First load uses the helper's date, which starts as initializerDate.
        requestData(changeDateHelp.observableDate)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvSport)?.run {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            // Adds a size20 gap between rows.
            addItemDecoration(LineItemDecoration(context, LinearLayout.VERTICAL, ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20), true))
            adapter = sportRecordAdapter
            sportRecordAdapter.setEmptyView(emptyView)
        }
    }

    fun requestData(date: String) {
        // Cancelling first means only the most recent date's response can reach the list; the job
        // also ends with the view lifecycle scope.
        requestJob?.cancel()
        requestJob = viewLifecycleOwner.lifecycleScope.launch {
            // 更新记录日期到View
            updateRecordDateToView(date)

            val uiLoader = requireView().findViewById<UILoaderLayout>(R.id.uiLoader)
            uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)

            val json = hashMapOf<String, String>().apply {
                this[Content.userId] = userId
                this[Content.date] = date
            }

            try {
                // Turns the HTTP callback into a suspension: isResume lets only the first success
                // resume, and a failure resumes with HttpCoroutineException, which the catch below
                // handles, with the network-error string when no message is given.
                val response = suspendCancellableCoroutine<Any?> {
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.getSportDayByUserId, json,
                        object : MyGsonResponseHandler<SportBean>() {
                            override fun onSuccess(statusCode: Int, response: SportBean?) {
                                if (!isResume) {
                                    isResume = true
                                    it.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                it.resumeWithException(HttpCoroutineException(errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)))
                            }
                        })
                } as SportBean?
                uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                // Handles the list before computing the total, so the total reads sportData after
                // this load.
                handleResponse(response)
                updateTotalCaloriesToView(sportData)
            } catch (exception: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here; cancellation of the job passes
                // through, skipping the status update and the flag reset below.
                uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                exception.message?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
            }
            isEditRefresh = false
        }
    }

    private fun handleResponse(response: SportBean?) {
        response.apply {
            when (this) {
                null -> {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), ResourceCompat.getResources().getString(R.string.http_failure_txt))
                }
                else -> {
                    // Any code other than exactly "0" shows the server message and returns,
                    // leaving the previous list in place; for example, code "1" after switching
                    // days still shows the old day's rows.
                    if (code.isNullOrBlank() || code != "0") {
                        msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                        return
                    }
                    dataBeans.run {
                        // A non-empty list replaces the rows and scrolls to the top; null or empty
                        // passes null to setList to clear them.
                        if (!this.isNullOrEmpty()) {
                            sportRecordAdapter.setList(this)
                            if (!isEditRefresh) {
                                requireView().findViewById<RecyclerView>(R.id.rvSport)?.scrollToPosition(0)
                            }
                        } else {
                            sportRecordAdapter.setList(null)
                        }
                    }
                }
            }
        }
    }

    private fun updateTotalCaloriesToView(data: List<GeneralSportDataBean>?) {
        // Null or empty data blanks the total; otherwise SportCommon sums and formats the calories
        // into the view.
        if (data.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvTotalCalorie)?.run {
                text = ""
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvTotalCalorie)?.run {
                SportCommon.caloriesFormat03(this, SportCommon.getCaloriesTotal(data).toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordChangeCallback(refresh: RefreshEventBean) {
        // Reacts only to type sport_input_callback_type02 with isRefresh set, and only when
        // carryData equals the starting date; setting the flag before the date keeps the change
        // callback from requesting immediately.
        if ("sport_input_callback_type02" == refresh.type && refresh.isRefresh) {
            if (refresh.carryData == initializerDate) {
                isCallbackRefresh = true
                changeDateHelp.observableDate = refresh.carryData
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads at most once per pending event, then clears the flag in every case.
        if (isCallbackRefresh) {
            requestData(changeDateHelp.observableDate)
        }
        isCallbackRefresh = false
    }

    override fun setListener() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader)?.run {
            // Retry from the loader reloads whatever date is currently selected.
            setRefreshListener {
                requestData(changeDateHelp.observableDate)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.rlSportRely).run {
            setOnClickListener {
                startSportRecordActivity()
            }
        }
        // On finger lift, closes any open swipe menu; returning false leaves the touch for the
        // RecyclerView to handle normally.
        requireView().findViewById<RecyclerView>(R.id.rvSport).setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                SwipeMenuLayout.getViewCache()?.smoothClose()
            }
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun startSportRecordActivity() {
        activity?.run {
            startActivity(SimpleIntent.createIntent(this, SportRecordActivity::class.java))
        }
    }

    companion object {
        /**
         * JvmOverloads lets Java callers omit the date, which then defaults to today as yyyyMMdd.
         */
        @JvmOverloads
        fun newInstance(date: String = Utils.getNowDate("yyyyMMdd")): SportRecordFragment {
            return SportRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(Content.date, date)
                }
            }
        }
    }

    /**
     * Loading happens through the date helper's change callback, not directly here.
     */
    fun refreshData(date: String) {
        changeDateHelp.observableDate = date
    }

    /**
     * Moves one day back; the change callback loads that day.
     */
    fun changePreDate() {
        changeDateHelp.changeDate(ChangeType.PRE)
    }

    /**
     * Moves one day forward; the change callback loads that day.
     */
    fun changeNextDate() {
        changeDateHelp.changeDate(ChangeType.NEXT)
    }

    private fun updateRecordDateToView(date: String) {
    }

    @Suppress("DEPRECATION")
    private fun deleteSportRecord(data: GeneralSportDataBean) {
    }

    @Suppress("DEPRECATION")
    private fun editSportRecord(value: String, data: GeneralSportDataBean, convertStepTag: ConvertStepTag) {
    }

    private fun showInputDialog(dataBean: GeneralSportDataBean) {
    }
}
