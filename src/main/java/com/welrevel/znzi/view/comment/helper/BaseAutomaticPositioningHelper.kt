/*
 * Keeps a comment list scrolled so a chosen item lines up with the top of a reply input dialog,
 * and leaves the list-specific steps to subclasses. The constructor registers an activity
 * lifecycle observer. start attaches dismiss and size-change callbacks to the dialog and schedules
 * a scroll. Each scheduled scroll runs 500 ms later: it reads the dialog's screen Y, sizes the
 * lazily obtained placeholder to that height and passes it to addBlankPlaceholder, then hands the
 * computed offset to doScrollList. The activity is held only weakly, and on destroy that reference
 * is cleared and the subclass's clear is called.
 */
package com.welrevel.znzi.view.comment.helper

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.getScreenY
import com.welrevel.znzi.utils.ktx.runOnUIThreadDelayed
import com.welrevel.znzi.view.comment.dialog.ReplyInputDialog
import java.lang.ref.WeakReference

/**
 * 用于输入对话框的评论列表自动定位辅助类。
 * @param context FragmentActivity 上下文环境，管理组件生命周期
 * @property blankPlaceholderView View? 占位空白View,
 */
abstract class BaseAutomaticPositioningHelper(context: FragmentActivity?): IAutomaticPositioning {

    //对话框消失监听
    private val dialogDismissBlock = { handleDialogDismiss() }

    //添加的空白占位View(内部会调用子类的实现，进行创建或者获取操作)
    private val blankPlaceholderView: View? by lazy(mode = LazyThreadSafetyMode.NONE) { getBlankPlaceholder() }

    /**
     * Held weakly so this helper does not keep the activity alive; it is cleared on destroy.
     */
    private val weakReferenceContext: WeakReference<FragmentActivity> = WeakReference(context)

    /**
     * 获取上下文环境(FragmentActivity)
     */
    val context: Context?
        get() = weakReferenceContext.get()

    /**
     * This runs in the base constructor, before subclass initializers, so only the observer's
     * later callback may depend on subclass state.
     */
    init {
        initLifecycle(context)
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
                // Cleanup happens only if the subclass reports its references were bound;
                // otherwise this step is skipped.
                if (checkInitial()) {
                    weakReferenceContext.clear()
                    clear()
                }
                // Uses the captured activity rather than the weak reference, which may already be
                // cleared, and runs whether or not cleanup happened.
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
    override fun start(dialog: ReplyInputDialog?, positioningView: View?) {
        if (!checkInitial()) return
        val activity = weakReferenceContext.get()
        // A collected activity or any null argument makes start a no-op, and no dialog callbacks
        // are registered.
        if (activity != null && dialog != null && positioningView != null) {
            // 设置弹窗消失和尺寸变化时的处理逻辑
            dialog.setOnDismiss(dialogDismissBlock)
            // Each size change the dialog reports schedules another delayed scroll toward the same
            // target view.
            dialog.setOnSizeChange { doScrollDelayed(activity, dialog, positioningView) }
            // 首次进入尝试滚动
            doScrollDelayed(activity, dialog, positioningView)
        }
    }

    /**
     * 延迟500毫秒执行滚动逻辑。
     * @param context FragmentActivity 上下文
     * @param dialog ReplyInputDialog 回复输入对话框
     * @param positioningView View 需要对齐的目标View
     */
    private fun doScrollDelayed(context: FragmentActivity, dialog: ReplyInputDialog, positioningView: View) {
        // If the dialog has no view by the time the delay ends, nothing is resized or scrolled.
        context.runOnUIThreadDelayed({
            val view = dialog.view ?: return@runOnUIThreadDelayed
            val inputViewY = view.getScreenY()//评论框Y坐标
            // The lazy value is created on first use, and a null result is cached as well; in that
            // case the placeholder steps are skipped but the scroll still runs.
            blankPlaceholderView?.run {
                //更新高度
                if (height != inputViewY) {
                    // Reassigning layoutParams, rather than only changing the height, makes the
                    // view lay out again.
                    layoutParams = layoutParams.also { it.height = inputViewY }
                }
                addBlankPlaceholder(this)//将填充空白地方的(载体)View设置到Footer
            }
            val positioningViewHeight = positioningView.height//目标条目高度
            val positioningViewY = positioningView.getScreenY()//目标条目Y坐标
            //滚动位置 = (评论条目高度 + 评论条目Y坐标) - 输入框Y坐标
            val top = (positioningViewHeight + positioningViewY) - inputViewY
            LogUtil.d(msg = """
                        InputBoxAutomaticPositioningHelper Log
                
                        scrollList 条目高度: $positioningViewHeight
                        评论条目Y: $positioningViewY
                        输入区域Y: $inputViewY
                        ScrollY:  $top
                        """.trimIndent())
            // For example, an item 120 px tall at Y 900 with the input at Y 800 gives 220, so the
            // list scrolls 220 px and the item's bottom meets the input. A negative value scrolls
            // the other way.
            doScrollList(top)
        }, 500)
    }

    /**
     * 检查关键组件是否已初始化。
     *
     * @return Boolean 是否已初始化
     */
    private fun checkInitial(): Boolean = isInitial()
}
