package com.welrevel.znzi.view.count.callback

import com.welrevel.znzi.view.count.CountAssignView

/**
 * Asked before a CountAssignView takes a new count. The default accepts it: the view shows the
 * count and confirmBlock runs. An implementation may check first and call failedBlock instead.
 */
interface OnCountAssignCallback {

    fun onUpdateNeedConfirmation(
        view: CountAssignView?,
        count: Int,
        confirmBlock: () -> Unit,
        failedBlock: () -> Unit,
        position: Int = -1,
        obj: Any? = null
    ) {
        view?.count = count
        confirmBlock()
    }
}
