/*
 * Vertical list layout that reports it cannot scroll vertically, so the list never scrolls itself.
 */
package com.welrevel.znzi.business.Home.New

import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollLinearLayoutManager(activity: UserBaseInfoActivity2) :
    LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
