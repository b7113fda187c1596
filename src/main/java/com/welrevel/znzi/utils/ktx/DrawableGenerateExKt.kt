/*
 * Builds GradientDrawable backgrounds in code. The Int extensions draw a shape with a border in
 * the receiver's colour, and the Pair extensions fill a shape with a two-colour linear gradient.
 * Each kind has a per-corner form and a single-radius form, and their default sizes come from
 * dimension resources read through ResourceCompat.
 */
package com.welrevel.znzi.utils.ktx

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import com.welrevel.znzi.R

/**
 * The receiver is the stroke colour. solidColor 0 gives a fully transparent fill, and the stroke
 * width defaults to the R.dimen.size2 pixel offset.
 */
inline fun @receiver:ColorInt Int.toBorderDrawable(@ColorInt solidColor: Int = 0,
                                                   size: Int = ResourceCompat.getResources()
                                                       .getDimensionPixelOffset(R.dimen.size2),
                                                   topLeftRadius: Int = 0,
                                                   topRightRadius: Int = 0,
                                                   bottomRightRadius: Int = 0,
                                                   bottomLeftRadius: Int = 0): GradientDrawable =
    GradientDrawable().also { gradientDrawable ->
        gradientDrawable.setColor(solidColor)
        // cornerRadii takes eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left; giving both the same value makes each
        // corner circular.
        gradientDrawable.cornerRadii = floatArrayOf(topLeftRadius.toFloat(),
            topLeftRadius.toFloat(),
            topRightRadius.toFloat(),
            topRightRadius.toFloat(),
            bottomRightRadius.toFloat(),
            bottomRightRadius.toFloat(),
            bottomLeftRadius.toFloat(),
            bottomLeftRadius.toFloat())
        gradientDrawable.setStroke(size, this)
    }


/**
 * Uses one radius for all four corners, defaulting to the R.dimen.size8 pixel offset, with the
 * same stroke and fill rules as the per-corner form.
 */
inline fun @receiver:ColorInt Int.toBorderDrawable(@ColorInt solidColor: Int = 0,
                                                   size: Int = ResourceCompat.getResources()
                                                       .getDimensionPixelOffset(R.dimen.size2),
                                                   radius: Int = ResourceCompat.getResources()
                                                       .getDimensionPixelOffset(R.dimen.size8)): GradientDrawable =
    GradientDrawable().also { gradientDrawable ->
        gradientDrawable.setColor(solidColor)
        gradientDrawable.cornerRadius = radius.toFloat()
        gradientDrawable.setStroke(size, this)
    }

/**
 * first is the start colour and second the end colour along the orientation. With the default
 * BOTTOM_TOP, first sits at the bottom and second at the top.
 */
inline fun Pair<Int, Int>.toLinearGradientDrawable(orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP,
                                                   topLeftRadius: Int = 0,
                                                   topRightRadius: Int = 0,
                                                   bottomRightRadius: Int = 0,
                                                   bottomLeftRadius: Int = 0): GradientDrawable =
    GradientDrawable(orientation, intArrayOf(this.first, this.second)).also { gradientDrawable ->
        gradientDrawable.cornerRadii = floatArrayOf(topLeftRadius.toFloat(),
            topLeftRadius.toFloat(),
            topRightRadius.toFloat(),
            topRightRadius.toFloat(),
            bottomRightRadius.toFloat(),
            bottomRightRadius.toFloat(),
            bottomLeftRadius.toFloat(),
            bottomLeftRadius.toFloat())
    }


/**
 * Same gradient as above, but with one radius for every corner, defaulting to R.dimen.size8.
 */
inline fun Pair<Int, Int>.toLinearGradientDrawable(orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP,
                                                   radius: Int = ResourceCompat.getResources()
                                                       .getDimensionPixelOffset(R.dimen.size8)): GradientDrawable =
    GradientDrawable(orientation, intArrayOf(this.first, this.second)).also { gradientDrawable ->
        gradientDrawable.cornerRadius = radius.toFloat()
    }
