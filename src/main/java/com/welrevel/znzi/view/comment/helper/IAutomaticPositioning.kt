package com.welrevel.znzi.view.comment.helper

import android.view.View
import com.welrevel.znzi.view.comment.dialog.ReplyInputDialog

/**
 * The base helper calls these methods. isInitial() gates start() and clear(), and
 * getBlankPlaceholder() is called once, on the first scroll.
 */
interface IAutomaticPositioning {

    /**
     * 获取空白占位View
     */
    fun getBlankPlaceholder(): View?

    /**
     * 处理对话框消失逻辑
     */
    fun handleDialogDismiss()

    /**
     * 添加空白占位View
     */
    fun addBlankPlaceholder(placeholderView: View)

    /**
     * 执行列表滑动
     */
    fun doScrollList(scrollY: Int)

    /**
     * 检查组件是否已初始化
     */
    fun isInitial(): Boolean

    /**
     * 启动自动定位功能。
     * @param dialog ReplyInputDialog? 回复输入对话框实例
     * @param positioningView View? 需要滚动对齐的目标View
     */
    fun start(dialog: ReplyInputDialog?, positioningView: View?)

    /**
     * 一些清理操作
     */
    fun clear()
}
