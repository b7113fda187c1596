/*
 * Keeps an input view above the soft keyboard by scrolling the root view. A global layout listener
 * compares the visible window frame with the root view's height. When that gap is larger than the
 * navigation bar height and BaseActivity.flag is set, the root is scrolled so the input's bottom
 * meets the frame's bottom; otherwise the root's scroll is reset to 0.
 */
package com.welrevel.znzi.utils.ktx

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.welrevel.znzi.base.BaseActivity

object FixSoftKeyboardBlockInputBox {
    /**
     * 使键盘的输入框不被遮挡
     *
     * @param context            上下文
     * @param root               最底层的根布局
     * @param softKeyboardTopView 输入法上方的一个View 一般就是输入框
     * @param startConditions    触发条件，为空时总是触发
     */
    fun start(context: Context,
              root: View,
              softKeyboardTopView: View,
              startConditions: (() -> Boolean)? = null) {

        // 获取底部导航栏高度确定键盘高度
        val softKeyboardHide = getNavigationBarHeight(context)

        // 软键盘显示时,计算本来聚焦控件的y轴 , 会包含变化后的y轴 , 所以用这个y轴 减去软键盘高
        // 计算当系统表单被顶上去后到底 高于本来的部分
        // 最后再把页面上移
        root.viewTreeObserver
            .addOnGlobalLayoutListener {

                // 判断是否触发
                if (startConditions == null || startConditions()) {
                    // 可见区域
                    val r = Rect()
                    root.getWindowVisibleDisplayFrame(r)
                    // 获取屏幕的高度
                    val screenHeight = root.rootView.height
                    // 计算软键盘高度
                    val keyboardHeight = screenHeight - r.bottom
                    // 通过 BaseActivity.flag 来控制是否滑动

                    // 这里是判断软键盘完全隐藏之后，通过底部导航栏高度来判断是否键盘隐藏
                    // 判断软键盘的状态，并获取软键盘的高度 高于底部导航栏高度才将输入框顶上去

                    // 本来聚焦控件的y轴 包含变化后的y轴
                    val locationTest = IntArray(2)
                    softKeyboardTopView.getLocationInWindow(locationTest)

                    // 计算当系统表单被顶上去后到底 高于本来的部分
                    if (keyboardHeight > softKeyboardHide && BaseActivity.flag) {
                        // Example: with a frame bottom of 1200, a view top of 1150 in the window
                        // and a view height of 100, the result is 1150 + 100 - 1200 = 50. A view
                        // that already sits above the frame gives a negative value.
                        var scrollHeight = locationTest[1] + softKeyboardTopView.height - r.bottom
                        // 如果root没有被滑动,那么计算出来的就是真实高度
                        // 如果已经被顶起 scrollHeight 只是顶起的高度,而没有考虑未被顶起前的高度
                        // 所以当已经顶起时,把已经上移的高度加上去,变成真实高度
                        if (root.scrollY != 0) {
                            // The window position already reflects the current scroll, so the
                            // existing scrollY is added back to get the full offset from the
                            // unscrolled layout.
                            scrollHeight += root.scrollY
                        }
                        root.scrollTo(0, scrollHeight)
                    } else {
                        // 没弹出软键盘时，root 的 Y 清空
                        root.scrollTo(0, 0)
                    }
                }
            }
    }

    /**
     * 获取底部导航栏高度
     */
    private fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // If the resource is missing, the id is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId)
    }
}
