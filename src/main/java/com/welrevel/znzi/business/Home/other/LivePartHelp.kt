/*
 * Top-level helpers for the home page lifestyle and daily-monitor sections. They keep only the
 * items whose type code is in that section's array, build the default entries for the choose
 * dialog, and collect the chosen type codes. They also check for a step counter sensor and label
 * the yesterday report. The section is picked by matching livePartType against the LivePartType
 * constants. Any other value makes the filters return an empty list and adds no dialog entries.
 */
@file:JvmName("LivePartHelp")

package com.welrevel.znzi.business.Home.other

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.bean.NewHomeLivePartBean
import com.welrevel.znzi.widget.tabdialog.bean.TabEditBean

/**
 * 首页生活方式、日常监测 数据帮助类
 */

val liftStyleTypeArray = arrayOf("8", "7", "6", "5", "9", "10", "13")
/**
 * Membership is tested with contains on each item's type. An item whose type is in neither array
 * is dropped by both filters, and a null type never matches.
 */
val dailyMonitorTypeArray = arrayOf("4", "2", "1", "3", "11", "12", "18", "19")

/**
 * Returns a new list and keeps the origin order. Example: types "4", "8" and "99" with LIFE_STYLE
 * give only the "8" item, and with DAILY_MONITOR only the "4" item.
 */
fun filterLivePartData(livePartType: String, origin: List<NewHomeLivePartBean.DataBean>): List<NewHomeLivePartBean.DataBean>{
    val list = mutableListOf<NewHomeLivePartBean.DataBean>()
    when (livePartType) {
        LivePartType.LIFE_STYLE -> origin.forEach {
            if (liftStyleTypeArray.contains(it.type)) {
                list.add(it)
            }
        }
        LivePartType.DAILY_MONITOR -> origin.forEach {
            if (dailyMonitorTypeArray.contains(it.type)) {
                list.add(it)
            }
        }
    }
    return list
}

/**
 * Same filtering rule as filterLivePartData, applied to choose-list items.
 */
fun filterLivePartChooseData(livePartType: String, origin: List<NewHomeLivePartBean.ChoosListItem>): List<NewHomeLivePartBean.ChoosListItem>{
    val list = mutableListOf<NewHomeLivePartBean.ChoosListItem>()
    when (livePartType) {
        LivePartType.LIFE_STYLE -> origin.forEach {
            if (liftStyleTypeArray.contains(it.type)) {
                list.add(it)
            }
        }
        LivePartType.DAILY_MONITOR -> origin.forEach {
            if (dailyMonitorTypeArray.contains(it.type)) {
                list.add(it)
            }
        }
    }

    return list
}

/**
 * Appends to editBeans rather than replacing it, so calling it twice on one list duplicates
 * entries. Each entry is marked checked when its code is in keys. LIFE_STYLE adds six entries and
 * DAILY_MONITOR adds seven, in the order written.
 */
fun useDefaultChooseData(livePartType: String, editBeans: MutableList<TabEditBean>, keys: List<String>) {
    when (livePartType) {
        LivePartType.LIFE_STYLE -> {
            editBeans.add(
                TabEditBean(
                    "6",
                    GlobalApp.getContext().resources.getString(R.string.diet),
                    keys.contains("6")
                )
            )
            editBeans.add(
                TabEditBean(
                    "5",
                    GlobalApp.getContext().resources.getString(R.string.drink_water),
                    keys.contains("5")
                )
            )
            editBeans.add(
                TabEditBean(
                    "9",
                    GlobalApp.getContext().resources.getString(R.string.smoking),
                    keys.contains("9")
                )
            )
            editBeans.add(
                TabEditBean(
                    "10",
                    GlobalApp.getContext().resources.getString(R.string.drinking),
                    keys.contains("10")
                )
            )
            editBeans.add(
                TabEditBean(
                    "13",
                    GlobalApp.getContext().resources.getString(R.string.emotional_psychology_title),
                    keys.contains("13")
                )
            )

            editBeans.add(
                TabEditBean(
                    "12",
                    GlobalApp.getContext().resources.getString(R.string.sunbathe_text),
                    keys.contains("12")
                )
            )
        }
        LivePartType.DAILY_MONITOR -> {
            editBeans.add(
                TabEditBean(
                    "4",
                    GlobalApp.getContext().resources.getString(R.string.tizhong),
                    keys.contains("4")
                )
            )
            editBeans.add(
                TabEditBean(
                    "2",
                    GlobalApp.getContext().resources.getString(R.string.xueya),
                    keys.contains("2")
                )
            )
            editBeans.add(
                TabEditBean(
                    "1",
                    GlobalApp.getContext().resources.getString(R.string.xuetang),
                    keys.contains("1")
                )
            )
            editBeans.add(
                TabEditBean(
                    "3",
                    GlobalApp.getContext().resources.getString(R.string.xueyang),
                    keys.contains("3")
                )
            )
            editBeans.add(
                TabEditBean(
                    "11",
                    GlobalApp.getContext().resources.getString(R.string.tiwen),
                    keys.contains("11")
                )
            )
            editBeans.add(
                TabEditBean(
                    "18",
                    GlobalApp.getContext().resources.getString(R.string.xuezhi),
                    keys.contains("18")
                )
            )
            editBeans.add(
                TabEditBean(
                    "19",
                    GlobalApp.getContext().resources.getString(R.string.niaosuan),
                    keys.contains("19")
                )
            )
        }
    }

}

/**
 * The as? cast yields null when the service is not a SensorManager, which counts as no sensor. The
 * result is true only when a default step counter sensor is returned.
 */
fun isHasStepSensor(): Boolean {
    val isHasStepSensor =
        (GlobalApp.getContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.getDefaultSensor(
            Sensor.TYPE_STEP_COUNTER
        )
    return isHasStepSensor != null
}

// 昨日数据
fun getYesterdayData(data: NewHomeLivePartBean): NewHomeLivePartBean.ReportInfo {
    // Sets a title and icon on the reportInfo read from data and returns that object.
    val reportInfo = data.reportInfo
    reportInfo.title = GlobalApp.getContext().resources.getString(R.string.yesterday_data)
    reportInfo.resId = R.drawable.today_step
    return reportInfo
}

/**
 * Any choose value other than "0", null included, counts as chosen. Codes are returned in list
 * order.
 */
fun getAnotherChooseType(anotherChooseList: List<NewHomeLivePartBean.ChoosListItem>): List<String> {
    val anotherKeys = mutableListOf<String>()
    anotherChooseList.forEach {
        if (it.choose != "0") anotherKeys.add(it.getType())
    }
    return anotherKeys
}

/**
 * Builds a printable list with the same choose rule, for example "[8, 7]". A null type prints as
 * "null".
 */
fun logChooseType(origin: List<NewHomeLivePartBean.ChoosListItem>): String {
    val chooseType = mutableListOf<String?>()
    origin.forEach {
        if (it.choose != "0") chooseType.add(it.type)
    }

    return chooseType.toString()
}
