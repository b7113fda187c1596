/*
 * Drives a monthly vehicle-operation form: it looks up today's licence, loads the month record for
 * that licence, fills the form, and lets the user edit and resubmit it. Startup chains two
 * requests (requestDayData, then requestData) so the licence id is in place before the month query
 * is sent. The fields mLicenceId, mDate and mCarNum carry state between requests and are read
 * again when the form is submitted. Submitting and changing the car both go through
 * ConfrimInfoDialog, and each turns a typed bus licence into a licence id with the same lookup
 * endpoint. Text watchers on the start and end mileage fields keep the total-mileage view up to
 * date as the user types.
 */
package com.welrevel.znzi.business.LyBus.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.welrevel.znzi.business.LyBus.dialog.ConfrimInfoDialog
import com.welrevel.znzi.utils.MoneyValueFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class OperateRecordMonthFragment : BaseFragment() {
    companion object {
        /**
         * Puts the given type string into the arguments bundle under Content.type before returning
         * the new fragment.
         */
        fun newInstance(type: String): OperateRecordMonthFragment {
            val bundle = Bundle()
            bundle.putString(Content.type, type)
            val fragment = OperateRecordMonthFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_operate_records_month_detail, container, false)
    }

    /**
     * Adds MoneyValueFilter to the three numeric fields before any data is loaded, so text the
     * user types later goes through the filter. The month request is passed as a callback, so it
     * runs only after the day request succeeds and has set mLicenceId. If either request fails or
     * returns a non-zero code, only a toast is shown and the form stays empty.
     */
    override fun initView() {
        requireView().findViewById<EditText>(R.id.etElectricCard).filters =
            arrayOf<InputFilter>(MoneyValueFilter())
        requireView().findViewById<EditText>(R.id.etStartPoint).filters =
            arrayOf<InputFilter>(MoneyValueFilter())
        requireView().findViewById<EditText>(R.id.etEndPoint).filters =
            arrayOf<InputFilter>(MoneyValueFilter())
        requestDayData {
            requestData()
        }
    }

    /**
     * Holds the bus licence of the last loaded or confirmed car. It pre-fills the confirmation
     * dialog.
     */
    internal var mCarNum: String? = null
    /**
     * Sends the typed car number to the licence lookup. On code 0 it stores the returned id as
     * mLicenceId and only then runs the callback. A failed request or a non-zero code only shows a
     * toast, so the callback never runs.
     */
    internal fun ruquestCarNumId(carNum: String, function: () -> Unit) {
        val map = HashMap<String, String>()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["busLicence"] = carNum
        MyOkHttp.get()
            .postJsonD(BaseUrl.getLyBusLicenceByNum, map,
                object : MyGsonResponseHandler<OperateModel>() {


                    override fun onFailure(statusCode: Int, error_msg: String) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
                    }

                    override fun onSuccess(statusCode: Int, response: OperateModel?) {
                        val data = response?.data
                        if (response?.code != 0) {
                            ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                            return
                        }
                        // Uses the id field of the response, whereas the day lookup reads
                        // licenceId.
                        mLicenceId = response?.data!!.id
                        function()
                    }
                })
    }

    /**
     * The month key in yyyyMM form. It is sent with the month query and the save request, and is
     * replaced by the monthDate of each loaded record.
     */
    private var mDate: String? = ""
    private fun requestDayData(function: () -> Unit) {
        val map = HashMap<String, String>()
        map[Content.userId] = GlobalApp.getInstance().userid
        // Today's date as eight digits, year then month then day. A new SimpleDateFormat is
        // created on each call and uses the device's default time zone.
        map["recordDate"] = SimpleDateFormat("yyyyMMdd").format(Date())
        MyOkHttp.get()
            .postJsonD(BaseUrl.getCarOperation, map,
                object : MyGsonResponseHandler<OperateModel>() {


                    override fun onFailure(statusCode: Int, error_msg: String) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
                    }
                    override fun onSuccess(statusCode: Int, response: OperateModel?) {
                        val data = response?.data
                        if (response?.code != 0) {
                            ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                            return
                        }
                        // An empty licenceId from the server is stored as "", so the month query
                        // still gets a licenceId key.
                        mLicenceId =
                            if (TextUtils.isEmpty(response?.data!!.licenceId)) "" else {
                                response?.data!!.licenceId
                            }
                        function()
                    }
                })
    }

    /**
     * Fetches the month record for mDate and mLicenceId. The response count chooses how it is
     * shown: count 0 with code 0 is treated as a submitted record, and count 1 as a record not yet
     * submitted. Any other count changes nothing on screen.
     */
    private fun requestData() {
        val map = HashMap<String, String?>()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["monthDate"] = mDate
        map["licenceId"] = mLicenceId
        MyOkHttp.get()
            .postJsonD(BaseUrl.getCarMonthOperation, map,
                object : MyGsonResponseHandler<OperateModel>() {


                    override fun onFailure(statusCode: Int, error_msg: String) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error)
                    }

                    override fun onSuccess(statusCode: Int, response: OperateModel?) {
                        val data = response?.data
                        // The response can come back after the fragment's view is gone. This check
                        // stops the requireView calls below from throwing in that case.
                        if (view == null) return
                        // The server code is checked only in the count 0 branch. The count 1
                        // branch fills the form whatever the code is.
                        if (response?.count == 0) {
                            if (response?.code != 0) {
                                ToastUtils.showShort(
                                    GlobalApp.getContext(),
                                    response?.msg
                                )
                            } else {
                                requireView().findViewById<TextView>(R.id.tvMonthStatus).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tvMonthStatus)
                                    .setText("已提交")
                                requireView().findViewById<TextView>(R.id.tvMonthStatus)
                                    .setTextColor(resources.getColor(R.color.COLOR_38FD5F))
                                dispatchData(response?.data)
                            }
                        } else if (response?.count == 1) {
                            // Shows the status label with its text "未提交" and the COLOR_C32A1E
                            // color, then fills the form through dispatchModleData.
                            requireView().findViewById<TextView>(R.id.tvMonthStatus).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvMonthStatus).setText("未提交")
                            requireView().findViewById<TextView>(R.id.tvMonthStatus)
                                .setTextColor(resources.getColor(R.color.COLOR_C32A1E))
                            dispatchModleData(response?.data)
                        }

                    }
                })
    }

    /**
     * The licence id sent with the month query and the save request. It is set by the day lookup,
     * the car lookup and the car-change dialog, and the latest write wins.
     */
    internal var mLicenceId: String? = ""
    /**
     * Fills the form from a submitted record and stores mCarNum and mDate from it. Text fields get
     * the raw values, with no "" fallback for nulls.
     */
    private fun dispatchData(data: OperateModel.OperateBean?) {
        requireView().findViewById<EditText>(R.id.etElectricCard).setText(data?.balanceCard)
        requireView().findViewById<EditText>(R.id.etStartPoint).setText(data?.mileageStart)
        requireView().findViewById<EditText>(R.id.etEndPoint).setText(data?.mileageEnd)
        // Total mileage is end minus start, and a start that is missing or not a number counts as
        // 0. For example, start "120.5" and end "250" give 129.5, shown as "129.5" by the %.1f
        // format. The !! assumes mileageEnd is numeric once it is non-null.
        if (data?.mileageEnd == null) {
            requireView().findViewById<TextView>(R.id.etAllPoint).setText("")
        } else {
            requireView().findViewById<TextView>(R.id.etAllPoint).setText(
                String.format(
                    "%.1f",
                    data?.let { data?.mileageEnd!!.toFloat() - (data?.mileageStart?.toFloatOrNull() ?: 0f) })
            )
        }
        requireView().findViewById<EditText>(R.id.etRemark).setText(data?.fireEquipment)
        // With no bus licence, the tvCar label shows the prompt "请填写车号". Otherwise it shows the
        // bus number and licence separated by two spaces.
        requireView().findViewById<TextView>(R.id.tvCar).text =
            if (TextUtils.isEmpty(data?.busLicence)) "请填写车号" else data?.busNumber + "  " + data?.busLicence
        mCarNum = data?.busLicence
        requireView().findViewById<TextView>(R.id.tvStationInfo).text =
            data?.officeName + "  " + data?.userName
        requireView().findViewById<TextView>(R.id.tv_date).text = convertDate(data?.monthDate)
        mDate = data?.monthDate
    }

    /**
     * Fills the same views as dispatchData for a record not yet submitted. It differs by giving
     * the text fields "" when a value is null, and by setting mCarNum and mDate before the fields.
     */
    private fun dispatchModleData(data: OperateModel.OperateBean?) {
        requireView().findViewById<TextView>(R.id.tvCar).text =
            if (TextUtils.isEmpty(data?.busLicence)) "请填写车号" else data?.busNumber + "  " + data?.busLicence
        mCarNum = data?.busLicence
        requireView().findViewById<TextView>(R.id.tvStationInfo).text =
            data?.officeName + "  " + data?.userName
        requireView().findViewById<TextView>(R.id.tv_date).text = convertDate(data?.monthDate)
        mDate = data?.monthDate
        requireView().findViewById<EditText>(R.id.etElectricCard).setText(data?.balanceCard ?: "")
        requireView().findViewById<EditText>(R.id.etStartPoint).setText(data?.mileageStart ?: "")
        requireView().findViewById<EditText>(R.id.etEndPoint).setText(data?.mileageEnd ?: "")
        if (data?.mileageEnd == null) {
            requireView().findViewById<TextView>(R.id.etAllPoint).setText("")
        } else {
            requireView().findViewById<TextView>(R.id.etAllPoint).setText(
                String.format(
                    "%.1f",
                    data?.let { data?.mileageEnd!!.toFloat() - (data?.mileageStart?.toFloatOrNull() ?: 0f) })
            )
        }
        requireView().findViewById<EditText>(R.id.etRemark).setText(data?.fireEquipment ?: "")

    }

    /**
     * Turns a yyyyMM key into the "yyyy年MM月" display form. A null or empty input falls back to the
     * current month. Any other input must parse as yyyyMM, or parse throws ParseException.
     */
    fun convertDate(input: String?): String {
        if (input == null || input == "") {
            val outputFormat = SimpleDateFormat("yyyy年MM月")
            val formattedDate: String = outputFormat.format(Date())
            return formattedDate
        }
        val inputFormat = SimpleDateFormat("yyyyMM")
        val outputFormat = SimpleDateFormat("yyyy年MM月")
        val formattedDate: String = outputFormat.format(inputFormat.parse(input))
        return formattedDate
    }

    /**
     * Shows the loading indicator, then posts the trimmed field values with the current mDate and
     * mLicenceId. The indicator is dismissed in both callbacks, so every outcome clears it.
     */
    internal fun submitInfo() {
        mActivity.showLoding()
        val electricCard =
            requireView().findViewById<EditText>(R.id.etElectricCard).text.toString().trim()
        val startPoint =
            requireView().findViewById<EditText>(R.id.etStartPoint).text.toString().trim()
        val endPoint =
            requireView().findViewById<EditText>(R.id.etEndPoint).text.toString().trim()
        val remark = requireView().findViewById<EditText>(R.id.etRemark).text.toString().trim()

        val map = HashMap<String, String?>()
        map[Content.userId] = GlobalApp.getInstance().userid
        map["monthDate"] = mDate
        map["licenceId"] = mLicenceId
        map["balanceCard"] = electricCard
        map["mileageStart"] = startPoint
        map["mileageEnd"] = endPoint
        map["fireEquipment"] = remark
        MyOkHttp.get()
            .postJsonD(BaseUrl.saveCarMonthOperation, map,
                object : MyGsonResponseHandler<OperateModel>() {
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        mActivity.dismissLoding()
                        ToastUtils.showShort(GlobalApp.getContext(), error_msg)
                    }

                    override fun onSuccess(statusCode: Int, response: OperateModel?) {
                        mActivity.dismissLoding()
                        val data = response?.data
                        if (response?.code != 0) {
                            ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                            return
                        }

                        // After a save with code 0, the month record is fetched again, so the
                        // status label and fields show what the server now holds.
                        ToastUtils.showShort(GlobalApp.getContext(), "提交成功")
                        requestData()
                    }
                })
    }

    /**
     * Both the submit button and the car label open the confirmation dialog with the current
     * mCarNum. Type 1 submits after the lookup, and type 0 only changes the car.
     */
    override fun setListener() {
        requireView().findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            showConfrimCarDialog(mCarNum, 1)
        }
        requireView().findViewById<TextView>(R.id.tvCar).setOnClickListener {
            showConfrimCarDialog(mCarNum, 0)
        }
        // Recomputes the total when the start field changes. The end field must be non-empty or
        // nothing happens. An empty start makes the total equal the end value. The toFloat calls
        // need both texts to parse as numbers.
        requireView().findViewById<EditText>(R.id.etStartPoint).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEndPoint).text.toString())) {
                    return
                }
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etStartPoint).text.toString())) {
                    requireView().findViewById<TextView>(R.id.etAllPoint)
                        .setText(requireView().findViewById<EditText>(R.id.etEndPoint).text.toString())
                    return
                }
                // An end smaller than the start sets the total to "0" and shows a toast. In the
                // end-field watcher this case sets "0" without the toast.
                if (requireView().findViewById<EditText>(R.id.etEndPoint).text.toString()
                        .toFloat() < requireView().findViewById<EditText>(R.id.etStartPoint).text.toString()
                        .toFloat()
                ) {
                    ToastUtils.showShort(mActivity, "请填写正确里程起码")
                    requireView().findViewById<TextView>(R.id.etAllPoint).setText("0")
                    return
                }
                // The result is written with Float.toString, unlike the %.1f format used when a
                // record is loaded. For example, 250 minus 120.5 is shown as "129.5".
                requireView().findViewById<TextView>(R.id.etAllPoint)
                    .setText((requireView().findViewById<EditText>(R.id.etEndPoint).text.toString()
                        .toFloat() - s.toString().toFloat()).toString())
            }
        })
        // Mirrors the start-field watcher. The end field is read from s, and an empty end leaves
        // the total unchanged.
        requireView().findViewById<EditText>(R.id.etEndPoint).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etEndPoint).text.toString())) {
                    return
                }
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etStartPoint).text.toString())) {
                    requireView().findViewById<TextView>(R.id.etAllPoint)
                        .setText(requireView().findViewById<EditText>(R.id.etEndPoint).text.toString())
                    return
                }
                if (requireView().findViewById<EditText>(R.id.etEndPoint).text.toString()
                        .toFloat() < requireView().findViewById<EditText>(R.id.etStartPoint).text.toString()
                        .toFloat()
                ) {
                    requireView().findViewById<TextView>(R.id.etAllPoint).setText("0")
                    return
                }
                requireView().findViewById<TextView>(R.id.etAllPoint)
                    .setText((s.toString().toFloat() - requireView().findViewById<EditText>(R.id.etStartPoint).text.toString()
                        .toFloat()).toString())
            }

        })
    }

    /**
     * Opens the confirmation dialog with the current car number. The listener is attached after
     * show, and its onConfrim callback receives the car number the user confirms.
     */
    private fun showConfrimCarDialog(carNum: String?, type: Int) {
        val dialog =
            ConfrimInfoDialog(
                carNum
            )
        dialog.show(childFragmentManager, "ConfrimCarNum")
        dialog.setOnAnnualReportListener1(object : ConfrimInfoDialog.OnAnnualReportListener {
            override fun onConfrim(carNum: String) {
                // Type 1 resolves the licence id first, so submitInfo sends the id for the
                // confirmed car rather than the one loaded earlier.
                if (type == 1) {
                    ruquestCarNumId(carNum) {
                        submitInfo()
                    }
                }
                // Type 0 does the same licence lookup inline. On code 0 it updates mCarNum,
                // mLicenceId and the tvCar label without submitting. The soft keyboard is hidden
                // on both success and failure.
                if (type == 0) {
                    val map = HashMap<String, String>()
                    map[Content.userId] = GlobalApp.getInstance().userid
                    map["busLicence"] = carNum
                    MyOkHttp.get()
                        .postJsonD(BaseUrl.getLyBusLicenceByNum, map,
                            object : MyGsonResponseHandler<OperateModel>() {


                                override fun onFailure(statusCode: Int, error_msg: String) {
                                    mActivity.hideSoftKeyBoard()
                                    ToastUtils.showShort(
                                        GlobalApp.getContext(),
                                        R.string.state_load_error
                                    )
                                }

                                override fun onSuccess(statusCode: Int, response: OperateModel?) {
                                    mActivity.hideSoftKeyBoard()
                                    val data = response?.data
                                    if (response?.code != 0) {
                                        ToastUtils.showShort(GlobalApp.getContext(), response?.msg)
                                        return
                                    }
                                    mCarNum = data?.busLicence
                                    mLicenceId = response?.data!!.id
                                    requireView().findViewById<TextView>(R.id.tvCar).text =
                                        data?.busNumber + "  " + data?.busLicence

                                }
                            })

                }
            }


        })
    }

    /**
     * Registers a global-layout listener on the window's decor view that hides the submit button
     * while the soft keyboard is open. It collapses the button to height 0 and later restores it
     * to 46dp.
     */
    private fun initBottomHeight() {
       val rootView = mActivity.window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            // 获取当前窗口可现实的区域
            rootView.getWindowVisibleDisplayFrame(r)
            // 若不可视区域高度大于1/4屏幕高度，说明有键盘显示
            val heightDiff = rootView.rootView.height - r.bottom
            // For example, with a root height of 2000 px and a visible frame bottom of 1200 px,
            // the difference of 800 exceeds 500 and counts as the keyboard being open.
            if (heightDiff > rootView.rootView.height / 4) { // 键盘弹出
                // Layout params are replaced only when the height is not already 0. This avoids
                // setting new params on every layout pass, which would request a new layout each
                // time.
                if (requireView().findViewById<TextView>(R.id.tvSubmit).height != 0) {
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0
                    )
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    requireView().findViewById<TextView>(R.id.tvSubmit).layoutParams = params
                }
            } else {
                // Restores the 46dp height, aligned to the parent's bottom, only when the button
                // is still collapsed.
                if (requireView().findViewById<TextView>(R.id.tvSubmit).height == 0) {
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        UIHelper.dp2px(mActivity, (46).toFloat())
                    )
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    requireView().findViewById<TextView>(R.id.tvSubmit).layoutParams = params
                }
            }
        }
    }
}
