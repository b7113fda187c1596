/*
 * Callbacks for taps inside a CommentView, on a user name or on comment content, each with the
 * item position; onContentLongClick has an empty default, so implementing it is optional.
 */
package com.welrevel.znzi.view.comment.listener

import android.view.View
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User

interface OnCommentClickListener {
    fun onUserNameClick(commentView: CommentView, user: User, position: Int)
    fun onContentClick(commentView: CommentView, commentItemView: View, comment: Comment, position: Int)
    fun onContentLongClick(commentView: CommentView, commentItemView: View, comment: Comment, position: Int){}

}
