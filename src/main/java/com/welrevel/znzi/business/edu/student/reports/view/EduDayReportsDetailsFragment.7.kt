package com.welrevel.znzi.business.edu.student.reports.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.tsy.sdk.myokhttp.MyOkHttp
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity
import com.welrevel.znzi.business.Home.bean.ReportMsg
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.business.remark.bean.UserMonitorBean
import com.welrevel.znzi.business.remark.bean.UserStatusBean
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.ScrollEditTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EduDayReportsDetailsFragment : BaseFragment() {
    private var selectDate: String = ""
    private var userStatusBean: UserStatusBean? = null
    private var userMonitorBefore: UserMonitorBean? = null
    private var userHealth: UserMonitorBean? = null
    private var userMonitorAfter: UserMonitorBean? = null

    private var isFinish: Boolean = false

    companion object {
        fun newInstance(userId: String?, deviceId: String?, gender: String?, selectTime: String?): EduDayReportsDetailsFragment {
            val fragment = EduDayReportsDetailsFragment()
            val args = Bundle()
            // Pass data to the fragment by putting values in the Bundle
            args.putString("userId", userId)
            args.putString("deviceId", deviceId)
            args.putString("gender", gender)
            args.putString("selectTime", selectTime)
            fragment.arguments = args
            return fragment
        }

        /**
         * 根据性别获取睡前状态无记录的提示
         */
        private fun toBeforeSleepHint(gender: String?): String {
            // "1" picks the male text and "0" the female text. Any other value, null included,
            // falls back to the neutral text.
            return when (gender) {
                //男
                "1" -> {
                    appResources.getString(R.string.his_none_record_before_status_title_hint)
                }

                //女
                "0" -> {
                    appResources.getString(R.string.her_none_record_before_status_title_hint)
                }

                else -> {
                    appResources.getString(R.string.ta_none_record_before_status_title_hint)
                }
            }
        }

        private fun toHealthHint(gender: String?): String {
            return when (gender) {
                //男
                "1" -> {
                    appResources.getString(R.string.his_none_record_health_status_title_hint)
                }

                //女
                "0" -> {
                    appResources.getString(R.string.her_none_record_health_status_title_hint)
                }

                else -> {
                    appResources.getString(R.string.ta_none_record_health_status_title_hint)
                }
            }
        }

        private fun toAfterSleepHint(gender: String?): String {
            return when (gender) {
                //男
                "1" -> {
                    appResources.getString(R.string.his_none_record_after_status_title_hint)
                }

                //女
                "0" -> {
                    appResources.getString(R.string.her_none_record_after_status_title_hint)
                }

                else -> {
                    appResources.getString(R.string.ta_none_record_after_status_title_hint)
                }
            }
        }
    }
    private fun parseBeforeSleepData() {
        // Cleared first so a repeated parse replaces the tags instead of appending to them.
        getMBeforeSleepDataList().clear()
        // Only items with selected == "1" are kept. A null bean or a null list gives an empty
        // list, which shows the no-record hint below.
        val list = userMonitorBefore?.getMonitorImgList()?.let {
            val selectBeforeList: MutableList<MonitorImgBean> = mutableListOf()
            if (!it.isNullOrEmpty()) {
                it.forEachIndexed { index, monitorImgBean ->
                    if (it[index].selected == "1") {
                        selectBeforeList.add(it[index])
                    }
                }
            }
            selectBeforeList
        } ?: let {
            emptyList()
        }
        // With nothing selected, the hint text is shown and the tag layout hidden. Otherwise the
        // reverse.
        if (list.size == 0) {
            requireView().findViewById<TextView>(R.id.tvBeforeSleep)?.visibility = View.VISIBLE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl)?.visibility = View.GONE
            // Hint choice: the logged-in user gets the "your" text. Otherwise the gender from
            // FollowHomeDetailsActivity.sex is used when it is not blank, and the bundle gender
            // when it is.
            this.requireView().findViewById<TextView>(R.id.tvBeforeSleep).text = if (GlobalApp.getInstance().isLoginUser(getUserId()))
                appResources.getString(R.string.your_none_record_before_status_title_hint) else
                if (!FollowHomeDetailsActivity.sex.isNullOrBlank()) {
                    //这里主要为了特殊场景用到 比如说好友消息以及其他存在的地方是没有FollowHomeDetailsActivity对象的
                    //就交给下方的getGender 从bundle中提取
                    toBeforeSleepHint(FollowHomeDetailsActivity.sex)
                } else {
                    toBeforeSleepHint(getGender())
                }

        } else {
            requireView().findViewById<TextView>(R.id.tvBeforeSleep)?.visibility = View.GONE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl)?.visibility = View.VISIBLE
            /** 睡前状态数据集*/
            getMBeforeSleepDataList().addAll(list)
            setTagData(this.requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl), getMBeforeSleepDataList())
        }
    }

    private fun parseHealthData() {
        getMHealthDataList().clear()
        // Same filtering as the before-sleep list: only selected == "1" items are kept, and a null
        // bean or list counts as empty.
        val mutableList = userHealth?.getMonitorImgList()?.let {
            val selectList = mutableListOf<MonitorImgBean>()
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, monitorImgBean ->
                    if (it[index].selected == "1") {
                        selectList.add(it[index])
                    }
                }
            }
            selectList
        } ?: let {
            emptyList()
        }
        if (mutableList.size == 0) {
            this.requireView().findViewById<TextView>(R.id.tvHealth)?.visibility = View.VISIBLE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvHealthFl)?.visibility = View.GONE
            this.requireView().findViewById<TextView>(R.id.tvHealth).text = if (GlobalApp.getInstance().isLoginUser(getUserId()))
                appResources.getString(R.string.your_none_record_health_status_title_hint) else if (!FollowHomeDetailsActivity.sex.isNullOrBlank()) {
                //这里主要为了特殊场景用到 比如说好友消息以及其他存在的地方是没有FollowHomeDetailsActivity对象的
                //就交给下方的getGender 从bundle中提取
                toHealthHint(FollowHomeDetailsActivity.sex)
            } else {
                toHealthHint(getGender())
            }

        } else {
            requireView().findViewById<TextView>(R.id.tvHealth)?.visibility = View.GONE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvHealthFl)?.visibility = View.VISIBLE
            /** 健康数据集*/
            getMHealthDataList().addAll(mutableList)
            setTagData(this.requireView().findViewById<TagFlowLayout>(R.id.rvHealthFl), getMHealthDataList())
        }
    }

    private fun parseAfterSleepData() {
        getMAfterSleepDataList().clear()
        // Same filtering as the before-sleep list, applied to the after-sleep bean.
        val list = userMonitorAfter?.getMonitorImgList()?.let {
            val selectAfterList = mutableListOf<MonitorImgBean>()
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, monitorImgBean ->
                    if (it[index].selected == "1") {
                        selectAfterList.add(it[index])
                    }
                }
            }
            selectAfterList
        } ?: let {
            emptyList()
        }
        if (list.size == 0) {
            this.requireView().findViewById<TextView>(R.id.tvAfterSleep)?.visibility = View.VISIBLE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL)?.visibility = View.GONE
            this.requireView().findViewById<TextView>(R.id.tvAfterSleep).text = if (GlobalApp.getInstance().isLoginUser(getUserId()))
                appResources.getString(R.string.your_none_record_after_status_title_hint) else if (!FollowHomeDetailsActivity.sex.isNullOrBlank()) {
                //这里主要为了特殊场景用到 比如说好友消息以及其他存在的地方是没有FollowHomeDetailsActivity对象的
                //就交给下方的getGender 从bundle中提取
                toAfterSleepHint(FollowHomeDetailsActivity.sex)
            } else {
                toAfterSleepHint(getGender())
            }

        } else {
            requireView().findViewById<TextView>(R.id.tvAfterSleep)?.visibility = View.GONE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL)?.visibility = View.VISIBLE
            /** 睡后状态数据集*/
            getMAfterSleepDataList().addAll(list)
            setTagData(this.requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL), getMAfterSleepDataList())
        }
    }



    /**
     * A null layout gets no adapter and null is returned.
     */
    private fun setTagData(flowLayout: TagFlowLayout?, dtos: MutableList<MonitorImgBean>): TagFlowLayout? {
        flowLayout?.adapter = SleepTagAdapter(dtos)
        return flowLayout
    }

    /**
     * 保存睡眠备注的状态
     */
    private fun saveSleepNoteStatus() {
        // Returns before the loading indicator is shown, so a host that is not a BaseActivity gets
        // no request and no spinner.
        val thisAct = this.activity as? BaseActivity ?: return

        // Each value is the imgId of every item with selected == "1", each followed by a comma, so
        // ids 3 and 7 give "3,7," with the trailing comma kept. No selected items give "".
        val beforeValue = StringBuilder()
        val afterValue = StringBuilder()
        val healthValue = StringBuilder()
        getMHealthDataList().forEach {
            if ("1" == it.selected) healthValue.append(it.imgId).append(",")
        }

        getMBeforeSleepDataList().forEach {
            if ("1" == it.selected) beforeValue.append(it.imgId).append(",")
        }

        getMAfterSleepDataList().forEach {
            if ("1" == it.selected) afterValue.append(it.imgId).append(",")
        }

        thisAct.showLoding()
        val map = HashMap<String, String?>()
        map[Content.userId] = getUserId()
        map[Content.date] = selectDate

        // The remark is read from the view at save time, so this needs the fragment's view to
        // exist; requireView() throws otherwise.
        map[Content.monitorMessage] = this.requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).text.toString()

        map[Content.monitorImgBeforeList] = beforeValue.toString()
        map[Content.monitorImgAfterList] = afterValue.toString()
        map[Content.monitorImgHealthList] = healthValue.toString()
        MyOkHttp.get()
            .postJsonD(BaseUrl.saveUserMonitor, map, SaveSleepNoteResponseHandler(thisAct, this))
    }

    private fun clearMonitor() {
        getUserMonitorList().clear()
        getMBeforeSleepDataList().clear()
        getMAfterSleepDataList().clear()
        getMHealthDataList().clear()
        // The beans are nulled as well as the lists, so a later parse shows the no-record hints
        // rather than the previous date's tags.
        userStatusBean = null
        //此时睡眠备注状态也得重置
        userMonitorBefore = null
        userMonitorAfter = null
        userHealth = null
    }

    private fun clearNapList() {
        this.requireView().findViewById<LinearLayout>(R.id.napListLay).removeAllViews()
        this.requireView().findViewById<TextView>(R.id.tvNap).text = ""
    }

    private fun clearChartData() {
        // The chart is only cleared when it holds data.
        if (this.requireView().findViewById<BarChart>(R.id.onBedBarChart).data != null) {
            this.requireView().findViewById<BarChart>(R.id.onBedBarChart).clearValues()
            this.requireView().findViewById<BarChart>(R.id.onBedBarChart).clear()
        }
    }

    private fun clearNormalData() {
        this.requireView().findViewById<TextView>(R.id.tvTotalSleepTime).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitleRanking).text = ""
        this.requireView().findViewById<TextView>(R.id.tvValueRanking).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitleTimeLong).text = ""
        this.requireView().findViewById<TextView>(R.id.tvValueTimeLong).text = ""
        this.requireView().findViewById<TextView>(R.id.inBedTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.sleepZQTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.onBedTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.tvSleepTime).text = ""
        this.requireView().findViewById<TextView>(R.id.awakeTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.getUpTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitle01).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitle01).visibility = View.GONE
        this.requireView().findViewById<TextView>(R.id.tvInSleepTime).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitle02).text = ""
        this.requireView().findViewById<TextView>(R.id.tvDeepSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvFastSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLightSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvSlightSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvSlightSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLightSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.tvFastSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.sleepEffTv).text = ""
        this.requireView().findViewById<TextView>(R.id.sleepZQTv).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLeaveBedCount).text = ""
        this.requireView().findViewById<TextView>(R.id.tvThisTimeHeartVal).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLongTimeHeartVal).text = ""
        this.requireView().findViewById<TextView>(R.id.tvBreathVal).text = ""

        this.requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(reportMsg: ReportMsg) {
        Log.v("refresh", reportMsg.date.toString())
        // Only messages flagged as today's report note trigger a reload. The date is stored so
        // onResume can reload the same day.
        if (reportMsg.isReportNoteToday) {
            selectDate = reportMsg.date
            // The non-null assertions throw if the user or device id is missing.
            getSleepStatus(getUserId()!!, getDeviceId()!!, selectDate)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the stored date only when isFinish is set. The flag is reset afterwards, so
        // later resumes do not reload again.
        if (isFinish) {
            getSleepStatus(getUserId()!!, getDeviceId()!!, selectDate)
        }
        isFinish =false
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here, so refreshData stops receiving ReportMsg events once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
