/*
 * Connects the base helper's hooks to a RecyclerView and its BaseQuickAdapter. The placeholder is
 * inflated from the list and shown as the adapter footer, all footers are removed when the dialog
 * closes, and scrolling is a smooth scroll by the given offset. initial must be called before
 * start, because isInitial becomes true only once both weak references exist.
 */
package com.welrevel.znzi.view.comment.helper

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrevel.znzi.R
import java.lang.ref.WeakReference

/**
 * 用于输入对话框的评论列表自动定位辅助类。
 * @property weakReferenceRecyclerView WeakReference<RecyclerView>? 评论列表RecyclerView弱引用
 * @property weakReferenceAdapter WeakReference<BaseQuickAdapter<*, *>>? 列表适配器弱引用
 * @param context FragmentActivity 上下文环境，管理组件生命周期
 */
class RecyclerViewAutomaticPositioningHelper(context: FragmentActivity?): BaseAutomaticPositioningHelper(context) {
    private var weakReferenceRecyclerView: WeakReference<RecyclerView>? = null
    private var weakReferenceAdapter: WeakReference<BaseQuickAdapter<*, *>>? = null

    /**
     * 获取评论列表RecyclerView实例。
     *
     * @return RecyclerView? 评论列表RecyclerView
     */
    private fun getRv() = weakReferenceRecyclerView?.get()

    /**
     * 获取列表适配器实例。
     *
     * @return BaseQuickAdapter<*, *>? 列表适配器
     */
    private fun getAdapter() = weakReferenceAdapter?.get()

    /**
     * 初始化辅助类，绑定列表和适配器。
     *
     * @param recyclerView RecyclerView 评论列表
     * @param adapter BaseQuickAdapter<*, *> 列表适配器
     */
    fun initial(recyclerView: RecyclerView?, adapter: BaseQuickAdapter<*, *>?) {
        // Null arguments are still wrapped, so isInitial returns true while the getters return
        // null.
        this.weakReferenceRecyclerView = WeakReference(recyclerView)
        this.weakReferenceAdapter = WeakReference(adapter)
    }

    override fun getBlankPlaceholder(): View? {
        // The base class's lazy calls this once. If the list is unbound then, null is kept for the
        // helper's lifetime.
        return getRv()?.run {
            LayoutInflater.from(context).inflate(R.layout.layout_blank_placeholder, this, false)
        }
    }

    override fun handleDialogDismiss() {
        val adapter = weakReferenceAdapter?.get()
        // Removes every footer, not only the placeholder.
        adapter?.removeAllFooterView()
    }

    override fun addBlankPlaceholder(placeholderView: View) {
        getAdapter()?.setFooterView(placeholderView)
    }

    override fun doScrollList(scrollY: Int) {
        // A positive value moves the content up, toward later items.
        getRv()?.smoothScrollBy(0, scrollY)
    }

    override fun isInitial(): Boolean {
        return weakReferenceRecyclerView != null && weakReferenceAdapter != null
    }

    /**
     * Called from the base class on destroy. The referents are cleared but the fields remain, so
     * isInitial still returns true.
     */
    override fun clear() {
        weakReferenceRecyclerView?.clear()
        weakReferenceAdapter?.clear()
    }
}
