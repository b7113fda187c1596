/*
 * One callback receiving a comment list with an external position.
 */
package com.welrevel.znzi.view.comment.listener

import com.welrevel.znzi.view.comment.data.Comment

interface OnSyncExternalDataListener {
    fun onSync(item: List<Comment>, externalPosition: Int)
}
