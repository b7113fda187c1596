/*
 * Resolves resources through the Application context, which it fetches from GlobalApp on every
 * read. It converts between pixels and dp using the system display density. The top-level
 * extensions and the ResourceCompat object expose the same lookups. Their JVM names are chosen so
 * that Java sees distinct static methods.
 */
@file:JvmName("ResourceCompatKt")

package com.welrevel.znzi.utils.ktx

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.welrevel.znzi.GlobalApp

/**
 * Read from GlobalApp on each use, so it is always the running Application.
 */
@get:JvmName("appContext")
val appContext: Context get() = GlobalApp.getContext()

/**
 * On the JVM this getter is named resources(), and the appContext getter is also renamed, so it
 * does not collide with the getAppContext() function below.
 */
@get:JvmName("resources")
val resources: Resources get() = appContext.resources

/**
 * Divides pixels by density and truncates: with density 2.75, 100.dp is 36, cut down from 36.36.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by density and truncates: with density 2.75, 10.px is 27, cut down from 27.5.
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

/**
 * Offset truncates the pixel value, while pixelSize rounds and keeps any non-zero size at one
 * pixel or more.
 */
val Int.dimensionPixelOffset:Int get() = resources.getDimensionPixelOffset(this)

val Int.dimensionPixelSize:Int get() = resources.getDimensionPixelSize(this)

val Int.dimension:Float get() = resources.getDimension(this)

fun getAppContext(): Context = appContext

fun Int.getResString(): String = resources.getString(this)

fun Int.getResourceFunString(): String = resources.getString(this)

fun Int.getFormatResourceFunString(vararg formatArgs: Any?): String = resources.getString(this, *formatArgs)

fun Int.getResDimensionPixelSize(): Int = resources.getDimensionPixelSize(this)

/**
 * The same values as the top-level members, for callers that name the class
 * (ResourceCompat.getAppContext(), ResourceCompat.getString(id) ...).
 */
object ResourceCompat {

    // The renamed getters keep these properties from clashing with the getAppContext() and
    // getResources() methods declared below.
    val appContext: Context @JvmName("appContextValue") get() = com.welrevel.znzi.utils.ktx.appContext

    val resources: Resources @JvmName("resourcesValue") get() = com.welrevel.znzi.utils.ktx.resources

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun getResources(): Resources = resources

    @JvmStatic
    fun getString(id: Int): String = resources.getString(id)

    @JvmStatic
    fun getString(id: Int, vararg formatArgs: Any?): String = resources.getString(id, *formatArgs)

    @JvmStatic
    fun getColor(id: Int): Int = id.color

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = id.drawable

    @JvmStatic
    fun getDimension(id: Int): Float = resources.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPixelOffset(id: Int): Int = resources.getDimensionPixelOffset(id)

    @JvmStatic
    fun getPx(value: Int): Int = value.px
}
