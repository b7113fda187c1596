package com.welrevel.znzi.business.Mine.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A status label: a text on a rounded, solid background whose colour setBackgroundColor sets.
 */
class StatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backgroundDrawable = GradientDrawable()

    init {
        background = backgroundDrawable
    }

    override fun setBackgroundColor(color: Int) {
        backgroundDrawable.setColor(color)
        invalidate()
    }

    /** Corner radius in px. */
    fun setRadius(radius: Float) {
        backgroundDrawable.cornerRadius = radius
        invalidate()
    }
}
