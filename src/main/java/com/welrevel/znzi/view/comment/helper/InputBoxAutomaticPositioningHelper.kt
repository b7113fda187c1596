/*
 * A standalone version of the same positioning logic that works directly on a RecyclerView and a
 * BaseQuickAdapter instead of through subclass hooks. init must run before start: it registers a
 * destroy observer and stores weak references to the activity, the list and the adapter. start
 * attaches dismiss and size-change callbacks to the dialog and calls doScroll. After 500 ms,
 * doScroll sizes a placeholder to the dialog's screen Y, sets it as the adapter footer and
 * smooth-scrolls the list by the item's bottom minus that Y. Dismissing the dialog removes all
 * adapter footers.
 */
package com.welrevel.znzi.view.comment.helper

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.getScreenY
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import com.welrevel.znzi.view.comment.dialog.ReplyInputDialog
import java.lang.ref.WeakReference

/**
 * 用于输入对话框的评论列表自动定位辅助类。
 * @property weakReferenceContext WeakReference<FragmentActivity>? 上下文环境弱引用
 * @property weakReferenceRecyclerView WeakReference<RecyclerView>? 评论列表RecyclerView弱引用
 * @property weakReferenceAdapter WeakReference<BaseQuickAdapter<*, *>>? 列表适配器弱引用
 * @property dialogDismissBlock () -> Unit 对话框消失时的回调
 * @property blankPlaceholderView View? 占位空白View
 */
class InputBoxAutomaticPositioningHelper {
    /**
     * These stay null until init runs. checkInitial only checks that the three wrappers exist, not
     * that they still hold objects.
     */
    private var weakReferenceContext: WeakReference<FragmentActivity>? = null
    private var weakReferenceRecyclerView: WeakReference<RecyclerView>? = null
    private var weakReferenceAdapter: WeakReference<BaseQuickAdapter<*, *>>? = null

    //对话框消失监听
    private val dialogDismissBlock = {
        if (weakReferenceContext != null && weakReferenceAdapter != null) {
            // This line is reached only after init, but the adapter may have been collected, so
            // the get result is null-checked.
            val adapter = weakReferenceAdapter!!.get()
            // Removes every footer the adapter holds, not only the placeholder.
            adapter?.removeAllFooterView()
        }
    }
    //添加的空白View
    private val blankPlaceholderView: View? by lazy(mode = LazyThreadSafetyMode.NONE) {
        weakReferenceRecyclerView?.get()?.run {
            // The list is passed as parent for layout params, but the view is not attached. If the
            // list is unbound or collected on first access, null is cached for this helper's
            // lifetime.
            LayoutInflater.from(context).inflate(R.layout.layout_blank_placeholder, this, false)
        }
    }

    /**
     * 初始化辅助类，绑定上下文、列表和适配器，并监听生命周期。
     *
     * @param context FragmentActivity 上下文环境
     * @param recyclerView RecyclerView 评论列表
     * @param adapter BaseQuickAdapter<*, *> 列表适配器
     */
    fun init(context: FragmentActivity?, recyclerView: RecyclerView?, adapter: BaseQuickAdapter<*, *>?) {
        // Each call registers its own destroy observer and replaces all three references.
        initLifecycle(context)
        // A null argument is still wrapped, so checkInitial passes but start finds a null and does
        // nothing.
        weakReferenceContext = WeakReference(context)
        weakReferenceRecyclerView = WeakReference(recyclerView)
        weakReferenceAdapter = WeakReference(adapter)
    }

    /**
     * 初始化生命周期相关监听，将组件生命周期与Activity对齐。
     *
     * @param context FragmentActivity 上下文环境
     */
    private fun initLifecycle(context: FragmentActivity?) {
        // 监听生命周期：Activity销毁时清理弱引用和监听器
        context?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // On destroy the referents are cleared but the fields stay non-null. checkInitial
                // therefore stays true, and later start calls stop at the null gets.
                if (checkInitial()) {
                    weakReferenceContext?.clear()
                    weakReferenceRecyclerView?.clear()
                    weakReferenceAdapter?.clear()
                }
                // The observer removes itself, so each registration fires at most once.
                context.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * 启动自动定位功能。
     *
     * @param dialog ReplyInputDialog? 回复输入对话框实例
     * @param positioningView View? 需要滚动对齐的目标View
     */
    fun start(dialog: ReplyInputDialog?, positioningView: View?) {
        if (!checkInitial()) return
        val activity = weakReferenceContext?.get()
        val recyclerView = weakReferenceRecyclerView?.get()
        val adapter = weakReferenceAdapter?.get()
        // All five must be present. If any is missing, no callbacks are set and no scroll is
        // scheduled.
        if (activity != null && recyclerView != null && adapter != null && dialog !=null && positioningView != null) {
            // 设置弹窗消失和尺寸变化时的处理逻辑
            dialog.setOnDismiss(dialogDismissBlock)
            // The callback keeps strong references to the list and adapter for as long as the
            // dialog holds it.
            dialog.setOnSizeChange { doScroll(dialog, positioningView, recyclerView, adapter) }
            // 首次进入尝试滚动
            doScroll(dialog, positioningView, recyclerView, adapter)
        }
    }

    /**
     * 延迟500毫秒执行滚动逻辑。
     *
     * @param dialog ReplyInputDialog 回复输入对话框
     * @param positioningView View 需要对齐的目标View
     * @param recyclerView RecyclerView 评论列表
     * @param adapter BaseQuickAdapter<*, *> 列表适配器
     */
    private fun doScroll(
        dialog: ReplyInputDialog, positioningView: View, recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>
    ) {
        // The delay is posted through the activity from the weak reference. If the activity has
        // been collected, nothing is scheduled.
        weakReferenceContext?.get()?.runOnUIThreadDelayed({
            val view = dialog.view ?: return@runOnUIThreadDelayed
            val inputViewY = view.getScreenY()//评论框Y坐标
            // The footer's height equals the input's screen Y, which adds that much scrollable
            // space after the last item.
            blankPlaceholderView?.run {
                //更新高度
                if (height != inputViewY) {
                    // Reassigning layoutParams makes the view lay out again. This happens only
                    // when the height actually differs.
                    layoutParams = layoutParams.also { it.height = inputViewY }
                }
                // Set again on every scroll, even when the height is unchanged.
                adapter.setFooterView(this)//将填充空白地方的(载体)View设置到Footer
            }
            // The item's height and position are read after the delay, not when start was called.
            scrollList(
                recyclerView = recyclerView,
                positioningViewHeight = positioningView.height,//目标条目高度
                positioningViewY = positioningView.getScreenY(),//目标条目Y坐标
                inputViewY = inputViewY//评论框Y坐标
            )
        }, 500)
    }

    /**
     * 检查关键组件是否已初始化。
     *
     * @return Boolean 是否已初始化
     */
    private fun checkInitial(): Boolean =
        weakReferenceContext != null && weakReferenceRecyclerView != null && weakReferenceAdapter != null

    /**
     * 实际执行列表滑动定位。
     *
     * @param recyclerView 列表控件
     * @param positioningViewHeight 目标View高度
     * @param positioningViewY 目标View屏幕Y坐标
     * @param inputViewY 输入框屏幕Y坐标
     */
    private fun scrollList(recyclerView: RecyclerView?, positioningViewHeight: Int, positioningViewY: Int, inputViewY: Int) {
        if (recyclerView == null) return
        // top > 0 向上滑动 <0 向下滑动
        val top = (positioningViewHeight + positioningViewY) - inputViewY
        // For example, an item 150 px tall at Y 1000 with the input at Y 700 scrolls 450 px. An
        // item whose bottom is at 600 gives -100, which scrolls back.
        recyclerView.smoothScrollBy(0, top)
        LogUtil.d(msg = """
                        InputBoxAutomaticPositioningHelper Log
                
                        scrollList 条目高度: $positioningViewHeight
                        评论条目Y: $positioningViewY
                        输入区域Y: $inputViewY
                        ScrollY:  $top
                        """.trimIndent())
    }
}
