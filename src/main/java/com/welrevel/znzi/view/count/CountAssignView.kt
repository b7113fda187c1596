/*
 * Builds a horizontal minus/number/plus stepper from three TextViews. Every change, whether from a
 * button tap or from the edit dialog's result, goes through requestCount. requestCount drops
 * values outside minCount..maxCount, then either sets count directly or hands the decision to the
 * callback. The count setter is the only place that refreshes the label and both buttons' enabled
 * state, which is why the limit, step and enable setters assign count to itself.
 */
package com.welrevel.znzi.view.count

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback

/**
 * "－ count ＋" stepper. Each step asks the callback (if any) before the count changes; with
 * editing on, tapping the number opens CountAssignEditDialog to type it.
 */
class CountAssignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvMinus = createText("－")
    private val tvCount = createText("1")
    private val tvPlus = createText("＋")

    private var minCount = 1
    private var maxCount = Int.MAX_VALUE
    private var countStep = 1
    private var isEdit = false
    private var enabledCount = true
    private var callback: OnCountAssignCallback? = null

    var count: Int = 1
        set(value) {
            field = value
            tvCount.text = value.toString()
            // A button is enabled only if one more step stays in range. With step 2 and min 1,
            // minus is enabled at count 3 (3 - 2 = 1) but disabled at count 2.
            tvMinus.isEnabled = enabledCount && value - countStep >= minCount
            tvPlus.isEnabled = enabledCount && value + countStep <= maxCount
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        addView(tvMinus, LayoutParams((28 * density).toInt(), (28 * density).toInt()))
        addView(tvCount, LayoutParams(LayoutParams.WRAP_CONTENT, (28 * density).toInt()).apply {
            marginStart = (4 * density).toInt(); marginEnd = (4 * density).toInt()
        })
        tvCount.minWidth = (36 * density).toInt()
        addView(tvPlus, LayoutParams((28 * density).toInt(), (28 * density).toInt()))
        tvMinus.setOnClickListener { requestCount(count - countStep) }
        tvPlus.setOnClickListener { requestCount(count + countStep) }
        tvCount.setOnClickListener { showEditDialog() }
        // Runs the setter once so the buttons' enabled state matches the default limits.
        count = 1
    }

    private fun createText(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#333333"))
    }

    private fun requestCount(newCount: Int) {
        // Out-of-range values are dropped, not clamped: with min 1, a request for 0 changes
        // nothing.
        if (!enabledCount || newCount < minCount || newCount > maxCount) return
        val cb = callback
        if (cb == null) {
            count = newCount
        } else {
            // With a callback, the count changes only if the callback calls the confirm lambda.
            // The failure lambda does nothing, position is -1, and the view's tag goes in as the
            // extra object.
            cb.onUpdateNeedConfirmation(this, newCount, { count = newCount }, {}, -1, tag)
        }
    }

    private fun showEditDialog() {
        if (!isEdit || !enabledCount) return
        val activity = context as? FragmentActivity ?: return
        // Int.MAX_VALUE, meaning no upper limit, is passed to the dialog as -1.
        CountAssignEditDialog.newInstance(minCount, if (maxCount == Int.MAX_VALUE) -1 else maxCount).apply {
            onResult = { requestCount(it) }
        }.show(activity.supportFragmentManager, "CountAssignEditDialog")
    }

    fun setOnCountAssignCallback(callback: OnCountAssignCallback?) {
        this.callback = callback
    }

    fun setMinCount(minCount: Int) {
        this.minCount = minCount
        // Reassigning count keeps its value, even if it is now outside the new range, but
        // re-evaluates both buttons.
        count = count
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        count = count
    }

    fun setCountStep(step: Int) {
        // A step of zero or less falls back to 1.
        countStep = if (step <= 0) 1 else step
        count = count
    }

    /** Whether the number can be typed in a dialog. */
    fun setEdit(edit: Boolean) {
        isEdit = edit
    }

    /** Whether the count can be changed at all. */
    fun setEnabledCount(enabled: Boolean) {
        enabledCount = enabled
        count = count
    }

    /** Back to the lowest count. */
    fun restoreMinCount() {
        count = minCount
    }
}
