@file:JvmName("ResourceCompat")

package com.welrevel.znzi.utils.ktx

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.welrevel.znzi.GlobalApp

/**
 * Read once when this file's class loads, so GlobalApp must already hold its context.
 */
val appContext: Context = GlobalApp.getContext()

val resources: Resources = appContext.resources

/**
 * Divides by the system density and truncates: at density 2.75, 10.dp is 3.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by the system density and truncates: at density 2.75, 10.px is 27.
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp:Float get() = this / Resources.getSystem().displayMetrics.density

val Float.px: Float get() = this * Resources.getSystem().displayMetrics.density

val Int.drawable: Drawable? get() = ContextCompat.getDrawable(appContext, this)

val Int.color: Int get() = ContextCompat.getColor(appContext, this)

fun Int.getString(): String {
    return resources.getString(this)
}

fun Int.getString(vararg formatArgs: Any?): String {
    return resources.getString(this, *formatArgs)
}

val Int.dimensionPixelOffset:Int get() = resources.getDimensionPixelOffset(this)

val Int.dimensionPixelSize:Int get() = resources.getDimensionPixelSize(this)

val Int.dimension:Float get() = resources.getDimension(this)
