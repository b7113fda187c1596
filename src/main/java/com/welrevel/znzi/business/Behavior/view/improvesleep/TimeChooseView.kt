/*
 * A vertical container that hosts a BirthdayPicker's content view as an hour and minute chooser.
 * setDate rebuilds the picker for the given time and forwards each pick to the caller. onMeasure
 * fixes the view's height whatever its parent asks for.
 */
package com.welrevel.znzi.business.Behavior.view.improvesleep

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.view.picker.BirthdayPicker

class TimeChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs, defStyleAttr
) {
    private lateinit var picker: BirthdayPicker

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.shape_time_choose_bg)
    }

    private fun addTimeView(hour: String, minute: String) {
        // Clears any earlier picker, so repeated setDate calls replace it rather than stacking
        // views.
        removeAllViews()
        picker =
            BirthdayPicker(context as Activity, -1, 3)
        picker.setLabel(null, null, null, null, null)
        // Non-numeric input falls back to 10, so hour "ab" selects 10 while "22" selects 22.
        picker.setSelectedItem(
            0,
            0,
            hour.toIntOrNull() ?: 10,
            minute.toIntOrNull() ?: 10
        )
        val pickerContainer = picker.contentView
        // New params are made only when the content view has none. Either way, both dimensions are
        // then forced to fill this container.
        val layoutParams = pickerContainer.layoutParams as LayoutParams?
            ?: LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        pickerContainer.layoutParams = layoutParams
        val padding = resources.getDimensionPixelSize(R.dimen.size20)
        setPadding(0, padding, 0, padding)
        addView(pickerContainer)
    }

    fun setDate(hour: String, minute: String,onChoose: (hour: String, minute: String) -> Unit) {
        addTimeView(hour,minute)
        // strip the hour/minute unit suffixes shown by the picker
        picker.setOnDateTimePickListener { hour, minute ->
            onChoose.invoke(hour.replace("点", ""), minute.replace("分", ""))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height is always size180 plus size5 pixels, whatever the height spec requests. The
        // width keeps the spec's size.
        val height = resources.getDimensionPixelSize(R.dimen.size180)
        val padding = resources.getDimensionPixelSize(R.dimen.size5)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            height + padding
        )
    }
}
