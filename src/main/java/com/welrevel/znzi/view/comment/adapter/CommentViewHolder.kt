/*
 * A bare BaseViewHolder subtype that CommentAdapter uses for its rows.
 */
package com.welrevel.znzi.view.comment.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommentViewHolder(view: View) :
    BaseViewHolder(view)
