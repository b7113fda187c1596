/*
 * Builds the row from a list of addresses. Each call to setData drops the current children, then
 * adds one center-cropped ImageView per address, all 80dp high and sharing the width equally, and
 * has Glide load each address into its view.
 */
package com.welrevel.znzi.business.Home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * A horizontal row of equally wide square-cropped pictures loaded from addresses.
 */
class LinearImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun setData(urls: List<String>) {
        removeAllViews()
        // Both sizes are dp times screen density, truncated to whole pixels: at density 2.625, 4dp
        // gives 10.5 and so 10px, and 80dp gives 210px.
        val gap = (4 * resources.displayMetrics.density).toInt()
        val height = (80 * resources.displayMetrics.density).toInt()
        urls.forEach { url ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = LayoutParams(0, height, 1f)
            lp.setMargins(gap, 0, gap, 0)
            addView(imageView, lp)
            Glide.with(imageView).load(url).into(imageView)
        }
    }
}
