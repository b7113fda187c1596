package com.welrevel.znzi.business.bussafe.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One workbench row from getMenuListByUserId: a menu group (itemType 101) with its menus, or the
 * notice banner put in front of them (itemType 102, banners only).
 */
class BusWorkbenchData : MultiItemEntity {
    override var itemType: Int = 101
    var banners: List<BusWorkbenchNoticeData>? = null
    val name: String? = null
    val icon: String? = null
    val desc: String? = null
    val childMenu: List<Menu>? = null

    /**
     * A menu: target "1" opens the local page coded by href (menu01...), "2" opens href as a web
     * page.
     */
    class Menu {
        val name: String? = null
        val icon: String? = null
        val target: String? = null
        val href: String? = null
    }
}
