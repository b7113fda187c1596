/*
 * Shows an unread count, hiding the view but keeping its space when the count is null, blank or
 * "0".
 */
package com.welrevel.znzi.utils.ktx

import android.view.View
import android.widget.TextView

/**
 * 显示未读消息数
 */
fun TextView.showBadgeCount(count: String?) {
    if (count.isNullOrBlank() || count == "0") {
        visibility = View.INVISIBLE
    } else {
        visibility = View.VISIBLE
        setTextOrNull(count)
    }
}
