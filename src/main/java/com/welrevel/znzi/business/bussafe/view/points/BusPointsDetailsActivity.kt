/*
 * Shows the current user's points balance and points history for one month, with the month in the
 * format yyyyMM. When the view is set up, it sets the title, attaches the adapter and requests the
 * current month. Assigning a different value to currentDate, which the year-month dialog does,
 * fires its observer and requests that month. The loader's refresh listener requests the same
 * month again. Every request shows the loading state and posts the user id and month. A successful
 * reply fills the balance header and replaces the adapter's list.
 */
package com.welrevel.znzi.business.bussafe.view.points

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welrevel.znzi.utils.ktx.CommonUtil

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.adapter.BusPointsDetailsAdapter
import com.welrevel.znzi.business.bussafe.bean.BusPointsDetailsData
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.dateselectdialog.YearMonthSelectDialog

import kotlin.properties.Delegates

/**
 *
 * @Description: 校车 -《积分详情》
 */
class BusPointsDetailsActivity : BaseActivity() {

    /**
     * Read from the launching intent on first use, falling back to an empty string when the extra
     * is absent.
     */
    private val title by lazy {
        intent.getStringExtra(Content.tittle)?:""
    }

    /**
     *  用户ID
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        // Read once without synchronization, so the first access decides the value for the
        // activity's lifetime.
        GlobalApp.getInstance().userid
    }

    /**
     * The adapter is built around this same list instance, and later results reach it through
     * setList.
     */
    private val pointsData: MutableList<BusPointsDetailsData.Details> by lazy {
        ArrayList()
    }

    private val pointsDetailsAdapter: BusPointsDetailsAdapter by lazy {
        BusPointsDetailsAdapter(pointsData)
    }

    /**
     * Inflated on first access from initList, using the RecyclerView's context and the
     * RecyclerView as root. The value is null when that view is missing or inflation returns null,
     * and then no empty view is attached.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvPointsList)?.context,
            findViewById<RecyclerView>(R.id.rvPointsList),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.load(
                ContextCompat.getDrawable(appContext, R.drawable.icon_no_device_new)
            )
            findViewById<TextView>(R.id.empty_tip_tv)?.text =
                appResources.getString(R.string.current_no_data)
        }
    }

    /**
     * 当前查询的日期 格式 yyyyMM
     */
    private var currentDate : String by Delegates.observable(Utils.getNowDate("yyyyMM")){
        // A fetch runs only when the new month differs from the old one, so choosing the month
        // already shown does not reload.
        _, oldValue, newValue ->
        if (newValue != oldValue){
            requestData(newValue)
        }
    }

    /**
     * Created on the first date tap, and its starting year and month are parsed from currentDate
     * at that moment. Later openings rely on updateDate to sync the dialog.
     */
    private val changeDateDialog by lazy {
        val year = Utils.toInt(Utils.getYearForDate(currentDate, "yyyyMM"))
        val month = Utils.toInt(Utils.getMonthForDate(currentDate, "yyyyMM"))
        YearMonthSelectDialog(this, year, month).apply {
            // Both selected strings are joined with no separator, and the result is assigned to
            // currentDate, which triggers its observer.
            setOnDateSelectedListener { interval, signal ->
                currentDate = interval + signal
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_points_details)
        setInit()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = title
        initList()
        // This call is needed because the observer fires only on a change, and the initial value
        // never changes by itself.
        requestData(currentDate)
    }

    private fun initList() = findViewById<RecyclerView>(R.id.rvPointsList)?.apply {
        addItemDecoration(
            LineItemDecoration(
                context,
                RecyclerView.VERTICAL,
                appResources.getDimensionPixelSize(R.dimen.size20)
            )
        )
        adapter = pointsDetailsAdapter
        // The empty view is attached only if it was created.
        emptyView?.let { pointsDetailsAdapter.setEmptyView(it) }
    }

    private fun requestData(date: String){
        // The date label is updated before the call, so it shows the requested month even if the
        // request fails.
        showDate2View(date)
        loading(findViewById(R.id.uiLoader))
        val rawData: HashMap<String, String> = hashMapOf(
            Content.userId to userId,
            "month" to date,
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.busUserPointList,
            rawData,
            object : MyGsonResponseHandler<BaseResponse<BusPointsDetailsData>>() {
                override fun onSuccess(statusCode: Int, response: BaseResponse<BusPointsDetailsData>?) {
                    success(findViewById(R.id.uiLoader))
                    // The header shows the "当前积分 " prefix followed by userPoint, passed through
                    // maybeEmpty. When parse reports a failure, the server's text is shown as a
                    // toast and the list is left unchanged.
                    response.parse(success = { pointsDetails: BusPointsDetailsData? ->
                        findViewById<TextView>(R.id.tvPointsCurrentBalance)?.let { balanceText ->
                            balanceText.text = StringBuilder("当前积分 ")
                                .append(pointsDetails?.userPoint.maybeEmpty())
                                .toString()
                        }
                        findViewById<RecyclerView>(R.id.rvPointsList)?.scrollToPosition(0)
                        pointsDetailsAdapter.setList(pointsDetails?.list)
                    }, failed = { _: String, text: String ->
                        ToastUtils.showShort(appContext, text)
                    })
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    // The loader switches to its error state, and its refresh listener can retry
                    // with currentDate.
                    netError(findViewById(R.id.uiLoader))
                    errorMsg?.let { ToastUtils.showShort(appContext, it) }
                }
            }
        )

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvDate)?.setOnClickListener {
            // This check keeps a second tap from showing the dialog again while it is already
            // open.
            if (!changeDateDialog.isShowing) {
                changeDateDialog.show()
                // updateDate is called after show, so the dialog reflects the month currently on
                // screen.
                changeDateDialog.updateDate(currentDate)
            }
        }
        findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            requestData(currentDate)
        }
    }

    private fun showDate2View(date: String) {
        // Turns the yyyyMM string into the short display form used by the date label.
        findViewById<TextView>(R.id.tvDate)?.text =
            DateSwitchUtils.getStandardDateByShort(this, date, DateSwitchType.SHORT)
    }

}
