/*
 * Stateless helpers for the sport screens: several write calorie or time text into a TextView
 * through a SpanUtils chain, one works out calories in proportion to a standard time and calorie
 * pair, one totals the val2 values of a list, and three post refresh events on the default
 * EventBus. The object holds no fields, so calls can come in any order. @JvmStatic lets Java
 * callers reach each helper as a plain static method of SportCommon.
 */
package com.welrevel.znzi.business.phy.view.sport

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

/*
 * 运动模块公共逻辑
 */
object SportCommon {

    /**
     * 设置热量和时间
     */
    @JvmStatic
    fun setContent(tv: TextView?, cal: String, time: String) {
        // A null TextView makes run skip, so nothing happens. The text is built in order: number,
        // kilocalorie unit, slash, time, minute unit. The color call sits right after the number,
        // before the unit. For "200" and "30" the result reads 200, the qianka unit, "/30", then
        // the minute unit.
        tv?.run {
            SpanUtils.with(this)
                .append(cal)
                .setForegroundColor(
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(), R.color.COLOR_EC7872
                    )
                )
                .append(ResourceCompat.getResources().getString(R.string.qianka))
                .append("/")
                .append(time)
                .append(ResourceCompat.getResources().getString(R.string.minute_unit_text))
                .create()
        }
    }

    /**
     * 设置时间
     */
    @JvmStatic
    fun setTime(textView: TextView?, time: String) {
        textView?.run {
            // Unlike setContent, the time goes through Utils.formatMinute and gets no unit
            // appended here.
            SpanUtils.with(this).append(Utils.formatMinute(time)).create()
        }
    }

    /**
     * 格式化热量
     */
    @JvmStatic
    fun caloriesFormat01(textView: TextView?, calories: String) {
        textView?.run {
            // Here the color and the size10 font size are chained after the unit string, not after
            // the number.
            SpanUtils.with(this)
                .append(calories)
                .append(ResourceCompat.getResources().getString(R.string.qianka))
                .setForegroundColor(
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(), R.color.COLOR_666666
                    )
                )
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10))
                .create()
        }
    }

    /**
     * 格式化运动热量
     */
    @JvmStatic
    fun caloriesFormat02(textView: TextView?, calories: String) {
        textView?.run {
            // Same chain as the calorie half of setContent: the color call follows the number, and
            // the unit is appended after it.
            SpanUtils.with(this)
                .append(calories)
                .setForegroundColor(
                    ContextCompat.getColor(
                        ResourceCompat.getAppContext(), R.color.COLOR_EC7872
                    )
                )
                .append(ResourceCompat.getResources().getString(R.string.qianka))
                .create()
        }
    }

    /**
     * 格式化运动热量
     */
    @JvmStatic
    fun caloriesFormat03(textView: TextView?, calories: String) {
        textView?.run {
            // Number and unit with no color or size calls.
            SpanUtils.with(this)
                .append(calories)
                .append(ResourceCompat.getResources().getString(R.string.qianka))
                .create()
        }
    }

    /**
     * 计算运动热量
     */
    @JvmStatic
    fun calculateSportCalories(time: Int, stdTime: String, stdCal: String): Int {
        // The Int time is divided by a float, so this is float division before rounding. For time
        // 30, stdTime "60" and stdCal "300": 30 / 60 * 300 = 150.
        return (time / Utils.getFloatValue(stdTime) * Utils.getFloatValue(stdCal)).roundToInt()
    }

    /**
     * 获取运动热量
     */
    @Deprecated(
        message = "暂停使用本地计算，改为 `val2` 字段",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith("this.val2.maybeEmpty(\"0\")", "com.welrevel.znzi.utils.ktx.maybeEmpty")
    )
    /**
     * Marked deprecated at ERROR level, so any Kotlin call fails to compile. The suggested
     * replacement reads val2 instead of computing locally.
     */
    @JvmStatic
    fun GeneralSportDataBean?.getRecordCalories(): Int {
        // A null receiver yields 0.
        return this?.run {
            calculateSportCalories(recordTime.toInt(), sportTime, calories)
        } ?: 0
    }

    /**
     * 计算总卡路里
     */
    @JvmStatic
    fun getCaloriesTotal(data: List<GeneralSportDataBean>): Int {
        // Sums val2 across the list. Any value that is not an integer string counts as 0, so
        // "120", "abc" and "30" give 150. An empty list gives 0.
        return data.sumOf { it.val2.toIntOrNull() ?: 0 }
    }

    /**
     * 通知刷新 live 页面
     */
    @JvmStatic
    fun notifyLivePartRefresh() {
        // Subscribers tell the events apart by the string tag. This one carries no date.
        EventBus.getDefault().post(
            RefreshEventBean(
                "home_live_part_callback",
                true
            )
        )
    }

    /**
     * 通知运动记录刷新
     */
    @JvmStatic
    fun notifySportRecordRefresh(recordDate: String) {
        // Carries recordDate so the receiver knows which day to reload.
        EventBus.getDefault().post(
            RefreshEventBean(
                "sport_input_callback",
                true,
                recordDate
            )
        )
    }

    /**
     * 通知运动记录刷新
     */
    @JvmStatic
    fun notifySportRecordRefreshType02(recordDate: String) {
        // Same payload as notifySportRecordRefresh. Only the tag differs, so a separate set of
        // subscribers receives it.
        EventBus.getDefault().post(
            RefreshEventBean(
                "sport_input_callback_type02",
                true,
                recordDate
            )
        )
    }
}
