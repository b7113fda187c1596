package com.welrevel.znzi.business.edu.student.reports.view

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarEntry
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.edu.student.reports.view.dialog.EduSleepLabelsEditDialogFragment
import com.welrevel.znzi.business.remark.adapter.StatusHistoryListAdapter
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.business.remark.bean.UserMonitorBean
import com.welrevel.znzi.business.remark.bean.UserStatusBean
import com.welrevel.znzi.business.reports.bean.BodyDataAnalysisBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.widget.BarChartAlertDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EduDayReportsDetailsFragment : BaseFragment() {

    private var ca: Calendar? = null
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0

    private var selectDate: String = ""

    private var userStatusBean: UserStatusBean? = null

    private var barChartAlertDialog: BarChartAlertDialog? = null

    private var bodyDataAnalysisBean: BodyDataAnalysisBean? = null

    private var xVals: ArrayList<String>? = null

    private var yValue1: ArrayList<BarEntry>? = null

    private val historyAdapter: StatusHistoryListAdapter by lazy { StatusHistoryListAdapter() }

    private val userMonitorList: MutableList<UserMonitorBean> by lazy { historyAdapter.data }

    private var userMonitorBefore: UserMonitorBean? = null
    private var userMonitorAfter: UserMonitorBean? = null
    private var userHealth: UserMonitorBean? = null

    private val mBeforeSleepDataList: MutableList<MonitorImgBean> by lazy { mutableListOf() }
    private val mHealthDataList: MutableList<MonitorImgBean> by lazy { mutableListOf() }
    private val mAfterSleepDataList: MutableList<MonitorImgBean> by lazy { mutableListOf() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            val year = data!!.getIntExtra("year", 2018)
            val month = data.getIntExtra("month", 1)
            val day = data.getIntExtra("day", 1)
            mYear = year
            // The picker returns a 1-based month, but Calendar.set expects a 0-based one, so
            // mMonth is stored one lower.
            mMonth = month - 1
            mDay = day
            val strYear = String.format(Locale.getDefault(), "%04d", year)
            val strMonth = String.format(Locale.getDefault(), "%02d", month)
            val strDay = String.format(Locale.getDefault(), "%02d", day)
            // selectDate is yyyyMMdd with zero padding; for example, 2018, 3, 7 becomes
            // "20180307".
            selectDate = strYear + strMonth + strDay
            ca?.set(mYear, mMonth, mDay)
            // The status is fetched only when both userId and deviceId are non-null; otherwise the
            // new date is stored but nothing is reloaded.
            userId?.let {
                deviceId?.let { it1 ->
                    getSleepStatus(it, it1, selectDate)
                }
            }
        }
    }


    private fun showEditSleepRemarksDialog() {
        val list = userMonitorBefore?.monitorImgList
        val list1 = userMonitorAfter?.monitorImgList
        val list2 = userHealth?.monitorImgList

        // The dialog gets fresh lists instead of the bean lists, and a null or empty source gives
        // an empty list. The constructor order is health, before sleep, after sleep.
        val tempList2 = mutableListOf<MonitorImgBean>()
        if (list2.isNullOrEmpty().not()) tempList2.addAll(list2!!)

        val tempList = mutableListOf<MonitorImgBean>()
        if (list.isNullOrEmpty().not()) tempList.addAll(list!!)

        val tempList1 = mutableListOf<MonitorImgBean>()
        if (list1.isNullOrEmpty().not()) tempList1.addAll(list1!!)

        // Trimming every char up to ' ' removes control characters as well as spaces at both ends.
        val tvRemark = requireView().findViewById<ScrollEditTextView>(R.id.tvRemark)
            .text
            .toString()
            .trim { it <= ' ' }
        EduSleepLabelsEditDialogFragment(
            tempList2, tempList, tempList1, tvRemark
        ).apply {
            // The remark and the three label lists are written back before saveSleepNoteStatus, so
            // the save sees the values confirmed in the dialog.
            setOnOk { remark ->
                this@EduDayReportsDetailsFragment.requireView()
                    .findViewById<ScrollEditTextView>(R.id.tvRemark).setText(remark)
                mBeforeSleepDataList.clear()
                mBeforeSleepDataList.addAll(tempList)
                mHealthDataList.clear()
                mHealthDataList.addAll(tempList2)
                mAfterSleepDataList.clear()
                mAfterSleepDataList.addAll(tempList1)
                saveSleepNoteStatus()
            }
        }.show(childFragmentManager, "SleepLabelsEditDialogFragment")
    }

    private fun initEdit() {
        requireView().findViewById<ScrollTextView>(R.id.tvClose).visibility = View.GONE
        val hintEditor = ResourceCompat.getResources().getString(R.string.hint_editor)

        requireView().findViewById<TextView>(R.id.editAndSave).apply {
            text = hintEditor
        }

        // The edit button is visible only when userId belongs to the logged-in user.
        if (GlobalApp.getInstance().isLoginUser(userId)) {
            requireView().findViewById<TextView>(R.id.editAndSave)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.editAndSave)?.visibility = View.GONE
        }
        // The remark field is made non-focusable, so it cannot be typed into directly; edits go
        // through the dialog.
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).isFocusable = false
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).clearFocus()

    }


    private fun initHistoryList(): RecyclerView? {
        return requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.apply {
            layoutManager = LinearLayoutManager(context)
            // The list does not do its own nested scrolling.
            isNestedScrollingEnabled = false
            adapter = historyAdapter
        }
    }

    /**
     * 在床监测
     */
    fun getSleepNoteStatus() {
        // startLoading hides llRely. Both callbacks call endLoading first, so the content is shown
        // again on success and on failure.
        startLoading()
        val params = HashMap<String, String?>()
        params[Content.userId] = userId
        params[Content.date] = selectDate

        MyOkHttp.get()
            .postJsonD(BaseUrl.getUserMonitor, params, object :
                MyGsonResponseHandler<UserStatusBean>() {
                override fun onSuccess(statusCode: Int, response: UserStatusBean) {
                    endLoading()
                    // Only code 0 updates the stored beans. Any other code leaves the previous
                    // day's data in place and shows msg if it is present.
                    if (response.code == 0) {
                        userStatusBean = response
                        userMonitorBefore = userStatusBean?.data?.userMonitorBefore
                        userMonitorAfter = userStatusBean?.data?.userMonitorAfter
                        userHealth = userStatusBean?.data?.userMonitorHealth
                        parseDataBySleepStatus()
                    } else {
                        response.msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endLoading()
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    private fun startLoading() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
            UILoaderLayout.UIStatus.LOADING
        )
        requireView().findViewById<LinearLayout>(R.id.llRely)?.visibility = View.GONE
    }

    private fun endLoading() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
            UILoaderLayout.UIStatus.SUCCESS
        )
        requireView().findViewById<LinearLayout>(R.id.llRely)?.visibility = View.VISIBLE
    }


    /**
     * 查看大图
     */
    private fun showBodyDataAnalysisChartForBig() {
        // The chart data is rebuilt only when either cached list is null or empty; otherwise the
        // earlier entries are shown again.
        if (yValue1 != null && xVals != null && yValue1!!.size > 0 && xVals!!.size > 0) {
            //有缓存
        } else {
            yValue1 = ArrayList()
            xVals = ArrayList()
            Log.v("debugTime", "" + Date().time)
            var sleepBody5MinutesList = bodyDataAnalysisBean!!.sleepBody5MinutesList
            sleepBody5MinutesList =
                ReportsListAddNullValueUtils.putSleepBodyPositionNullValue(sleepBody5MinutesList)
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            Log.v("debugTime", "" + Date().time)
            for (i in sleepBody5MinutesList.indices) {
                val array = sleepBody5MinutesList[i].bodyArray2.split("[,]".toRegex()).toTypedArray()
                var time: Long = 0
                try {
                    time = sdf.parse(sleepBody5MinutesList[i].timePoint).time
                    // timePoint is shifted back 300000 ms (5 minutes), so each entry j of a block
                    // is labelled start + j seconds. If parsing fails, time stays 0.
                    time -= 300000
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                for (j in array.indices) {
                    // A "-" or empty sample is drawn as a zero-height bar.
                    val yValue = if ("-" == array[j] || StringUtils.isEmpty(array[j])) {
                        0f
                    } else {
                        array[j].toFloat()
                    }
                    // Each block covers 300 seconds, so x counts seconds across blocks; for
                    // example, block 2, entry 5 gives x = 605.
                    yValue1!!.add(BarEntry((i * 300 + j).toFloat(), yValue))
                    xVals!!.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sdf.format(Date(time + j * 1000))))
                }
            }
        }
        Log.v("debugTime", "" + Date().time)
        mActivity.dismissLoding()
        barChartAlertDialog = BarChartAlertDialog(mActivity)
        barChartAlertDialog!!.setData(yValue1, xVals)
        barChartAlertDialog!!.setTitle(R.string.body_chart_name_position_change_time_line)
        barChartAlertDialog!!.show()
    }

    private fun parseDataBySleepStatus() {
        parseHealthData()
        parseNightRemarksData()
        parseBeforeSleepData()
        parseAfterSleepData()
        // The remark field shows userMonitorBefore.message, or stays empty when there is none.
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).setText(userMonitorBefore?.message ?: "")
    }

    /**
     * 夜间备注
     */
    private fun parseNightRemarksData() {
        val array = userStatusBean?.data?.userMonitorList
        // With no records, the list is hidden and tvNoteHint is shown instead.
        if (array.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoteHint)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvNoteHint)?.visibility = View.GONE
            // userMonitorList is read from historyAdapter.data on first use. Its contents are
            // replaced in place and then the adapter is notified.
            userMonitorList.apply {
                clear()
                addAll(array)
            }
            historyAdapter.notifyDataSetChanged()
        }
    }
}
