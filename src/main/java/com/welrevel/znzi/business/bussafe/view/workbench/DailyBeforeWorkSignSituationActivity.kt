/*
 * Shows one day's before-work sign-in list and lets the user move between days. A ChangeDateHelp
 * object holds the current yyyyMMdd date, which starts at today. The previous and next buttons and
 * the date picker change that date, and the helper's onChange callback calls requestData for the
 * new day. requestData posts the user id and date, merges the returned rows by car number and
 * hands them to the adapter. The header row is hidden when a day has no rows. Tapping a row opens
 * a detail dialog for that date and the row's userIds.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welrevel.znzi.utils.ktx.CommonUtil

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.DailyBeforeWorkSignSituationAdapter
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.business.bussafe.utils.mergeDataByCarNumber
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.notEquals
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.BirthdaySelectDialog
import kotlinx.android.synthetic.main.activity_daily_before_work_sign_situation.*

class DailyBeforeWorkSignSituationActivity : BaseActivity() {

    // Falls back to an empty string when the activity was started without a title extra.
    private val title by lazy {
        intent?.getStringExtra(Content.tittle) ?: ""
    }

    // LazyThreadSafetyMode.NONE skips locking. Here it is only read from lifecycle and network
    // callbacks in this activity.
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }

    // Backing list handed to the adapter. Item clicks index into it, so the tapped position is
    // read from this same list.
    private val data by lazy {
        ArrayList<DailyBeforeWorkSignSituationData>()
    }

    private val dailyBeforeWorkSignSituationAdapter by lazy {
        DailyBeforeWorkSignSituationAdapter(data).apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            // The question-mark icon inside a row only shows a toast explaining that night data is
            // missing. It does not open the details.
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.ivQuestionMark -> {
                        // 数据缺失说明
                        ToastUtils.showShort(appContext, "夜间数据缺失")
                    }
                }
            }
            setOnItemClickListener { _, _, i ->
                val item = data[i]
                showSignDetails(item)
            }
        }
    }

    // Inflated against the recycler view as its root. If rvBeforeWorkSignList is null this yields
    // null, and initRecyclerView then sets no empty view.
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            rvBeforeWorkSignList?.context,
            rvBeforeWorkSignList,
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                load(
                    ContextCompat.getDrawable(
                        appContext,
                        R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                text = appResources.getString(R.string.current_no_data)
            }
        }
    }

    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        // Starts from today's date formatted yyyyMMdd. Each date change reloads the list through
        // onChange.
        ChangeDateHelp(Utils.getNowDate("yyyyMMdd"),
            interval = ChangeInterval.INTERVAL_DAY,
            onChange = { _, newDate ->
                requestData(newDate)
            }, onEnd = {
                findViewById<ImageView>(R.id.btnNext).setImageResource(
                    if (it) {
                        R.mipmap.icon_large_blue_arrow_right_unnormal
                    } else {
                        R.mipmap.icon_large_blue_arrow_right
                    }
                )
            })
    }

    // The year, month and day are parsed from the date current at first use only.
    // showDateSelectDialog calls updateDate so later openings reflect the current date.
    private val dateSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        BirthdaySelectDialog(
            this,
            Utils.toInt(Utils.getYearForDate(changeDateHelp.observableDate, "yyyyMMdd")),
            Utils.toInt(Utils.getMonthForDate(changeDateHelp.observableDate, "yyyyMMdd")),
            Utils.toInt(Utils.getDayForDate(changeDateHelp.observableDate, "yyyyMMdd"))
        ).apply {
            setOnBirthdayConfirmListener { year, month, day ->
                val date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day)
                // Picking the date already shown is ignored, so no assignment and no reload
                // happen.
                if (notEquals(date, changeDateHelp.observableDate)) {
                    changeDateHelp.observableDate = date
                }
            }
        }
    }

    // 显示日期选择框
    private fun showDateSelectDialog() {
        dateSelectDialog.apply {
            updateDate(changeDateHelp.observableDate)
            // Guards against calling show on a dialog that is already visible when the date row is
            // tapped twice.
            if (!isShowing) {
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_before_work_sign_situation)
        // setInit runs after setContentView so the synthetic view references used in initView and
        // setListener already exist.
        setInit()
    }

    override fun initView() {
        centerText.setTextOrNull(title)
        tv_line.text = Utils.replaceUserRole("线路")
        tv_carNum.text = Utils.replaceUserRole("车号")
        // The recycler view and adapter must be set up before the first request, because the
        // success callback feeds the adapter.
        initRecyclerView()

        requestData(changeDateHelp.observableDate)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        back?.setOnClickListener { finish() }
        llDataRely?.setOnClickListener { showDateSelectDialog() }
        btnPre?.setOnClickListener { changeDateHelp.changeDate(ChangeType.PRE) }
        btnNext?.setOnClickListener { changeDateHelp.changeDate(ChangeType.NEXT) }
        // The loader's retry reloads whatever date is currently selected rather than today.
        uiLoader?.setRefreshListener { requestData(changeDateHelp.observableDate) }
    }

    private fun initRecyclerView() = rvBeforeWorkSignList?.apply {
        layoutManager = LinearLayoutManager(context)
        dailyBeforeWorkSignSituationAdapter.apply {
            adapter = this
            emptyView?.let {
                setEmptyView(it)
            }
        }
        // Adds a vertical divider whose thickness is the size20 dimension in pixels.
        addItemDecoration(LineItemDecoration(context, LinearLayoutManager.VERTICAL, appResources.getDimensionPixelSize(R.dimen.size20)))
    }

    private fun requestData(date: String) {
        // Loading state and the date label are set before the request, so the label shows the
        // requested day even if the call fails.
        loading(uiLoader)
        updateDateToView(date)
        val params = hashMapOf<String, String>().apply {
            put(Content.userId, userId)
            put("reportDate", date)
        }
        // The body carries only the user id and reportDate in yyyyMMdd form.
        MyOkHttp.get().postJsonD(BaseUrl.getDailySignInApp, params, object : MyGsonResponseHandler<BaseResponse<List<DailyBeforeWorkSignSituationData>>>() {
            override fun onSuccess(
                statusCode: Int,
                response: BaseResponse<List<DailyBeforeWorkSignSituationData>>?
            ) {
                success(uiLoader)
                // parse separates a business-level success from failure. The failed branch only
                // toasts the server message and leaves the current list in place.
                response.parse(success = { data: List<DailyBeforeWorkSignSituationData>? ->
                    if (data.isNullOrEmpty()) {
                        // An empty or null result hides the column header row. The adapter then
                        // shows the empty view.
                        findViewById<View>(R.id.llBeforeWorkHeaderRely)?.visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.llBeforeWorkHeaderRely)?.visibility = View.VISIBLE
                    }
                    rvBeforeWorkSignList?.scrollToPosition(0)
                    dailyBeforeWorkSignSituationAdapter.setList(data.mergeDataByCarNumber())
                }, failed = { _, msg ->
                    ToastUtils.showShort(appContext, msg)
                })
            }

            // Transport failure switches uiLoader to its error state, and a toast appears only
            // when a message is present.
            override fun onFailure(statusCode: Int, error_msg: String?) {
                netError(uiLoader)
                error_msg?.let { ToastUtils.showShort(appContext, it) }
            }
        })
    }

    private fun updateDateToView(date: String) {
        // Converts the yyyyMMdd string into the long display format for the date bar.
        tvDate.text = DateSwitchUtils.getStandardDateByLong(appContext, date, DateSwitchType.LONG)
    }

    private fun showSignDetails(item: DailyBeforeWorkSignSituationData) {
        // The dialog gets the currently selected date, not today, together with the tapped row's
        // userIds.
        DailyBeforeWorkSignDetailsDialog.newInstance(
            changeDateHelp.observableDate,
            item.userIds
        ).show(
            supportFragmentManager,
            "DailyBeforeWorkSignDetailsDialog-${this::class.java.simpleName}"
        )
    }
}
