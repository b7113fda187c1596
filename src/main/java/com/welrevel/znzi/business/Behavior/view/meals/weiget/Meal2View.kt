/*
 * Paints a filled circle centred in the view, with a radius of half its width, in the color given
 * to setColor.
 */
package com.welrevel.znzi.business.Behavior.view.meals.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class Meal2View @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attributeSet, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // A color of 0 skips the circle, leaving the view blank.
        if (mPaint.color != 0)
            canvas.drawCircle(width / 2F, height / 2F, width / 2F, mPaint)
    }

    fun setColor(color: Int) {
        mPaint.color = color
        invalidate()
    }
}
