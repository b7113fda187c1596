package com.welrevel.znzi.business.bussafe.help.syncdate

import com.welrevel.znzi.utils.Utils

/**
 * @description: 切换时间缓存临时保存，在初始获取最新数据和切换时间时存储最新时间，防止子页面第一次切懒加载时获取的时间不是最新的
 */
object ChangeDateTemp {

    /**
     * 切换日期后的最新日期，默认为当前日期
     */
    var date: String = Utils.getNowDate("yyyyMMdd")

}
