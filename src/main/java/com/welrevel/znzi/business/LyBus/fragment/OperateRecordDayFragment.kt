/*
 * Shows and edits one day's operation record for the current user's bus. initView sets mDate to
 * today and calls requestData, whose reply goes by response.count to dispatchModleData or
 * dispatchSuccessData; both fill the form and set mCarNum and mLicenceId. Saving goes through
 * showConfrimCarDialog, then ruquestCarNumId, then submitInfo, so the licence id is looked up from
 * the confirmed car number just before posting. Picking a date rewrites mDate in updateTime and
 * loads again. Reason labels are chosen from dictionary lists that getReasonData fetches and
 * WheelBottomDialog shows.
 */
package com.welrevel.znzi.business.LyBus.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Home.RunningMan.ToolUtils.UIHelper
import com.welrevel.znzi.business.LyBus.bean.OperateModel
import com.welrevel.znzi.business.LyBus.bean.OperateReasonBean
import com.welrevel.znzi.business.LyBus.bean.OperateReasonModel
import com.welrevel.znzi.business.LyBus.dialog.ConfrimInfoDialog
import com.welrevel.znzi.business.LyBus.dialog.WheelBottomDialog
import com.welrevel.znzi.utils.MoneyValueFilter
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.widget.BirthdaySelectDialog
import kotlinx.android.synthetic.main.fragment_operate_records_day_detail.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Several network callbacks write mDate, mLicenceId and mCarNum, and submitInfo reads them, so a
 * late reply can change what the next submit sends.
 */
class OperateRecordDayFragment : BaseFragment() {

    companion object {


        /**
         * Builds the fragment with the given type stored in its arguments under the Content.type
         * key.
         */
        fun newInstance(type: String): OperateRecordDayFragment {
            val bundle = Bundle()
            bundle.putString(Content.type, type!!)
            val testFragment = OperateRecordDayFragment()
            testFragment.arguments = bundle
            return testFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_operate_records_day_detail, container, false)
    }


    override fun initView() {
        // mDate holds yyyyMMdd and is sent as recordDate; tvDate shows the same day in the
        // localized display format.
        mDate = SimpleDateFormat("yyyyMMdd").format(Date())
        tvDate.text = SimpleDateFormat("yyyy年MM月dd日").format(Date())
        // Assigning filters replaces any filters set in the layout, so each count field keeps only
        // the MoneyValueFilter.
        etMorningCount.filters = arrayOf(MoneyValueFilter())
        etDayCount.filters = arrayOf(MoneyValueFilter())
        etNightCount.filters = arrayOf(MoneyValueFilter())
        etRentalCarCount.filters = arrayOf(MoneyValueFilter())
        etLoseCount.filters = arrayOf(MoneyValueFilter())
        etActivityCount.filters = arrayOf(MoneyValueFilter())
        // This must come after mDate is set, because requestData reads mDate for the request body.
        requestData()
        // Clearing the activity count also clears its reason label, so submitInfo's pairing check
        // does not stop a save because of a leftover reason.
        etActivityCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvAddReason.text = ""
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
        // Does the same for the lose count and its reason, keeping the two empty together for
        // submitInfo.
        etLoseCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                   tvLoseReason.text = ""
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
    }

    /**
     * Empty until initView fills it with today's date; updateTime later replaces it with the
     * picked date.
     */
    private var mDate: String = ""
    /**
     * Posts userId and recordDate to getCarOperation and fills the form from the reply.
     */
    private fun requestData() {
        var map = HashMap<String, String>()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["recordDate"] = mDate
        MyOkHttp.get().postJsonD(BaseUrl.getCarOperation, map, object :
            MyGsonResponseHandler<OperateModel>() {

            override fun onSuccess(statusCode: Int, response: OperateModel?) {
                // The reply can arrive after the view is destroyed; without this check the
                // synthetic view references would be used while null.
                if (view == null) return
                // count 1 marks the record as not yet submitted (red status) and fills the form
                // through dispatchModleData. count 0 marks it submitted (green) only when code is
                // 0, otherwise it toasts msg. Any other count, or a null response, leaves the
                // screen unchanged.
                when (response?.count) {
                    1 -> {
                        tvDayStatus.visibility = View.VISIBLE
                        tvDayStatus.text = "未提交"
                        tvDayStatus.setTextColor(resources.getColor(R.color.COLOR_C32A1E))
                        dispatchModleData(response!!.data)

                    }
                    0 -> {
                            if (response?.code == 0) {
                                tvDayStatus.text = "已提交"
                                tvDayStatus.visibility = View.VISIBLE
                                tvDayStatus.setTextColor(resources.getColor(R.color.COLOR_38FD5F))
                                dispatchSuccessData(response!!.data)
                            } else {
                                ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                            }
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg)
            }
        })

    }

    /**
     * Reads every field, checks that each count comes with its reason, shows the loading state and
     * posts the record to saveCarOperation.
     */
    fun submitInfo() {
        var daycount = etDayCount.text.toString().trim()
        var morningCount = etMorningCount.text.toString().trim()
        var nightCount = etNightCount.text.toString().trim()
        var rentalCarCount = etRentalCarCount.text.toString().trim()
        var activityCount = etActivityCount.text.toString().trim()
        var addReason = tvAddReason.text.toString().trim()
        var loseCount = etLoseCount.text.toString().trim()
        var loseReason = tvLoseReason.text.toString().trim()
        var loseDesc = etLoseDesc.text.toString().trim()
        var remark = etRemark.text.toString().trim()
        // A count and its reason must both be filled or both be empty. Example: activityCount "2"
        // with an empty addReason toasts and returns; an empty activityCount with addReason set
        // also toasts and returns.
        if(!TextUtils.isEmpty(activityCount)){
            if(TextUtils.isEmpty(addReason)){
                ToastUtils.showShort(mActivity, "请选择活动增趟原因")
                return
            }
        }else if(!TextUtils.isEmpty(addReason)){
            ToastUtils.showShort(mActivity, "请填写活动增趟次数")
            return
        }
        if(!TextUtils.isEmpty(loseCount)){
            if(TextUtils.isEmpty(loseReason)){
                ToastUtils.showShort(mActivity, "请选择掉趟原因")
                return
            }
        }else if(!TextUtils.isEmpty(loseReason)){
            ToastUtils.showShort(mActivity, "请填写掉趟次数")
            return
        }
        // Loading is shown only after validation, so the early returns above never leave it on
        // screen.
        mActivity.showLoding()
        var map = HashMap<String, String>()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["recordDate"] = mDate
        map["licenceId"] = mLicenceId
        // The morning count goes under exField4 and the activity count under exField1. The
        // dispatch methods read these same keys back into the fields.
        map["exField4"] = morningCount
        map["dayCount"] = daycount
        map["nightCount"] = nightCount
        map["rentalCarCount"] = rentalCarCount
        map["loseCount"] = loseCount
        map["loseDesc"] = loseDesc
        map["remark"] = remark
        map["exField1"] = activityCount
        map["loseReason"] = loseReason
        map["activityReason"] = addReason
        MyOkHttp.get().postJsonD(BaseUrl.saveCarOperation, map, object :
            MyGsonResponseHandler<OperateModel>() {

            override fun onSuccess(statusCode: Int, response: OperateModel?) {
                // Both callbacks dismiss the loading state, so it clears whether the request
                // succeeds or fails.
                mActivity.dismissLoding()
                response?.data
                if (response?.code == 0) {
                    ToastUtils.showShort(GlobalApp.getContext(), "提交成功")
                    // Loads the record again so the status label switches to submitted and the
                    // form shows the saved values.
                    requestData()
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                mActivity.dismissLoding()
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
            }
        })
    }

    var mCarNum: String? = null
    var mLicenceId = ""
    /**
     * Fills the form for an already submitted record. Reason labels are overwritten only when the
     * record has a reason, so a reason shown earlier stays if the record has none.
     */
    private fun dispatchSuccessData(data: OperateModel.OperateBean) {
        mCarNum = data.busLicence
        mLicenceId = data.licenceId
        tvInfo.text ="${data.officeName}  ${data.userName}"
        // With no busLicence the label shows a prompt to enter the car number; otherwise it shows
        // busNumber, two spaces, then busLicence.
        tvCarNum1.text = if (TextUtils.isEmpty(data.busLicence)) "请填写车号" else data.busNumber + "  " + data.busLicence


        etDayCount.setText(data.dayCount)
        etMorningCount.setText(data.exField4)
        etNightCount.setText(data.nightCount)
        etRentalCarCount.setText(data.rentalCarCount)
        etActivityCount.setText(data.exField1)
        etLoseCount.setText(data.loseCount)
        if (!TextUtils.isEmpty(data.loseReason)) {
            tvLoseReason.text = data.loseReason
        }
        if (!TextUtils.isEmpty(data.activityReason)) {
            tvAddReason.text = data.activityReason
        }

        // exField3 is shown in tvCountInfo only when non-empty; otherwise the view is hidden.
        if (!TextUtils.isEmpty(data.exField3)) {
            tvCountInfo.text = data.exField3
            tvCountInfo.visibility = View.VISIBLE
        } else {
            tvCountInfo.visibility = View.GONE
        }

        etRemark.setText(data.remark)
    }

    /**
     * Does the same as dispatchSuccessData for a record that is not submitted, but uses empty
     * strings for missing values.
     */
    private fun dispatchModleData(data: OperateModel.OperateBean) {
        mLicenceId = data.licenceId
        mCarNum = data.busLicence
        tvInfo.text ="${data.officeName}  ${data.userName}"
        tvCarNum1.text = if (TextUtils.isEmpty(data.busLicence)) "请填写车号" else data.busNumber + "  " + data.busLicence


        etDayCount.setText(data.dayCount ?: "")
        etMorningCount.setText(data.exField4 ?: "")
        etNightCount.setText(data.nightCount ?: "")
        etRentalCarCount.setText(data.rentalCarCount ?: "")
        etActivityCount.setText(data.exField1 ?: "")
        etLoseCount.setText(data.loseCount ?: "")
        if (!TextUtils.isEmpty(data.loseReason)) {
            tvLoseReason.text = data.loseReason
        }
        if (!TextUtils.isEmpty(data.activityReason)) {
            tvAddReason.text = data.activityReason
        }

        if (!TextUtils.isEmpty(data.exField3)) {
            tvCountInfo.text = data.exField3
            tvCountInfo.visibility = View.VISIBLE
        } else {
            tvCountInfo.visibility = View.GONE
        }

        etRemark.setText(data.remark ?: "")


    }


    /**
     * tvSave opens the confirm dialog in mode 1 (look up, then submit) and tvCarNum1 in mode 0
     * (change car only). Each reason label fetches its dictionary again on every click that passes
     * Utils.isFastClick.
     */
    override fun setListener() {
        rlDate.setOnClickListener {
            // The yyyy-MM-dd format is required, because setBirthDaySelectDialog checks its input
            // against that pattern.
            var now = SimpleDateFormat("yyyy-MM-dd").format(Date())
            setBirthDaySelectDialog(now)
        }
        tvSave.setOnClickListener {
            showConfrimCarDialog(mCarNum, 1)
        }
        tvCarNum1.setOnClickListener {
            showConfrimCarDialog(mCarNum, 0)
        }
        tvLoseReason.setOnClickListener {
            if (!Utils.isFastClick()) return@setOnClickListener
            // The dictionary type picks the list. The chosen item's label goes into tvLoseReason
            // and is later sent as loseReason.
            getReasonData("bus_ly_lose_reason") {
                var loseDialog = WheelBottomDialog(mActivity, "掉趟原因", it)
                loseDialog.setOnItemWheelViewSelect {
                    tvLoseReason.text = it.label
                }
                loseDialog.show()
            }
        }
        tvAddReason.setOnClickListener {
            if (!Utils.isFastClick()) return@setOnClickListener
            getReasonData("bus_ly_activity_reason") {
                var addDialog = WheelBottomDialog(mActivity, "活动增趟", it)
                addDialog.setOnItemWheelViewSelect {
                    tvAddReason.text = it.label
                }
                addDialog.show()
            }
        }
    }

    /**
     * Calls function with the list only when data is non-null and code is 0. When data is null,
     * neither the callback nor a toast runs.
     */
    private fun getReasonData(str: String, function: (List<OperateReasonBean>) -> Unit) {
        var map = HashMap<String, String>()
        map["type"] = str
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, map, object :
            MyGsonResponseHandler<OperateReasonModel>() {

            override fun onSuccess(statusCode: Int, response: OperateReasonModel?) {
                if (response?.data != null) {
                    if (response?.code == 0)
                        function(response!!.data)
                    else {
                        ToastUtils.showShort(GlobalApp.getContext(), response.msg)
                    }
                }

            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
            }
        })

    }

    /**
     * The listener is attached after show(). onConfrim receives the car number the user confirmed,
     * which may differ from the carNum passed in.
     */
    private fun showConfrimCarDialog(carNum: String?, type: Int) {
        val confrimDialog = ConfrimInfoDialog(carNum)
        confrimDialog.show(childFragmentManager, "ConfrimCarNum")
        confrimDialog.setOnAnnualReportListener1(object : ConfrimInfoDialog.OnAnnualReportListener {
            override fun onConfrim(carNum: String) {
                // Mode 1 resolves the licence id from the confirmed number and submits only if
                // that lookup succeeds.
                if (type == 1) {
                    ruquestCarNumId(carNum) { submitInfo() }
                }
                // Mode 0 looks up the confirmed number and updates mCarNum, mLicenceId and the car
                // label without submitting anything.
                if (type == 0) {
                    var map = HashMap<String, String>()
                    map[Content.userId] = GlobalApp.getInstance().userid
                    map["busLicence"] = carNum
                    MyOkHttp.get().postJsonD(BaseUrl.getLyBusLicenceByNum, map, object :
                        MyGsonResponseHandler<OperateModel>() {

                        override fun onSuccess(statusCode: Int, response: OperateModel?) {
                            mActivity.hideSoftKeyBoard()
                            var data = response?.data
                            if (response?.code == 0) {
                                mCarNum = data?.busLicence
                                // The licence id is taken from the reply's id field, while the
                                // dispatch methods read it from licenceId.
                                mLicenceId = response.data.id
                                tvCarNum1.text =
                                    data?.busNumber + "  " + data?.busLicence
                            } else {
                                ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                            }
                        }

                        override fun onFailure(statusCode: Int, error_msg: String) {
                            mActivity.hideSoftKeyBoard()
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
                        }
                    })
                }
            }
        })
    }

    /**
     * Looks up the licence by car number. On code 0 it stores the id in mLicenceId and then runs
     * function; on an error code or a failure it only toasts, so the callback is skipped.
     */
    fun ruquestCarNumId(carNum: String, function: () -> Unit) {
        var map = HashMap<String, String>()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["busLicence"] = carNum
        MyOkHttp.get().postJsonD(BaseUrl.getLyBusLicenceByNum, map, object :
            MyGsonResponseHandler<OperateModel>() {

            override fun onSuccess(statusCode: Int, response: OperateModel?) {
                response?.data
                if (response?.code == 0) {
                    mLicenceId = response.data.id
                    function()
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
            }
        })
    }

    // 获取日历对象的年月日数据
    private val birthdaySelectDialog: BirthdaySelectDialog by lazy {
        // The dialog is lazy, so it and its confirm listener are created only once. Month and day
        // each lose their last character and are zero-padded to two digits. Example: a
        // two-character month becomes "0" plus its first character; a three-character month keeps
        // its first two characters.
        BirthdaySelectDialog(mActivity).apply {
            setOnBirthdayConfirmListener { year, month, day ->
                val thisMonth: String = if (month.substring(
                        0,
                        month.length - 1
                    ).length == 1
                ) ("0" + month.substring(0, month.length - 1)
                        ) else month.substring(0, month.length - 1)

                val thisDay: String = if (day.substring(
                        0,
                        day.length - 1
                    ).length == 1
                ) ("0" + day.substring(0, day.length - 1)
                        ) else day.substring(0, day.length - 1)
                // The year is passed with its trailing character still on; updateTime removes it.
                updateTime(year, thisMonth, thisDay)
            }
        }
    }

    /**
     * Splits a yyyy-MM-dd string. The picker can go back no further than six days before today
     * (getOldDate(-6)), and it starts on the given date in yyyyMMdd form.
     */
    private fun setBirthDaySelectDialog(dateStr: String) {
        val p = Pattern.compile("^\\d{4}(-\\d{2}){2}$")
        val split = if (p.matcher(dateStr).matches()) {
            dateStr.split("-".toRegex()).toTypedArray()
        } else emptyArray()
        val birthdaySelectDialog: BirthdaySelectDialog = birthdaySelectDialog
        if (split.isNotEmpty()) {
            birthdaySelectDialog.setDateRangeStart(getOldDate(-6))
        }
        birthdaySelectDialog.updateDate(split[0] + split.get(1) + split.get(2))
        birthdaySelectDialog.show()
    }

    private fun updateTime(year: String, month: String, day: String) {
        // Drops the year's last character. mDate becomes year, month and day joined in the
        // yyyyMMdd shape that requestData sends.
        tvDate.text =year.substring(0, year.length - 1)+ "年" + month + "月" + day + "日"
        mDate = year.substring(0, year.length - 1) + month + day
        requestData()
    }

    /**
     * Watches global layout to detect the soft keyboard. It counts as shown when the hidden part
     * of the window is more than a quarter of the root height. Example: root 2000 px and visible
     * bottom 1200 give 800 > 500, so tvSave collapses to height 0; once the keyboard hides, tvSave
     * goes back to 46dp.
     */
    private fun initBottomHeight() {
        val decorView: View = mActivity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            //计算出可见屏幕的高度
            var rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            //获得屏幕整体的高度
            var hight = decorView.rootView.height
            //获得键盘高度
            var keyboardHeight = hight - rect.bottom
            var keyboardShown: Boolean = keyboardHeight > hight / 4

            if (keyboardShown) {
                // The height checks keep the layout params from being set again on every layout
                // pass, since setting them requests a new layout that fires this listener again.
                if (tvSave.height != 0) {
                    val layoutParams =
                        RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    tvSave.layoutParams = layoutParams
                }
            } else {
                if (tvSave.height == 0) {
                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            UIHelper.dp2px(mActivity, 46f)
                        )
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    tvSave.layoutParams = layoutParams
                }
            }
        }

    }

    /**
     * Moves today's calendar day by distanceDay and returns the result as yyyyMMdd. Calendar is
     * lenient by default, so a day of month that drops below 1 rolls into the previous month: day
     * 3 with -6 becomes the fourth-to-last day of the previous month.
     */
    fun getOldDate(distanceDay: Int): String {
        val sdf = SimpleDateFormat("yyyyMMdd")
        val beginDate = Date()
        val date: Calendar = Calendar.getInstance()
        date.setTime(beginDate)
        date.set(
            Calendar.DATE,
            date.get(Calendar.DATE) + distanceDay
        )
        var endDate: Date? = null
        try {
            // Formatting and then parsing with the same pattern drops the time of day, leaving
            // only the date.
            endDate =
                sdf.parse(sdf.format(date.getTime()))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        Log.v("前7天==", sdf.format(endDate))
        return sdf.format(endDate)
    }
}
