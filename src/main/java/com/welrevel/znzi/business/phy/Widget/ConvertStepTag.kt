package com.welrevel.znzi.business.phy.Widget

/**
 * 运动记录中"是否带手机"的选择：tag 为提交给服务器的 btnPhoneStatus 值。
 * HIDE 表示未显示该选项，不提交。
 */
enum class ConvertStepTag(val tag: String) {
    /** 没带手机(核算成您的步数) */
    NEED_CONVERT("1"),

    /** 带手机了(不重复计算步数) */
    UNWANTED_CONVERT("0"),

    HIDE("")
}
