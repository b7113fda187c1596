/*
 * Creates the view holder for a moments list item. At construction it wires the given sync and
 * comment-click listeners into the item's CommentView, if the layout has one.
 */
package com.welrevel.znzi.business.moments.adapter.viewholder

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.view.comment.listener.OnSyncExternalDataListener
import com.welrevel.znzi.view.expandableTextView.OnExpandableClickListener

class HealthMomentsIndexViewHolder(
    view: View,
    onExpandableClickListener: OnExpandableClickListener,
    onSyncExternalDataListener: OnSyncExternalDataListener,
    onCommentClickListener: OnCommentClickListener,
) : BaseViewHolder(view) {
    /**
     * Wiring happens in init, so each holder is set up once when created rather than on every
     * bind.
     */
    init {
        getViewOrNull<CommentView>(R.id.commentsView)?.also { commentView ->
            commentView.onSyncExternalDataListener = onSyncExternalDataListener
            commentView.onCommentClickListener = onCommentClickListener
        }
    }
}
