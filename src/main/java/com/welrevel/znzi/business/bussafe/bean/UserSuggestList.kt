/*
 * Holds a suggestion's title, content and trend, and maps danger levels "1" and "2" to colour
 * pairs.
 */
package com.welrevel.znzi.business.bussafe.bean

import android.graphics.Color

class UserSuggestList {
    /** 提示标题*/
    var type: String? = null

    /** 提示内容*/
    var suggestValue: String? = null

    /** 历史数据趋势图*/
    var suggestTrend: String? = null

    companion object {
        /**
         * Built on first access; any key other than "1" or "2" returns null, so callers need a
         * fallback colour.
         */
        val dangerColors: HashMap<String, Pair<Int, Int>> by lazy {
            hashMapOf(
                //danger_high_suggest，高危 pair.second为字体颜色 pair.first为背景色
                "1" to (Color.parseColor("#24FD6400") to Color.parseColor("#FFEA762A")),
                //danger_suggest，一般危险 pair.second为字体颜色 pair.first为背景色
                "2" to (Color.parseColor("#24CE350A") to Color.parseColor("#FFE47859"))
            )
        }
    }
}
