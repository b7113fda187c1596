/*
 * Binds each Comment into a single text view, as "sender：content" or "sender回复receiver：content",
 * with the user names made clickable. Taps and long presses on that text view, and taps on a name,
 * go to onCommentClickListener along with the owning CommentView. The view is held only weakly,
 * and every handler does nothing once it is gone. CommentView calls clearWeakReferenceView to cut
 * the link when its activity is destroyed.
 */
package com.welrevel.znzi.view.comment.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.business.moments.helper.cleanSpacesOrLinebreak
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.view.comment.CommentView
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.data.User
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.view.comment.util.FixClickSpanViewClickListener
import com.welrevel.znzi.view.comment.util.checkClickHandled
import java.lang.ref.WeakReference

/**
 * 评论部分的列表
 */
class CommentAdapter(commentView: CommentView?) :
    BaseQuickAdapter<Comment, CommentViewHolder>(R.layout.layout_item_comment) {

    /*** 弱引用持有 防止持有缓存未释放 ***/
    private val weakReferenceView = WeakReference(commentView)

    /**
     * Becomes null after clearWeakReferenceView or after the view has been garbage collected.
     */
    private val commentView: CommentView?
        get() = weakReferenceView.get()

    /**
     * 文本富文本相关回调
     */
    var onCommentClickListener: OnCommentClickListener? = null

    init {
        addChildClickViewIds(R.id.item_comment_tv)
        addChildLongClickViewIds(R.id.item_comment_tv)
        // This is registered only for item_comment_tv, the id added on the line above.
        this.setOnItemChildClickListener { _, view, position ->
            checkClickHandled {
                val item = data.getOrNull(position)
                // A stale position or a view that is gone ends the tap without any callback.
                if (item == null || commentView == null) return@checkClickHandled
                onCommentClickListener?.onContentClick(commentView!!, view, item, position)
            }
        }

        this.setOnItemChildLongClickListener { _, view, position ->
            val item = data.getOrNull(position)
            // Returns true on every path, so the long press is consumed even when no callback
            // runs.
            if (item == null || commentView == null) return@setOnItemChildLongClickListener true
            onCommentClickListener?.onContentLongClick(commentView!!, view, item, position)
            return@setOnItemChildLongClickListener true
        }
    }

    fun clearWeakReferenceView() {
        weakReferenceView.clear()
    }

    override fun convert(holder: CommentViewHolder, item: Comment) {
        // The position is worked out once when the row is bound and captured by the name-click
        // lambdas below, so those callbacks report the position at bind time.
        val pos = getItemPosition(item)
        val spannableTV = SpanUtils.with(holder.getView(R.id.item_comment_tv))
        // A reply names both users. For example, sender A replying to B with "hi" gives "A回复B：hi".
        // A comment that is not a reply gives "A：hi".
        if (item.isReply) {
            spannableTV.append(item.sender?.name.maybeEmpty())
            spannableTV.setClickSpan(PRIMARY_COLOR, false, FixClickSpanViewClickListener {
                doUserNameClick(commentView, item.sender, pos)
            })
            spannableTV.append("回复")
            spannableTV.append(item.receiver?.name.maybeEmpty())
            spannableTV.setClickSpan(PRIMARY_COLOR, false, FixClickSpanViewClickListener {
                doUserNameClick(commentView, item.receiver, pos)
            })
        } else {
            spannableTV.append(item.sender?.name.maybeEmpty())
            spannableTV.setClickSpan(PRIMARY_COLOR, false, FixClickSpanViewClickListener {
                doUserNameClick(commentView, item.sender, pos)
            })
        }
        spannableTV.append("：")
        spannableTV.append(item.content.cleanSpacesOrLinebreak())
        spannableTV.create()
    }

    /**
     * 用户名字体点击
     */
    private fun doUserNameClick(commentView: CommentView?, user: User?, pos: Int) {
        // With no view or no user, the callback is skipped.
        if (commentView == null || user == null) return
        onCommentClickListener?.onUserNameClick(commentView, user, pos)
    }

    companion object {
        /**
         * Parsed once and shared as the color of every name span.
         */
        val PRIMARY_COLOR = Color.parseColor("#576B95")
    }
}
