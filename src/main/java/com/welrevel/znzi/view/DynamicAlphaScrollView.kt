/*
 * Reports an opacity from 0 to 255 to a registered listener on every scroll change. It grows
 * linearly over the first third of the screen height and stays at 255 beyond that.
 */
package com.welrevel.znzi.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

import com.welrevel.znzi.utils.LogUtil

class DynamicAlphaScrollView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private var alphaStart = 0
    private val alphaEnd = 255
    var onAlphaChangeListener: OnAlphaChangeListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        handleAlphaChange(t)
    }

    private fun handleAlphaChange(t: Int) {
        onAlphaChangeListener?.let {

            val topHeight = resources.displayMetrics.heightPixels / 3f
            // On an 1800-pixel screen topHeight is 600, so a scroll of 300 gives 127, a scroll of
            // 600 or more gives 255, and a scroll of 0 gives 0.
            val alpha =
                if (t > alphaStart) if (1 <= t && t < topHeight.toInt()) {
                    calculateAlpha(t, topHeight)
                } else {
                    alphaEnd
                } else {
                    alphaStart
                }

            it.onAlpha(alpha)
        } ?: LogUtil.e(msg = "Unregistered opacity change listener")
    }

    private fun calculateAlpha(t: Int, topHeight: Float): Int {
        return (t / topHeight * alphaEnd).toInt()
    }


}
