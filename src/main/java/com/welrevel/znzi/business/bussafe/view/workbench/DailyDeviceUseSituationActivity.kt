/*
 * Shows one day's device-use statistics as a list, with a header whose two buttons open a dialog
 * of people who did not use devices that day and a monthly view for the same month. A
 * ChangeDateHelp holds the selected date as a yyyyMMdd string, and its onChange callback calls
 * requestData. The arrow buttons step that date, the picker dialog assigns it, and the loader's
 * refresh calls requestData with it. requestData marks the loader as loading, shows the date and
 * posts userId, reportDate and type "1". On success it replaces the adapter's list; on failure it
 * shows an error state and a toast.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyDeviceUseSituationAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyDeviceUseSituationData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.DateHandleHelp
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.BirthdaySelectDialog

import kotlin.LazyThreadSafetyMode
import kotlin.collections.hashMapOf

class DailyDeviceUseSituationActivity : BaseActivity() {
    /**
     * Falls back to an empty string when the intent or the extra is missing, so the toolbar text
     * is never null.
     */
    private val title: String by lazy {
        intent?.getStringExtra(Content.tittle)?:""
    }
    /**
     * Read once on first access and then cached, so a later change to the global user id is not
     * seen by this screen's requests.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }
    /**
     * The same list instance is handed to the adapter's constructor, so the adapter starts out
     * backed by it.
     */
    private val data: MutableList<DailyDeviceUseSituationData> by lazy {
        mutableListOf<DailyDeviceUseSituationData>()
    }
    val dailyDeviceUseSituationAdapter: DailyDeviceUseSituationAdapter by lazy {
        DailyDeviceUseSituationAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
    }
    /**
     * Inflated against the RecyclerView found by id, so it must not be touched before
     * setContentView; it is first read in initRecyclerView.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        val rootView =
            CommonUtil.inflaterLayoutWithRoot(
                findViewById<RecyclerView>(R.id.rvDeviceUseList)?.context,
                findViewById<RecyclerView>(R.id.rvDeviceUseList),
                R.layout.layout_empt_view
            )
        rootView?.findViewById<ImageView>(R.id.iv_empty)?.also {
                GlideHelp.load(it, ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.drawable.icon_no_device_new))
            }
        rootView?.findViewById<TextView>(R.id.empty_tip_tv)?.text = ResourceCompat.getResources().getString(R.string.current_no_data)
        rootView
    }
    /**
     * Both header buttons pass through AntiDoubleUtils.isInvalidClick, so a second tap that the
     * utility judges too soon is dropped instead of opening the dialog or activity twice.
     */
    private val headerView: View? by lazy(LazyThreadSafetyMode.NONE) {
        val rootView =
            CommonUtil
                .inflaterLayoutWithRoot(
                    findViewById<RecyclerView>(R.id.rvDeviceUseList)?.context,
                    findViewById<RecyclerView>(R.id.rvDeviceUseList),
                    R.layout.layout_daily_device_use_situation_header
                )
        rootView?.findViewById<LinearLayout>(R.id.btnDailyNotUse)?.apply {
            setOnClickListener {
                if (AntiDoubleUtils.isInvalidClick(it)){
                    return@setOnClickListener
                }
                startDailyNotUsed()
            }
        }
        rootView?.findViewById<LinearLayout>(R.id.btnMonthUseSituation)?.apply {
            setOnClickListener {
                if (AntiDoubleUtils.isInvalidClick(it)){
                    return@setOnClickListener
                }
                startMonthUseSituation()
            }
        }
        rootView
    }
    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE){
        // Starts at today's date in yyyyMMdd form and steps one day per change, so the first load
        // in initView requests today.
        ChangeDateHelp(
            Utils.getNowDate("yyyyMMdd"),
            ChangeInterval.INTERVAL_DAY,
            onChange = { _, newDate ->
                requestData(newDate)
            },
            // swaps the "next" arrow icon depending on whether moving forward is possible
            onEnd = { enable ->
                findViewById<ImageView>(R.id.btnNext).setImageResource(if (enable )R.mipmap.icon_large_blue_arrow_right_unnormal else R.mipmap.icon_large_blue_arrow_right)
            }
        )
    }
    /**
     * The dialog is created once, preset to the date that is current at first opening; later
     * openings depend on updateDate in showDateSelectDialog to move it to the current date.
     */
    private val dateSelectDialog: BirthdaySelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        changeDateHelp.observableDate.let { yyyyMMdd ->
            BirthdaySelectDialog(
                this,
                Utils.toInt(Utils.getYearForDate(yyyyMMdd, "yyyyMMdd")),
                Utils.toInt(Utils.getMonthForDate(yyyyMMdd, "yyyyMMdd")),
                Utils.toInt(Utils.getDayForDate(yyyyMMdd, "yyyyMMdd"))
            ).also {
                // Concatenates the processed year, month and day into one string, which is then
                // compared with the helper's yyyyMMdd date.
                it.setOnBirthdayConfirmListener { year, month, day ->
                    val selectDate = StringBuilder().apply {
                        append(Utils.processDialogCallbackDate(year))
                        append(Utils.processDialogCallbackDate(month))
                        append(Utils.processDialogCallbackDate(day))
                    }.toString()

                    // Assigns only when the picked day differs, so confirming the already-selected
                    // day does not feed a new value into the helper.
                    if (CommonUtil.notEquals(selectDate,changeDateHelp.observableDate)){
                        changeDateHelp.observableDate = selectDate
                    }
                }
            }
        }
    }
    /**
     * updateDate runs before the showing check, so even an already visible dialog is moved to the
     * current date; only show() is skipped in that case.
     */
    private fun showDateSelectDialog(){
        dateSelectDialog?.updateDate(changeDateHelp.observableDate)
        if (dateSelectDialog?.isShowing == true){
            return
        }

        dateSelectDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must come before setInit, because the lazy views and the listeners look
        // their views up by id.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daialy_device_use_stiuation)
        setInit()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText).setTextOrNull(title)
        // The adapter, with its header and empty view, is attached before the first request, so
        // the first response has a list to fill.
        initRecyclerView()
        requestData(changeDateHelp.observableDate)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llDataRely)?.setOnClickListener{
            showDateSelectDialog()
        }
        findViewById<ImageView>(R.id.btnPre)?.setOnClickListener {
            // Previous and next only ask the helper to step; the reload comes from its onChange
            // callback, not from these listeners.
            changeDateHelp.changeDate(ChangeType.PRE)
        }
        findViewById<ImageView>(R.id.btnNext)?.setOnClickListener {
            changeDateHelp.changeDate(ChangeType.NEXT)
        }
        findViewById<UILoaderLayout>(R.id.uiLoader)
            ?.setRefreshListener(object : UILoaderLayout.UILoaderIRefreshListener {
                // A retry from the loader reloads the current date without changing it.
                override fun refresh(uiStatus: UILoaderLayout.UIStatus?) {
                    requestData(changeDateHelp.observableDate)
                }
            })
    }

    private fun startDailyNotUsed() {
        // Passes the currently selected day, so the dialog lists data for the same date as the
        // list.
        DailyDeviceNotUsePersonDialog.newInstance(changeDateHelp.observableDate)
            .show(
                supportFragmentManager,
                "DailyDeviceNotUsePersonDialog-${this::class.java.simpleName}"
            )
    }

    private fun startMonthUseSituation(){
        // Converts the selected yyyyMMdd date into a year-month parameter, so the monthly screen
        // opens on the month containing that day.
        MonthDeviceUseSituationActivity.start(this, DateHandleHelp.toYearMonthParam(changeDateHelp.observableDate))
    }


    /**
     * Header and empty view are set on the adapter once here; if either inflation returned null,
     * the list simply has no header or empty view.
     */
    private fun initRecyclerView() = findViewById<RecyclerView>(R.id.rvDeviceUseList)?.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = dailyDeviceUseSituationAdapter.apply {

            emptyView?.also {
                setEmptyView(it)
            }

            headerView?.also {
                setHeaderView(it)
            }
        }
        addItemDecoration(
            LineItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size20),
                true
            )
        )
    }

    fun requestData(date: String){
        // The loader switches to loading and the date label updates before the call, so the label
        // shows the requested date even if the request fails.
        CommonUtil.loading(findViewById<UILoaderLayout>(R.id.uiLoader))
        updateDateToView(date)
        MyOkHttp.get()
            .postJsonD(
                BaseUrl.getDayDeviceStatisticsApp,
                hashMapOf(
                    Content.userId to userId,
                    "reportDate" to date,
                    Content.type to "1"
                ),
                object : MyGsonResponseHandler<BaseResponse<List<DailyDeviceUseSituationData>>>() {
                    override fun onSuccess(statusCode: Int, response: BaseResponse<List<DailyDeviceUseSituationData>>?) {
                        // The loader is set to success as soon as any response arrives, before
                        // parse decides whether the body is a success or a failure.
                        CommonUtil.success(findViewById<UILoaderLayout>(R.id.uiLoader))
                        // On success setList replaces the whole list, so stepping from one day to
                        // the next never mixes rows from two days; on failure the message is
                        // toasted and the previous rows stay.
                        response.parse(success = { it->
                            dailyDeviceUseSituationAdapter.setList(it)
                        }, failed = { _, msg ->
                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        })
                    }

                    override fun onFailure(
                        statusCode: Int,
                        error_msg: String?
                    ) {
                        // Switches the loader to its network-error state, from which its refresh
                        // listener can retry; a toast appears only when a message is given.
                        CommonUtil.netError(findViewById<UILoaderLayout>(R.id.uiLoader))
                        error_msg?.also { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    }
                })
    }

    private fun updateDateToView(date: String){
        // Reformats the yyyyMMdd string through DateSwitchUtils in its LONG style for display.
        findViewById<TextView>(R.id.tvDate).text = DateSwitchUtils.getStandardDateByLong(ResourceCompat.getAppContext(), date, DateSwitchType.LONG)
    }
}
