/*
 * Shows a list of comments and replies as a vertical RecyclerView, with the adapter holding the
 * list. Callers load a whole list with setCommentData, which does not notify anyone, while the add
 * and remove methods change the adapter's list and then pass it, together with externalPosition,
 * to onSyncExternalDataListener. Every data method ends by hiding the view when the list is empty.
 * Adapter setup and the activity lifecycle hook both happen in onFinishInflate. When the activity
 * is destroyed, the adapter's weak reference to this view is cleared, so click callbacks stop.
 */
package com.welrevel.znzi.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.utils.logE
import com.welrevel.znzi.utils.ktx.findFragmentActivity
import com.welrevel.znzi.view.comment.adapter.CommentAdapter
import com.welrevel.znzi.view.comment.data.Comment
import com.welrevel.znzi.view.comment.listener.OnCommentClickListener
import com.welrevel.znzi.view.comment.listener.OnSyncExternalDataListener

/**
 * 评论列表展示控件
 * - 使用RecyclerView实现
 * - 仅[addReply]，[removeReply]，[removeAtReply]方法操作可触发[onSyncExternalDataListener],
 *   才能与外部列表同步。
 */
class CommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created lazily on first use. Passing this view lets the adapter hand it to click callbacks.
     */
    private val commentAdapter: CommentAdapter by lazy(LazyThreadSafetyMode.NONE) { CommentAdapter(this) }

    /**
     * 内部与外部数据同步的回调需要通过这个属性实现
     */
    var onSyncExternalDataListener: OnSyncExternalDataListener? = null

    /**
     * 列表数据的生命周期改变监听
     */
    private val lifecycleObserver = object : LifecycleObserver {
        // Runs on ON_DESTROY of the activity found from context. After the reference is cleared,
        // the adapter's click handlers find no view and return early. The observer then removes
        // itself, so it does not stay registered on that lifecycle.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            commentAdapter.clearWeakReferenceView()
            findFragmentActivity(context)?.lifecycle?.removeObserver(this)
        }
    }

    /**
     * This is the adapter's live list, not a copy.
     */
    val data: List<Comment>
        get() = commentAdapter.data

    var onCommentClickListener: OnCommentClickListener? = null
        get() = commentAdapter.onCommentClickListener
        set(value) {
            field = value
            commentAdapter.onCommentClickListener = value
        }

    /**
     * Kept in the view's tag. Any tag that is not an Int, including no tag at all, reads as -1.
     */
    var externalPosition: Int
        get() = tag as? Int ?: -1
        set(position) {
            setTag(position)
        }

    /**
     * Android calls onFinishInflate only for views inflated from XML, so a CommentView built in
     * code gets no layout manager, adapter or lifecycle hook.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initLifecycle()
        initParams()
    }

    private fun initLifecycle() {
        findFragmentActivity(context)?.lifecycle
            ?.addObserver(lifecycleObserver)
    }

    private fun initParams() {
        // Nested scrolling is off, so scrolls are left to an enclosing scrolling parent.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context)
        adapter = commentAdapter
    }

    /**
     * 同步列表状态给外部数据，包括pos
     */
    private fun synchronizeInternalAndExternalList() {
        "cv_debug synchronizeInternalAndExternalList pos: $externalPosition data-size${data.size}".logE()
        // Sends the whole current list, not only the change, together with the stored position.
        onSyncExternalDataListener?.onSync(data, externalPosition)
    }

    private fun setViewVisibility() {
        // An empty list gives GONE rather than INVISIBLE, so the view takes no layout space.
        visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 整体替换列表数据，不触发外部同步
     */
    fun setCommentData(comments: List<Comment>) {
        "cv_debug setCommentData size:${comments.size} pos:$externalPosition".logE()
        // A mutable copy of the list is handed over as the adapter's data, since later add and
        // remove calls change it.
        commentAdapter.setNewInstance(comments.toMutableList())
        setViewVisibility()
    }

    /**
     * 批量添加回复项目
     */
    fun addReply(comments: List<Comment>?) {
        // A null list skips both the add and the sync, but visibility is still refreshed.
        if (comments != null) {
            commentAdapter.addData(comments)
            synchronizeInternalAndExternalList()
        }
        setViewVisibility()
    }

    /**
     * 直接添加一项回复
     */
    fun addReply(comment: Comment) {
        commentAdapter.addData(comment)
        synchronizeInternalAndExternalList()
        setViewVisibility()
    }

    /**
     * 指定一项删除之
     */
    fun removeReply(comment: Comment) {
        commentAdapter.remove(comment)
        synchronizeInternalAndExternalList()
        setViewVisibility()
    }

    /**
     * 指定位置的一项删除之
     */
    fun removeAtReply(position: Int) {
        commentAdapter.removeAt(position)
        synchronizeInternalAndExternalList()
        setViewVisibility()
    }
}
