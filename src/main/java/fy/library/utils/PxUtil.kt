package fy.library.utils

import android.content.Context

/**
 * dp / px conversion with the context's display density.
 */
object PxUtil {

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
