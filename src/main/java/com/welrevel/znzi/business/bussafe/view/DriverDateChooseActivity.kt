/*
 * Shows a month calendar for the current user, marks each day with a confirmation status fetched
 * from the server, and fills in today, weekly, monthly and abnormal summary rows. onCreate parses
 * the incoming yyyyMMdd date into mYear, mMonth and mDay and reads the mode before calling
 * setInit. initCalendarLayOut scrolls the calendar to that day and limits its range. Each month
 * change stores the new year and month and calls requestData, whose response flows into parseData.
 * In choose-date mode, tapping a day returns it to the caller as the activity result and closes
 * the screen.
 */
package com.welrevel.znzi.business.bussafe.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.bean.DriverDateHistoryBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.view.ScrollTextView
import kotlinx.android.synthetic.main.activity_driver_date_choose.*
import java.text.SimpleDateFormat
import java.util.Date

class DriverDateChooseActivity : BaseActivity() {

    companion object {


        /**
         * KEY_DATE carries a yyyyMMdd string in, and is also the result extra key for the picked
         * day's calendar.toString().
         */
        const val KEY_DATE = "key_date"
        const val KEY_TYPE = "key_type"

        /**
         * 选择日期
         */
        const val TYPE_CHOOSE_DATE = 1

        /**
         * 已确认
         */
        const val TYPE_TOLD = "已确认"

        /**
         * 未确认
         */
        const val TYPE_UNTOLD = "未确认"

        /**
         * 未上车
         */
        const val TYPE_UN_ON_BUS = "未上车"

        /**
         * 无数据
         */
        const val TYPE_NO_DATA = "无数据"

    }

    /**
     * The month is 1-based, as passed to scrollToCalendar and shown by formatTitle. All three
     * fields stay 0 when no valid date extra arrives.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mType = 0

    /**
     * The user id is resolved on first use, which is the first request.
     */
    private val mUserId by lazy { GlobalApp.getInstance().userid }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar!!.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_date_choose)
        val str = intent.getStringExtra(KEY_DATE)
        // Only an 8-character string is parsed. Each part falls back to its own default
        // independently, so a non-numeric month part gives month 12 while year and day still
        // parse.
        if (str != null && str.length == 8) {
            mYear = str.substring(0, 4).toIntOrNull() ?: 2020
            mMonth = str.substring(4, 6).toIntOrNull() ?: 12
            mDay = str.substring(6, 8).toIntOrNull() ?: 12

        }
            // This keeps the raw extra so initView can compare it against today's formatted date.
            dayStr =  intent.getStringExtra(KEY_DATE)

        mType = intent.getIntExtra(KEY_TYPE, 0);
        setInit()
    }

    private var dayStr : String? = ""

    override fun initView() {
        super.initView()

        centerText?.visibility = View.VISIBLE
        if(Utils.isBusRole()){
            findViewById<TextView>(R.id.tv_status).setText("已停止上车")
        }else{
            findViewById<TextView>(R.id.tv_status).setText("已停止作业")
        }
        formatTitle()
        initCalendarLayOut()

        // The today row appears only when the passed date equals today in the same yyyyMMdd
        // pattern.
        if (SimpleDateFormat("yyyyMMdd").format(Date())==dayStr){
            llToday.visibility  = LinearLayout.VISIBLE
        }else{
            llToday.visibility  = LinearLayout.GONE

        }

    }

    override fun setListener() {
        super.setListener()
        centerText.setOnClickListener { }
        back.setOnClickListener {
            finish()
        }
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // isClick separates user taps from selections made by code. Only taps in
                // choose-date mode close the screen.
                if (isClick && mType == TYPE_CHOOSE_DATE) {
                    returnWithDate(calendar.toString());
                }
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }
        })

        calendarView.setOnYearChangeListener { year ->
            centerText.text = String.format("%4d年", year)
        }

        // Every month change refetches, so the schemes and summaries always describe the visible
        // month.
        calendarView.setOnMonthChangeListener { year, month ->
            mYear = year
            mMonth = month
            requestData()
        }

        llExhort.setOnClickListener {
            // The key is a zero-padded four-digit year followed by a two-digit month, so month 7
            // becomes 07.
            DriverAbnormalAdviceHistoryActivity.start(this,String.format("%04d%02d",mYear,mMonth))
        }

        llWeekExhort.setOnClickListener {
            WeekOrMonthListExhortActivity.startActivity(this,String.format("%04d%02d",mYear,mMonth),true)
        }

        llMonthExhort.setOnClickListener {
            WeekOrMonthListExhortActivity.startActivity(this,String.format("%04d%02d",mYear,mMonth),false)
        }


    }

    /**
     * The caller reads KEY_DATE from the RESULT_OK intent.
     */
    private fun returnWithDate(date: String) {
        val intent = Intent()
        intent.putExtra(KEY_DATE, date)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The title is updated before the request, so it follows the current month even if the request
     * fails.
     */
    private fun requestData() {
        formatTitle()
        val params = hashMapOf(
            Pair("userId", mUserId),
            Pair("month", String.format("%02d%02d", mYear, mMonth))
        )
        MyOkHttp.get().postJsonD(BaseUrl.getMonthAdviceStatus, params,
            object : MyGsonResponseHandler<HttpResult<DriverDateHistoryBean>>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: HttpResult<DriverDateHistoryBean>?
                ) {
                    // A result is used only when code is "0" and data is present. Anything else
                    // toasts the server message, which may be null.
                    if (response?.code == "0" && response.data != null) {
                        parseData(response.data!!)
                    } else {
                        onError(response?.msg)
                    }

                }

                override fun onFailure(statusCode: Int, error_msg: String?) {

                    onError(error_msg)
                }

            })
    }

    private fun initCalendarLayOut() {
        calendarView.scrollToCalendar(mYear, mMonth, mDay)
        val calendar = java.util.Calendar.getInstance()
        // The range runs from 2018-01-01 to today. java.util.Calendar.MONTH is 0-based, hence the
        // +1.
        calendarView.setRange(2018, 1, 1, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar
            .get(java.util.Calendar.DATE))
    }

    private fun onError(msg: String?) {
        ToastUtils.showShort(this, msg)
    }

    private fun parseData(data: DriverDateHistoryBean) {

        // Calendar entries are keyed by the adviceDate string. Items without a date are skipped,
        // and a duplicated date keeps the last item.
        val map = HashMap<String, Calendar>()
        data.allAdviceList?.forEach {
            val adviceDate = it.adviceDate
            if (adviceDate != null) {
                map[adviceDate] = getSchemeCalendar2(it)
            }
        }
        calendarView.setSchemeDate(map)
        val busRole = Utils.isBusRole()
        if(busRole == true){
            tvTotal.text = Utils.replaceUserRole("日常出车签到${data.allAdviceList?.count{ it.isTold }}天")
        }else {
            tvTotal.text = Utils.replaceUserRole("日常签到${data.allAdviceList?.count{ it.isTold }}天")
        }
        // Entries are dispatched by type: "4" today, "2" week, "3" month, "1" abnormal advice.
        // Other types are ignored.
        data.allList?.forEach {
            when (it.type) {
                "4" -> {
                    // Both rows are hidden first, so only flags equal to "1" reveal them.
                    llTodayDetail.visibility = LinearLayout.GONE
                    llAbNormal.visibility = LinearLayout.GONE
                    if (it.daily == "1") {
                        llTodayDetail.visibility = LinearLayout.VISIBLE
                        tvDetailDes.text = "日常叮嘱 未确认"
                        llTodayDetail.setOnClickListener { view->
                            val dailyId = it.dailyId
                            if (dailyId != null && dailyId.isNotEmpty()){
                                 val intent = Intent(this, DriverDailyExhortDetailsActivity::class.java)
                                intent.putExtra(Content.id, dailyId)
                                intent.putExtra("isDriverRole", true)
                                this.startActivity(intent)
                                // Opening the daily detail also closes this screen, unlike the
                                // abnormal branch, which keeps it open.
                                finish()
                            }


                        }

                    }

                    if (it.abnormalWarning == "1") {
                        llAbNormal.visibility = LinearLayout.VISIBLE
                        tvAbNormalDes.text = "异常干预 未确认"
                        llAbNormal.setOnClickListener { view ->

                            val abnormalWarningId = it.abnormalWarningId
                            if (abnormalWarningId != null && !abnormalWarningId.isEmpty()){
                                AbnormalAdviceDetailsActivity.start(this,abnormalWarningId,true)
                            }


                        }
                    }
                    // The today label shows signed when the abnormal item is confirmed and daily
                    // is "2" or "9", or when daily is "2" and the abnormal item is confirmed or
                    // "9". It shows no data when both are "9", and unsigned otherwise. Example:
                    // daily "9", abnormal "9", not confirmed gives 今日无数据; daily "1" gives 今日未签字.
                    tvTodayDes.text =
                if (it.todayAbIsConfirm() && (it.daily == "2" || it.daily == "9")) {
                    "今日已签字"
                } else if (it.daily == "2" && (it.todayAbIsConfirm() || it.abnormalWarning == "9")){
                    "今日已签字"
                }else if (it.daily=="9" && it.abnormalWarning == "9" ){
                    "今日无数据"
                }
                else {
                    "今日未签字"
                }

                }
                "2" -> {
                    tvWeekExhortDes.text = "周叮嘱${it.sum}个 ，已确认${it.count}个"
                }
                "3" -> {
                    tvMonthExhortDes.text = "月叮嘱${it.sum}个，已确认${it.count}个"
                }
                "1" ->{
                    tvExhortDes.text = "异常叮嘱"+it.sum+ "次，确认了"+ (it.count) + "次"
                }
            }

        }
    }


    /**
     * adviceDate must be non-null with at least eight leading digits, or substring or parseInt
     * throws. parseData filters out nulls before calling this. The scheme follows a fixed
     * priority: told, then untold, then not on bus, then no data.
     */
    private fun getSchemeCalendar2(data: DriverDateHistoryBean.ItemData): Calendar {
        val calendar = Calendar()
        calendar.year = (Integer.parseInt(data.adviceDate!!.substring(0, 4)))
        calendar.month = (Integer.parseInt(data.adviceDate!!.substring(4, 6)))
        calendar.day = (Integer.parseInt(data.adviceDate!!.substring(6, 8)))
        calendar.scheme = when {
            data.isTold -> TYPE_TOLD
            data.isUnTold -> TYPE_UNTOLD
            data.isUnOnBus -> TYPE_UN_ON_BUS
            else -> TYPE_NO_DATA
        }
        return calendar
    }

    /**
     * The title shows the current year and month as 年/月, with zero-padded numbers.
     */
    private fun formatTitle() {
        centerText.text = String.format("%04d年%02d月", mYear, mMonth)
    }


}
