package com.welrevel.znzi.view.comment.helper

import com.welrevel.znzi.view.comment.data.Comment

/**
 * 用于评论实体数据外部状态同步的工具类。
 * 当外部传入的评论列表为空时，自动初始化。
 */
object ExternalDataSyncHelper {
    /**
     * 将外部评论数据同步到内部UI展示列表。
     *
     * @param externalComments ArrayList<Comment>? 外部传入的评论列表（可为空）
     * @param commentViewData List<Comment> 内部UI展示用的评论列表
     * @param onUpdateInstance (ArrayList<Comment>) -> Unit 外部实例为空时的回调，用于初始化
     */
    fun doSync(externalComments: ArrayList<Comment>?, commentViewData: List<Comment>, onUpdateInstance: (ArrayList<Comment>) -> Unit) {
        // When no list is passed in, a new one is handed to onUpdateInstance while still empty,
        // then filled afterwards.
        val list = externalComments ?: ArrayList<Comment>().apply {
            onUpdateInstance(this)
        }
        // This copies the data first, so passing the same list as both arguments does not get it
        // wiped by clear().
        commentViewData.toMutableList().let {
            list.clear()
            list.addAll(it)
        }
    }
}
