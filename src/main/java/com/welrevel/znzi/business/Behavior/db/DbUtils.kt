/*
 * Supplies search-list helpers: one picks out up to five history strings, and the others sort
 * history and hot-search lists in place, newest or most-searched first.
 */
package com.welrevel.znzi.business.Behavior.db

import com.welrevel.znzi.business.Behavior.bean.HotSearchBean

object DbUtils {
    /**
     * 搜索历史内容，最多取前5条
     */
    fun getHistoryMsg(list: MutableList<SearchHistory>) = list.map {
        // The five kept are the first five in the list's current order, so sortHistory must run
        // first for them to be the newest.
        it.history
    }.filterIndexed { i, _ -> i < 5 }

    /**
     * 搜索历史排序
     */
    fun sortHistory(list: MutableList<SearchHistory>) {
        list.let {
            // Lists with zero or one entry are left untouched.
            if (it.size > 1) {
                list.sortByDescending { bean ->
                    bean.createDate
                }
            }
        }
    }

    /**
     * 热点搜索排序
     */
    fun sortHotSearchMsg(dara: MutableList<HotSearchBean.DataBean>) {
        dara.let {
            if (it.size > 1) {
                dara.sortByDescending { bean ->
                    bean.huntCount
                }
            }
        }
    }
}
