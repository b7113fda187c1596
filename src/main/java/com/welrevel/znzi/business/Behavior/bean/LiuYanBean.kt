package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of findMessage: the reply thread of an analysis. replyFlag "1" is the health manager's
 * reply, anything else the user's own message.
 */
class LiuYanBean {
    val code: String? = null
    val msg: String? = null
    val list: List<ListBean>? = null

    class ListBean {
        val userName: String? = null
        val createDate: String? = null
        val commentText: String? = null
        val replyFlag: String? = null
    }
}
