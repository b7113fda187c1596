/*
 * Reads screen sizes in pixels and a view's vertical position on screen. getWindowHeight reads the
 * activity's display, the device size helpers read the app resources' display metrics, and screenY
 * reads the view's on-screen location.
 */
package com.welrevel.znzi.utils.ktx

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View

import androidx.core.view.WindowInsetsCompat

/**
 * * 屏幕数据相关扩展函数
 */

/**
 * 方法功能：获取屏幕的高度
 */
fun getWindowHeight(
    context: Activity,
    windowInsets: WindowInsetsCompat? = null,
): Int {
    val displayMetrics = DisplayMetrics()
    // The call is deprecated, so its warning is suppressed here.
    @Suppress("DEPRECATION") context.windowManager.defaultDisplay.getMetrics(displayMetrics)
    var height = displayMetrics.heightPixels
    windowInsets?.let { inset ->
        val statuseBar = inset.getInsets(WindowInsetsCompat.Type.systemBars())
        // System bar insets are added to the display height: heightPixels 2200 with an 80 top bar
        // and a 48 bottom bar gives 2328.
        height = height + statuseBar.top + statuseBar.bottom
    }
    return height
}

/**
 * 获取设置屏幕的宽度
 */
fun getDeviceWidth(): Int {
    return ResourceCompat.getResources().displayMetrics.widthPixels
}


/**
 * 获取设置屏幕的高度
 */
fun getDeviceHeight(): Int {
    return ResourceCompat.getResources().displayMetrics.heightPixels
}

/**
 * 获取view 在屏幕中的位置
 */
val View.screenY: Int
    get() {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        // getLocationOnScreen fills [x, y], so index 1 is the y of the view's top edge.
        return location[1]
    }

/**
 * The same value for callers that call it as a function: view.getScreenY().
 */
@JvmName("screenYOf")
fun View.getScreenY(): Int = screenY
