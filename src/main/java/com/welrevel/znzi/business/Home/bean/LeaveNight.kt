/*
 * Holds one night's sleep record as four nullable strings. Their setters are private, so outside
 * code cannot assign them.
 */
package com.welrevel.znzi.business.Home.bean

// 离夜消息实体类
class LeaveNight {
    /*id*/
    var id: String? = null
        private set

    /*入睡时间*/
    var beginTime: String? = null
        private set

    /*起床时间*/
    var endTime: String? = null
        private set

    /*睡眠时长*/
    var sleepTime: String? = null
        private set
}
