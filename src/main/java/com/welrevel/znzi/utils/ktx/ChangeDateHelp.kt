/*
 * Keeps a yyyyMMdd date string that callers step backward or forward by day, week, month or year,
 * and tracks whether one more forward step would pass a limit. changeDate dispatches on the fixed
 * interval to a handler that assigns observableDate. Each assignment reruns initialCheckEnd and
 * then calls onChange with the old and new values. isEnd is private and reported only through
 * onEnd, which fires only when its value flips. A refused forward step leaves the date unchanged
 * and shows a toast.
 */
package com.welrevel.znzi.utils.ktx

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.Utils
import kotlin.properties.Delegates

/**
 * Description 切换日期辅助类
 *    [interval] 切换的间隔
 *    [observableDate] 可观察的日期，有间隔变化就通知
 *    [isEnd] 是否已经是最新
 **/
class ChangeDateHelp @JvmOverloads constructor(
    initializerDate: String,
    private val interval: ChangeInterval,
    onChange: ((oldValue: String, newValue: String) -> Unit)? = null,
    private val endDate: String? = null,
    onEnd: ((end: Boolean) -> Unit)? = null,
) {
    companion object {
        const val DEFAULT_DATE_FORMAT = DateFormat.STYLE_09
    }

    /**
     * Assigning this from outside also recomputes isEnd, so callers may jump to any date; the
     * delegate does not fire for initializerDate itself.
     */
    var observableDate: String by Delegates.observable(initializerDate) { _, oldValue, newValue ->
        initialCheckEnd(interval) // 当 changeDate 更新的时候立即校验最新的状态
        // onChange runs after isEnd is updated, so an onEnd callback caused by this change arrives
        // before it.
        onChange?.invoke(oldValue, newValue)
    }

    /**
     * Starts false; assigning the value it already holds calls nothing, so recomputing it twice in
     * a NEXT handler does not fire onEnd twice.
     */
    private var isEnd: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) onEnd?.invoke(newValue)
    }

    /**
     * Must follow both delegated properties: initializers run in source order, and initialCheckEnd
     * writes isEnd, whose delegate exists only once its declaration has run.
     */
    init {
        initialCheckEnd(interval)
    }

    /**
     * 获取 年份
     */
    fun getYear(): String = Utils.getYearForDate(observableDate, DEFAULT_DATE_FORMAT)

    /**
     * 获取 月份
     */
    fun getMonth(): String = Utils.getMonthForDate(observableDate, DEFAULT_DATE_FORMAT)


    /**
     * 获取 日
     */
    fun getDay(): String = Utils.getDayForDate(observableDate, DEFAULT_DATE_FORMAT)


    fun changeDate(type: ChangeType) {
        when (interval) {
            ChangeInterval.INTERVAL_DAY -> handleIntervalDay(type)
            ChangeInterval.INTERVAL_WEEK -> handleIntervalWeek(type)
            ChangeInterval.INTERVAL_MONTH -> handleIntervalMonth(type)
            ChangeInterval.INTERVAL_YEAR -> handleIntervalYear(type)
        }
    }

    private fun handleIntervalDay(type: ChangeType) = when (type) {
        ChangeType.PRE -> {
            // Cleared before moving back; the assignment below recomputes it from the new date
            // anyway.
            isEnd = false
            val preDay = Utils.getPreDay(observableDate, DEFAULT_DATE_FORMAT)
            observableDate = preDay
        }

        ChangeType.NEXT -> {
            val nextDay = Utils.getNextDay(observableDate, DEFAULT_DATE_FORMAT)
            // A true compareDate result is taken to mean the next day is still within the limit;
            // otherwise the date stays and a toast is shown.
            if (checkDayEnd(nextDay)) {
                observableDate = nextDay
            } else toastFutureDate()
            // Checked again from the date now held, so isEnd turns true when one more step would
            // be refused.
            val nextDayAgain = Utils.getNextDay(observableDate, DEFAULT_DATE_FORMAT)
            isEnd = !checkDayEnd(nextDayAgain)
        }
    }

    private fun handleIntervalWeek(type: ChangeType) = when (type) {
        ChangeType.PRE -> {
            isEnd = false
            val preWeek = Utils.getPreWeek(observableDate, DEFAULT_DATE_FORMAT, 2)
            observableDate = preWeek
        }

        ChangeType.NEXT -> {
            // Moves only if one week after the current date passes the check against today; the
            // month and year handlers follow the same shape.
            if (checkWeekEnd()) {
                val nextWeek = Utils.getNextWeek(observableDate, DEFAULT_DATE_FORMAT, 2)
                observableDate = nextWeek
            } else toastFutureDate()
            isEnd = !checkWeekEnd()
        }
    }

    private fun handleIntervalMonth(type: ChangeType) = when (type) {
        ChangeType.PRE -> {
            isEnd = false
            val preMonth = Utils.getPreMonth(observableDate, DEFAULT_DATE_FORMAT, 2)
            observableDate = preMonth
        }

        ChangeType.NEXT -> {
            if (checkMonthEnd()) {
                val nextMonth = Utils.getNextMonth(observableDate, DEFAULT_DATE_FORMAT, 2)
                observableDate = nextMonth
            } else toastFutureDate()
            isEnd = !checkMonthEnd()
        }
    }

    private fun handleIntervalYear(type: ChangeType) = when (type) {
        ChangeType.PRE -> {
            isEnd = false
            val preYear = Utils.getPreYear(observableDate, DEFAULT_DATE_FORMAT, 2)
            observableDate = preYear
        }

        ChangeType.NEXT -> {
            if (checkYearEnd()) {
                val nextYear = Utils.getNextYear(observableDate, DEFAULT_DATE_FORMAT, 2)
                observableDate = nextYear
            } else toastFutureDate()
            isEnd = !checkYearEnd()
        }
    }

    /**
     * 判断当前日期是否已经是最新
     */
    internal fun initialCheckEnd(interval: ChangeInterval) {
        isEnd = when (interval) {
            ChangeInterval.INTERVAL_DAY -> !checkDayEnd(
                Utils.getNextDay(
                    observableDate, DEFAULT_DATE_FORMAT
                )
            )

            ChangeInterval.INTERVAL_WEEK -> !checkWeekEnd()

            ChangeInterval.INTERVAL_MONTH -> !checkMonthEnd()

            ChangeInterval.INTERVAL_YEAR -> !checkYearEnd()

        }
    }

    /**
     * The limit is endDate when it is non-blank, else today's date; only the day interval uses
     * endDate, the others always compare with today.
     */
    private fun checkDayEnd(nextDate: String): Boolean = Utils.compareDate(
        endDate.takeIf { !it.isNullOrBlank() } ?: Utils.getNowDate(DEFAULT_DATE_FORMAT),
        nextDate, DEFAULT_DATE_FORMAT
    )

    private fun checkWeekEnd(): Boolean = Utils.compareDate(
        Utils.getNowDate(DEFAULT_DATE_FORMAT),
        Utils.getNextWeek(observableDate, DEFAULT_DATE_FORMAT, 1),
        DEFAULT_DATE_FORMAT
    )

    private fun checkMonthEnd(): Boolean = Utils.compareDate(
        Utils.getNowDate(DEFAULT_DATE_FORMAT),
        Utils.getNextMonth(observableDate, DEFAULT_DATE_FORMAT, 1),
        DEFAULT_DATE_FORMAT
    )

    private fun checkYearEnd(): Boolean = Utils.compareDate(
        Utils.getNowDate(DEFAULT_DATE_FORMAT),
        Utils.getNextYear(observableDate, DEFAULT_DATE_FORMAT, 1),
        DEFAULT_DATE_FORMAT
    )

    private fun toastFutureDate(): String {
        val toast = resources.getString(R.string.current_date_is_new_title_hint)
        ToastUtils.showShort(getAppContext(), toast)
        return toast
    }
}
