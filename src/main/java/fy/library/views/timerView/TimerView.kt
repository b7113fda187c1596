/*
 * Counts an integer down by one every oneDuration seconds, redrawing after each step and reporting
 * each value to an optional listener. start() posts realStart, which reports the value and
 * schedules step; step decrements, invalidates and calls realStart again until 0 is reported. The
 * chain advances only while isAlive is true, which attaching sets and detaching clears. Subclasses
 * only supply onDrawText.
 */
package fy.library.views.timerView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import fy.library.R

abstract class TimerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    // 数字
    var number = 60

    // 一次循环的秒数
    var oneDuration: Int

    /**
     * oneDuration has no initializer, so both branches must assign it.
     */
    init {

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
            number = array.getInt(R.styleable.TimerView_number, number)
            oneDuration = array.getInt(R.styleable.TimerView_oneDuration, 1)
            array.recycle()

        } else {
            oneDuration = 1
        }
    }

    // 数字变动监听器
    private var listener: OnNumberChangeListener? = null

    /**
     * 实质开始数字变动的方法
     */
    fun start() {
        post {
            realStart()
        }
    }

    // 用于标识动画循环状态
    private var isAlive = false

    // 独立出来进行数字重绘
    private val step = Runnable {
        // The decrement happens before the redraw and the report, so the listener sees the new
        // value.
        number--
        invalidate()
        realStart()
    }

    /**
     * Reports the current value, then schedules one decrement; the chain ends after reporting 0.
     * A pending decrement is dropped first, so a second start() keeps a single chain.
     */
    private fun realStart() {
        if (!isAlive) {
            return
        }
        removeCallbacks(step)
        listener?.onValueChange(number)
        if (number == 0) {
            listener?.onValueToZero()
        } else {
            // Seconds are converted to milliseconds as a Long, e.g. oneDuration 2 gives 2000 ms.
            postDelayed(step, oneDuration * 1000L)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawText(canvas, number.toString())
    }

    /**
     * 抽象绘制数字字符串的方法
     */
    abstract fun onDrawText(canvas: Canvas, number: String)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching only allows the chain to run; it does not start it, so start() must still be
        // called.
        isAlive = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once cleared, the next realStart returns without reporting or rescheduling, which ends
        // the countdown.
        isAlive = false
    }

    /**
     * 设置监听
     */
    fun setOnNumberChangeListener(onNumberChangeListener: OnNumberChangeListener) {
        // Only one listener is kept, so a new one replaces the old.
        this.listener = onNumberChangeListener
    }

    /**
     * 数字自减监听器
     */
    interface OnNumberChangeListener {

        /**
         * 数字发生变化回调
         */
        fun onValueChange(value: Int)

        /**
         * 数字已到0的回调值
         */
        fun onValueToZero()
    }
}
