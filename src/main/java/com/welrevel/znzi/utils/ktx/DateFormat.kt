/*
 * Date pattern strings shared across the app; ChangeDateHelp reads and writes every date as
 * STYLE_09, so those dates are eight digits with no separators.
 */
package com.welrevel.znzi.utils.ktx

object DateFormat {
    const val STYLE_01 = "yyyy-MM-dd"
    const val STYLE_02 = "yyyy~MM~dd"
    const val STYLE_03 = "yyyy/MM/dd"
    const val STYLE_04 = "yyyy-MM"
    const val STYLE_05 = "yyyy~MM"
    const val STYLE_06 = "yyyy/MM"
    const val STYLE_07 = "yyyy.MM.dd"
    const val STYLE_08 = "yyyyMM"
    const val STYLE_09 = "yyyyMMdd"
    const val STYLE_10 = "MM.dd"
    const val STYLE_11 = "MM-dd"
    const val STYLE_12 = "yyyyMMddHHmmss"
    const val STYLE_13 = "yyyyMMddHHmmssSSS"
    const val STYLE_14 = "yyyy-MM-dd HH:mm"
}
