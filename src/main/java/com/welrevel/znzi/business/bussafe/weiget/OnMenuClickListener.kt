/*
 * Callback that BusWorkbenchMenuView invokes with the tapped menu entry.
 */
package com.welrevel.znzi.business.bussafe.weiget

import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchData

interface OnMenuClickListener {

    fun onMenuClick(item: BusWorkbenchData.Menu)
}
