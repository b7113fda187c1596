/*
 * Opens time pickers built on TimeFreePickerDialog and TimeDoubleFreePickerDialog. Every picker
 * gets the same hour list and minute list, and the picked hour and minute strings are turned into
 * ints before they reach the caller's callback. The single form shows one dialog. The range form
 * shows one double dialog and gives the caller's checker to that dialog. The step form chains two
 * single dialogs: step1 takes the start, sets the default end to the start plus five minutes, and
 * opens step2, which asks the checker before it reports all four values. A missing pair becomes -1
 * for each of its parts, and any -1 sets the constructor's boolean flag to true.
 */
package com.welrevel.znzi.utils.ktx

import android.content.Context
import com.welrevel.znzi.business.Home.bean.ManualRecordHelper
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.widget.TimeDoubleFreePickerDialog
import com.welrevel.znzi.widget.TimeFreePickerDialog
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 通用时间选择窗口
 * 提供的api可以让选择而不用去了解规则和定义
 *
 */
object DateSelectDialogEx {


    /**
     * Hours offered in display order: 15 values, 21 through 23 and then 0 through 11, so the list
     * wraps past midnight. Every dialog opened here shares this list.
     */
    private val HOUR_RANGE_DATA = mutableListOf<Int>(
        21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
    )

    /**
     * All 60 minutes, 0 through 59 in order, shared by every dialog in the same way as the hour
     * list.
     */
    private val MINUTE_RANGE_DATA = ArrayList<Int>().also {
        val range = 0..59
        for (i in range) {
            it.add(i)
        }
    }


    /**
     * 选择单一(首添)时间
     *
     * @param context        上下文
     * @param title          标题
     * @param timePair       开始的时间
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showSingleTimeSelect(context: Context?,
                             title: String,
                             timePair: Pair<Int, Int>? = null,
                             onResultCallback: OnTimeSingleResultCallback) {

        // With no context, no dialog is shown and the callback is never called.
        context ?: return

        // A null pair gives -1 for both parts, while a pair such as (22, 30) passes through
        // unchanged.
        val hourStart = timePair?.first ?: -1
        val minuteStart = timePair?.second ?: -1


        // The last argument is true when either part is -1, so a pair like (22, -1) is treated the
        // same as no pair at all.
        val dialog =
            TimeFreePickerDialog(context, hourStart, minuteStart, hourStart == -1 || minuteStart == -1)
        dialog.setTitle(title)

        dialog.setHourData(HOUR_RANGE_DATA)
        dialog.setMinuteData(MINUTE_RANGE_DATA)
        dialog.setTimeChangeListener(object : TimeFreePickerDialog.OnTimeChangeListener {
            override fun SelectTime(h: String, m: String): Boolean {
                LogUtil.d(msg = "【DateSelectDialogEx】single ===>>> $h:$m")
                // The picker hands back text. toInt throws NumberFormatException on anything that
                // is not a plain integer, and true is returned to the dialog after the callback
                // runs.
                onResultCallback.onResult(h.toInt(), m.toInt())
                return true
            }
        })
        dialog.show()
    }

    /**
     * 选择开始与结束时间范围
     * @param context        上下文
     * @param title          开始时间选择标题
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showDoubleTimeSelect(context: Context?,
                             title: String,
                             startTimePair: Pair<Int, Int>? = null,
                             endTimePair: Pair<Int, Int>? = null,
                             callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
                             onResultCallback: OnTimeDoubleResultCallback) {

        context ?: return

        val hourStart = startTimePair?.first ?: -1
        val minuteStart = startTimePair?.second ?: -1
        val hourEnd = endTimePair?.first ?: -1
        val minuteEnd = endTimePair?.second ?: -1

        // The flag is true if any of the four parts is -1, so passing a start with no end still
        // sets it.
        val dialog = TimeDoubleFreePickerDialog(
            context, hourStart, minuteStart, hourEnd, minuteEnd,
            hourStart == -1 || minuteStart == -1 || hourEnd == -1 || minuteEnd == -1
        )
        dialog.setTitle(title)

        dialog.setHourData(HOUR_RANGE_DATA)
        dialog.setMinuteData(MINUTE_RANGE_DATA)
        // Here the checker is handed to the dialog itself, whereas in the step form step2 calls
        // the checker directly.
        dialog.setCallbackResultChecker(callbackResultChecker)

        // The lambda receives four strings, and each is converted with toInt before the callback,
        // start values first and then end values.
        dialog.setTimeChangeListener { startHour, startMinute, endHour, endMinute ->
            LogUtil.d(msg = "【DateSelectDialogEx】double ===>>> start ($startHour:$startMinute) , end ($endHour:$endMinute)")
            onResultCallback.onResult(
                startHour.toInt(),
                startMinute.toInt(),
                endHour.toInt(),
                endMinute.toInt()
            )
        }
        dialog.show()
    }

    /**
     * 选择结束时间范围，并提供下一步（终止）的选择弹窗
     *
     * @param context          上下文
     * @param title            开始时间选择标题
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showDoubleTimeSelectStep(context: Context?,
                                 title: String,
                                 startTimePair: Pair<Int, Int>? = null,
                                 endTimePair: Pair<Int, Int>? = null,
                                 callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
                                 onResultCallback: OnTimeDoubleResultCallback) {

        context ?: return

        val hourStart = startTimePair?.first ?: -1
        val minuteStart = startTimePair?.second ?: -1


        // The end time the user sees in the second dialog comes from step1's five-minute default,
        // which is computed after the start is picked.
        step1(
            title,
            callbackResultChecker,
            onResultCallback,
            context,
            hourStart,
            minuteStart,
            hourStart == -1 || minuteStart == -1
        )
    }


    /**
     * 选择开始与结束时间
     *
     * @param context        上下文
     * @param title          标题
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showDoubleTimeSelect(
        context: Context?, title: String,
        callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
        onResultCallback: OnTimeDoubleResultCallback
    ) {
        // Same as the full form with both pairs null, so every part becomes -1 and the flag is
        // true.
        showDoubleTimeSelect(context, title, null, null, callbackResultChecker, onResultCallback)
    }

    /**
     * 选择结束时间范围
     * @param context        上下文
     * @param title          开始时间选择标题
     * @param startTimePair  开始时间
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showDoubleTimeSelect(
        context: Context?,
        title: String,
        startTimePair: Pair<Int, Int>?,
        callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
        onResultCallback: OnTimeDoubleResultCallback
    ) {
        // Fills only the start pair, so the end parts become -1, which still sets the dialog's
        // flag.
        showDoubleTimeSelect(
            context,
            title,
            startTimePair,
            null,
            callbackResultChecker,
            onResultCallback
        )
    }


    /**
     * 分步选择开始与结束时间
     *
     * @param context        上下文
     * @param title          标题
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showDoubleTimeSelectStep(
        context: Context?,
        title: String,
        callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
        onResultCallback: OnTimeDoubleResultCallback
    ) {
        // Same as the full step form with no start, so step1 opens with -1 for hour and minute and
        // its flag set.
        showDoubleTimeSelectStep(
            context,
            title,
            null,
            null,
            callbackResultChecker,
            onResultCallback
        )
    }

    /**
     * 选择结束时间范围
     * @param context        上下文
     * @param title          开始时间选择标题
     * @param startTimePair  开始时间
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showDoubleTimeSelectStep(
        context: Context?,
        title: String,
        startTimePair: Pair<Int, Int>?,
        callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
        onResultCallback: OnTimeDoubleResultCallback
    ) {
        // Passes the start pair on to the full step form; step1 seeds its dialog from this pair.
        showDoubleTimeSelectStep(
            context,
            title,
            startTimePair,
            null,
            callbackResultChecker,
            onResultCallback
        )
    }

    /**
     * 选择单一(首添)时间
     *
     * @param context        上下文
     * @param title          标题
     * @param onResultCallback 结果回调
     */
    @JvmStatic
    fun showSingleTimeSelect(context: Context?, title: String, onResultCallback: OnTimeSingleResultCallback) {
        // Same as the full single form with a null pair, so both parts become -1.
        showSingleTimeSelect(context, title, null, onResultCallback)
    }


    /**
     * Receives the single pick as ints, after the listener has converted the dialog's text.
     */
    interface OnTimeSingleResultCallback {
        fun onResult(hour: Int, minute: Int)
    }

    /**
     * Receives the start and end as ints. In the step form it is called only after the checker's
     * predicate has accepted the pair.
     */
    interface OnTimeDoubleResultCallback {
        fun onResult(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)
    }

    private fun step2(
        title: String,
        callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
        onResultCallback: OnTimeDoubleResultCallback,
        context: Context,
        hour: Int,
        minute: Int,
        hour2: Int,
        minute2: Int
    ) {
        // The end dialog is seeded with the computed default and always passes false for the flag,
        // since hour2 and minute2 are never -1 here.
        val dialog = TimeFreePickerDialog(context, hour2, minute2, false)
        // The title repeats the chosen start so the user can see it while picking the end: the
        // given title, then (结束), a line break, and the start hour and minute each formatted
        // through ManualRecordHelper.asZeroPrefix.
        dialog.setTitle(
            "$title(结束)\n已选择开始时间 ${ManualRecordHelper.asZeroPrefix(hour)}:${
                ManualRecordHelper.asZeroPrefix(
                    minute
                )
            }"
        )

        dialog.setHourData(HOUR_RANGE_DATA)
        dialog.setMinuteData(MINUTE_RANGE_DATA)
        dialog.setTimeChangeListener(object : TimeFreePickerDialog.OnTimeChangeListener {
            // These parameters shadow step2's hour2 and minute2, so inside this body they hold the
            // user's end pick rather than the default.
            override fun SelectTime(hour2: String, minute2: String): Boolean {
                val result: Boolean
                val hT = hour2.toInt()
                val mT = minute2.toInt()
                // The predicate receives start hour, start minute, end hour and end minute in that
                // order. On true, all four go to the callback and true is returned; otherwise
                // rejectCallback runs and false is returned to the dialog.
                if (callbackResultChecker.predicate(hour, minute, hT, mT)) {
                    result = true
                    onResultCallback.onResult(hour, minute, hT, mT)
                } else {
                    callbackResultChecker.rejectCallback()
                    result = false
                }
                return result
            }
        })
        dialog.show()
    }

    private fun step1(
        title: String,
        callbackResultChecker: TimeDoubleFreePickerDialog.OnCallbackResultChecker,
        onResultCallback: OnTimeDoubleResultCallback,
        context: Context,
        hour: Int,
        minute: Int,
        none: Boolean
    ) {


        // none is true when the caller gave no usable start, meaning either part was -1.
        val dialog = TimeFreePickerDialog(context, hour, minute, none)
        dialog.setTitle("$title(开始)")

        dialog.setHourData(HOUR_RANGE_DATA)
        dialog.setMinuteData(MINUTE_RANGE_DATA)
        dialog.setTimeChangeListener(object : TimeFreePickerDialog.OnTimeChangeListener {
            override fun SelectTime(h: String, m: String): Boolean {

                // 结束时间默认为开始时间后 5 分钟
                val instance = GregorianCalendar.getInstance()
                // The calendar starts at the current date and time, and only its hour and minute
                // are replaced, so only those two fields matter for what is read back.
                instance.set(Calendar.HOUR_OF_DAY, h.toInt())
                instance.set(Calendar.MINUTE, m.toInt())
                // Adding 5 minutes rolls the hour and day over: a start of 23:58 becomes 00:03,
                // and 10:57 becomes 11:02.
                instance.add(Calendar.MINUTE, 5)

                val time = (instance as GregorianCalendar).time


                // Utils returns the hour and minute of the shifted Date as text, which is
                // converted back with toInt for step2.
                val hourStr = Utils.getHourFromDate(time)
                val minuteStr = Utils.getMinuteFromDate(time)

                // The start goes on as ints together with the default end. step2 keeps the start
                // for its title, the checker and the callback.
                step2(
                    title,
                    callbackResultChecker,
                    onResultCallback,
                    context,
                    h.toInt(),
                    m.toInt(),
                    hourStr.toInt(),
                    minuteStr.toInt()
                )
                // true goes back to the start dialog once step2's dialog has been shown, and the
                // range is reported later from within step2.
                return true
            }
        })
        dialog.show()
    }
}
