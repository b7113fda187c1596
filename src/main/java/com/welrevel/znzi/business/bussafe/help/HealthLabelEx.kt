/*
 * Fills a TextView with an optional trend arrow followed by a value. Trend "1" prepends a red up
 * icon and trend "2" a green down icon. Any other trend, or a blank or null one, gives the value
 * alone.
 */
package com.welrevel.znzi.business.bussafe.help

import android.text.style.ImageSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welrevel.znzi.R
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat

fun TextView.formatHealthLabelTrend(suggestTrend: String?, suggestValue: String?){
    SpanUtils.with(this).apply {
        suggestTrend?.takeIf { it.isNotBlank() }?.let {
            when (it) {
                "1" -> ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_up_red)
                "2" -> ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_down_green)
                else -> null
            }
        }?.let {
            // The trailing space separates the icon from the value text; it is only added when an
            // icon was chosen.
            appendImage(it, ImageSpan.ALIGN_CENTER)
            append(" ")
        }
        // A null value becomes empty text, so a null value with no icon leaves the view blank.
        append(suggestValue ?: "")
        create()
    }
}
