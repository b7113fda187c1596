package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getTopSearchList: the hot plan searches; huntCount is how often each was searched.
 */
class HotSearchBean {
    val code: Int = 0
    val msg: String? = null
    val data: MutableList<DataBean>? = null

    class DataBean {
        val id: String? = null
        val actionText: String? = null
        val huntCount: Int = 0
    }
}
