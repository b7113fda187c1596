/*
 * Parses a color string; any exception while parsing yields defaultColor.
 */
package com.welrevel.znzi.utils.ktx

import android.graphics.Color

fun String?.toColorIntOrNull(defaultColor: Int): Int = runCatching {
    Color.parseColor(this)
}.getOrDefault(defaultColor)
