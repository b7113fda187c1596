package fx.common.utils

import android.content.Context

/**
 * dp / px conversion with the context's display density.
 */
object PxUtil {

    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
