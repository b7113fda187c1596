/*
 * Turns workbench menu items into screen launches and reshapes workbench data for display.
 * routeDistribution opens a native activity picked by the page code in href, or a web page. The
 * list extensions build display rows: sign-in records folded per car and office, and workbench
 * items behind an optional notice banner row.
 */
@file:JvmName("WorkbenchUtilKt")

package com.welrevel.znzi.business.bussafe.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.AlcoholTest.activity.AlcoholTestPrepatation
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.LyBus.activity.OperateRecordActivity
import com.welrevel.znzi.business.LyBus.activity.TripleCheckActivity
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchData
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchNoticeData
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.business.bussafe.view.SetRestActivity
import com.welrevel.znzi.business.bussafe.view.datastatistics.BusCompanyDataStatisticsActivity
import com.welrevel.znzi.business.bussafe.view.healthportrait.DriverHealthPortraitActivity
import com.welrevel.znzi.business.bussafe.view.points.BusPointsDetailsActivity
import com.welrevel.znzi.business.bussafe.view.workbench.DailyDeviceUseSituationActivity
import com.welrevel.znzi.business.bussafe.view.wrapper.DailyAbnormalDriversWrapperActivity
import com.welrevel.znzi.business.bussafe.view.wrapper.DailyBeforeWorkSingSituationWrapperActivity
import com.welrevel.znzi.business.bussafe.view.wrapper.DispatcherCaptainIndexWrapperActivity
import com.welrevel.znzi.business.bussafe.view.wrapper.DriverIndexWrapperActivity
import com.welrevel.znzi.business.bussafe.view.wrapper.OnDutyIndexWrapperActivity
import com.welrevel.znzi.business.message.MQTT.MQTTMachineActivity
import com.welrevel.znzi.utils.ktx.DateHandleHelp

const val NOT_USE_PERSON_SPAN_COUNT = 2
const val WORKBENCH_SPAN_COUNT = 3
/**
 * Only targets "1" and "2" do anything, so null or any other target is ignored. Under "1", an href
 * that matches no page code gives a null intent, and no screen opens.
 */
fun FragmentActivity.routeDistribution(target: String?, href: String?, name: String?) {
    if(target=="1"){
        val intent = when (href) {
            BusLocalPageCode.HEALTH_SIGN -> Intent(this,DriverIndexWrapperActivity::class.java)
            // Levels 1 and 2 open the same wrapper and differ only by the "level" extra.
            BusLocalPageCode.HEALTH_SAFE_ONE_LEVEL_INTERVENE -> Intent(this,DispatcherCaptainIndexWrapperActivity::class.java).putExtra("level","1")
            BusLocalPageCode.HEALTH_SAFE_TWO_LEVEL_INTERVENE -> Intent(this,DispatcherCaptainIndexWrapperActivity::class.java).putExtra("level","2")
            BusLocalPageCode.HEALTH_SAFE_THREE_LEVEL_INTERVENE -> Intent(this,OnDutyIndexWrapperActivity::class.java).putExtra("level","3")

            BusLocalPageCode.DAILY_SIGN_SITUATION -> Intent(this, DailyBeforeWorkSingSituationWrapperActivity::class.java).putExtra("level","3")

            BusLocalPageCode.DAILY_DEVICE_USE_SITUATION -> Intent(this, DailyDeviceUseSituationActivity::class.java)

            BusLocalPageCode.DATA_STATISTICS -> Intent(this, BusCompanyDataStatisticsActivity::class.java)
            BusLocalPageCode.POINTS_DETAILS -> Intent(this, BusPointsDetailsActivity::class.java)

            BusLocalPageCode.MQTTMSG -> Intent(this, MQTTMachineActivity::class.java)

            BusLocalPageCode.DRIVER_HEALTH_PORTRAIT -> Intent(this, DriverHealthPortraitActivity::class.java)
            BusLocalPageCode.DRIVER_REST_SETTING -> Intent(this, SetRestActivity::class.java).putExtra("level","3")
            BusLocalPageCode.ABNORMAL_DRIVERS -> Intent(this, DailyAbnormalDriversWrapperActivity::class.java).putExtra("level","3")
            BusLocalPageCode.ALCOHOLCHECK-> Intent(this, AlcoholTestPrepatation::class.java)
            BusLocalPageCode.TRIPLE_CHECK -> Intent(this, TripleCheckActivity::class.java)
            BusLocalPageCode.OPERATE_RECORDS -> Intent(this, OperateRecordActivity::class.java)
            else -> null
        }
        intent?.apply {
            // name becomes the screen title under Content.tittle, even when it is null.
            putExtra(Content.tittle,name)
            startActivity(this)
        }
    }else if(target=="2"){
        WebViewActivity.startWeb(this,name,href)
    }

}

/**
 * A null list gives null, and an empty list gives an empty list.
 */
fun List<DailyBeforeWorkSignSituationData>?.mergeDataByCarNumber():List<DailyBeforeWorkSignSituationData>? {
    // 没有车牌号的记录按人单独分组
    return this?.groupBy { if(it.carNumber.isNullOrBlank()) "${it.carNumber.orEmpty()}-${it.officeName}-${it.userId}" else "${it.carNumber}-${it.officeName}" }?.map {
        DailyBeforeWorkSignSituationData().apply {
            // The plate is read back as the key's text before its first hyphen. Office and parking
            // lot come from the group's first record.
            carNumber = it.key.split("-")[0]
            officeName = it.value[0].officeName
            parkingLotName = it.value[0].parkingLotName
            deviceSignInfo = it.value.joinToString(" ") {
                "${it.name} ${DateHandleHelp.toTime(it.signatureTime)}"
            }
            userIds = it.value.joinToString(",") {
                it.userId
            }
            // A single record with status "0" makes the row "0". Any other value, null included,
            // counts as "1".
            reportStatus = if(it.value.count { it.reportStatus =="0" }>0) "0" else "1"
        }
    }
}


fun List<BusWorkbenchData>?.mergeNotice(noticeList: List<BusWorkbenchNoticeData>?): List<BusWorkbenchData>? {

    // Returns null for a null or empty list, even when there are notices.
    if (this.isNullOrEmpty()) {
        return null
    }
    val dataList = this
    return mutableListOf<BusWorkbenchData>().apply {
        // Only the list is new, so setting itemType 101 changes the caller's item objects in
        // place.
        addAll(dataList)
        forEach {
            it.itemType = 101
        }
        if (!noticeList.isNullOrEmpty()) {
            // A single banner row of type 102 holding all notices goes first. For example, 3 items
            // and 2 notices give 4 rows.
            add(0, BusWorkbenchData().apply {
                itemType = 102
                banners = noticeList
            })
        }
    }
}

fun String?.formatBloodPressure() :String?{
    // Only a value with exactly one slash is formatted. "120/80" becomes "120mmHg/80mmHg", while
    // "120/80/70" gives null. The parts are not trimmed or checked.
    if(this.isNullOrBlank()) return null
    val split = this.split("/")
    if(split.size!=2) return null
    return "${split[0]}mmHg/${split[1]}mmHg"
}
