package com.welrevel.znzi.business.Home.other

/**
 * Home menu keys, grouped by edition: default, administrator, student and enterprise. Menus are
 * matched by these string values, not by the constant names.
 */
object HomeMenuType {
    // 首页菜单
    const val MENU_ACTION = "action"

    const val MENU_UNDERSTAND = "understand" //了解科技含量

    const val MENU_MALL = "shopMall"         //商城

    const val MENU_KNOW = "know"         //了解自己


    // 管理员版本--菜单
    const val MENU_TEA_MINE = "teaMine"         //设置
    const val MENU_TEA_DATA = "teaData"         //统计

    // 学生版本--菜单
    const val MENU_STU_MINE = "stuMine"         //设置
    const val MENU_STU_REPORT = "stuReport"         //检测报告
    const val MENU_STU_SERVICE = "stuService"         //服务


    // 企业版--菜单
    const val MENU_MINE = "mine"         //我的
    const val MENU_WORKBENCH = "workbench"         //工作台
}
