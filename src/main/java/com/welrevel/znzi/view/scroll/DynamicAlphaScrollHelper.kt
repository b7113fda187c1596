/*
 * Ties the alpha (0 to 255) of a view's background drawable to how far a RecyclerView or any
 * scrolling View has moved. Each bind function registers a scroll listener whose handler works out
 * a scroll distance, maps it to alpha and sets it on the view's background and the optional
 * listener. bindRecyclerViewDynamicAlpha adds up dy values in totalRecyclerViewDy, a single field
 * on the object that every such binding shares. The linear-vertical binding rebuilds the offset
 * from item heights, and the View binding uses the absolute scrollY.
 */
package com.welrevel.znzi.view.scroll

import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.view.OnAlphaChangeListener
import kotlin.math.round

/**
 * 实现RecyclerView滚动实现半透明
 */
object DynamicAlphaScrollHelper {
    /**
     * The default fade distance is a third of the screen height, for example 1920 / 3 = 640f
     * pixels.
     */
    private val View.defaultAlphaHeight: Float get() = resources.displayMetrics.heightPixels / 3f
    private const val alphaStart = 0
    private const val alphaEnd255 = 255
    private const val alphaEnd1 = 1f


    /**
     * Running total of dy for handleAlphaChange1. Each call to bindRecyclerViewDynamicAlpha resets
     * it to 0.
     */
    private var totalRecyclerViewDy = 0

    /**
     * 解决view随recyclerview/scrollview实时滑动逐渐透明问题(255范围)
     * View随着RecyclerView或者ScrollView滑动由透明到不透明
     */
    fun bindRecyclerViewDynamicAlpha(
        recyclerView: RecyclerView,
        dynamicAlphaView: View?,
        isReverse: Boolean = false,
        alphaFullHeight: Float = recyclerView.defaultAlphaHeight,
        onAlphaChangeListener: OnAlphaChangeListener? = null
    ) {
        totalRecyclerViewDy = 0
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleAlphaChange1(dynamicAlphaView, isReverse, dy, alphaFullHeight, onAlphaChangeListener)
            }
        })
    }

    /**
     * RecyclerView为LinearLayoutManager垂直方向，变化alpha
     */
    fun bindRecyclerViewLinearVerticalDynamicAlpha(
        recyclerView: RecyclerView,
        dynamicAlphaView: View?,
        isReverse: Boolean = false,
        alphaFullHeight: Float = recyclerView.defaultAlphaHeight,
        onAlphaChangeListener: OnAlphaChangeListener? = null
    ) {
        // This cache belongs to this binding only. It maps adapter position to item height and is
        // filled as each item becomes the first visible one.
        val cacheItemHeight = SparseIntArray()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                handleAlphaChangeLinearVertical(
                    recyclerView,
                    cacheItemHeight,
                    isReverse,
                    alphaFullHeight,
                    dynamicAlphaView,
                    onAlphaChangeListener
                )
            }
        })
    }

    /**
     * RecyclerView为LinearLayoutManager垂直方向，变化alpha
     */
    internal fun handleAlphaChangeLinearVertical(
        recyclerView: RecyclerView,
        cacheItemHeight: SparseIntArray,
        isReverse: Boolean = false,
        alphaFullHeight: Float,
        dynamicAlphaView: View?,
        onAlphaChangeListener: OnAlphaChangeListener?
    ) {
        val manager = recyclerView.layoutManager
        val scrollY = when (manager) {
            is LinearLayoutManager -> {
                // 获取可见的第一个位置
                val firstChildView = manager.findFirstVisibleItemPosition()
                // The layout's child at index 0 is taken as the view at
                // findFirstVisibleItemPosition.
                val topView = manager.getChildAt(0) //获取可视的第一个view
                if (topView != null) {
                    // 获取控件高度
                    val itemHeight = topView.height
                    // 获取滑动距离
                    val topViewHeight = -(topView.top)
                    cacheItemHeight.put(firstChildView, itemHeight)
                    var scrollY = topViewHeight
                    // Positions that were never cached read as 0 from SparseIntArray. Example:
                    // first visible position 2, cached heights 300 and 200, top = -50 gives 50 +
                    // 300 + 200 = 550.
                    for (i in 0 until firstChildView) {
                        scrollY += cacheItemHeight[i]
                    }
                    scrollY
                } else {
                    0
                }
            }
            else -> 0
        }
        DebugHelper.logMallHome("handleAlphaChangeLinearVertical $scrollY")
        // The division is done in Float. With alphaFullHeight 640 and scrollY 160, the result is
        // round(0.25 * 255) = 64, or 191 when reversed. At or past alphaFullHeight, alpha stays at
        // 255, or 0 when reversed.
        val alpha = if (scrollY < alphaFullHeight) {
            round(
                (if (isReverse) 1 - (scrollY / alphaFullHeight) else scrollY / alphaFullHeight) * 255
            ).toInt()
        } else {
            round(
                (if (isReverse) 0f else 1f) * 255
            ).toInt()
        }
        if (dynamicAlphaView != null) {
            // mutate() keeps this alpha change from reaching other views that share the drawable's
            // state. The view must have a background drawable.
            dynamicAlphaView.background.mutate().alpha = alpha
        }
        onAlphaChangeListener?.onAlpha(alpha)
    }


    /**
     * 解决view随recyclerView/scrollView实时滑动逐渐透明问题(255范围)
     */
    fun bindScrollViewDynamicAlpha(
        scrollView: View,
        dynamicAlphaView: View,
        alphaFullHeight: Float = scrollView.defaultAlphaHeight,
        onAlphaChangeListener: OnAlphaChangeListener? = null
    ) {
        // View.setOnScrollChangeListener needs API 23. The scrollY it passes is the absolute
        // vertical scroll position.
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            handleAlphaChange255(dynamicAlphaView, scrollY, alphaFullHeight, onAlphaChangeListener)
        }
    }

    internal fun handleAlphaChange1(
        dynamicAlphaView: View?,
        isReverse: Boolean = false,
        scrollY: Int,
        alphaFullHeight: Float,
        onChangeAlpha: OnAlphaChangeListener?
    ) {
        // Here scrollY is the per-event dy, not a position. The total is clamped at 0 so that
        // scrolling up past the top cannot push alpha below the start value.
        totalRecyclerViewDy += scrollY
        if (totalRecyclerViewDy < 0) {
            totalRecyclerViewDy = 0
        }
        val alpha = if (totalRecyclerViewDy < alphaFullHeight) {
            round(
                (if (isReverse) 1 - (totalRecyclerViewDy / alphaFullHeight) else totalRecyclerViewDy / alphaFullHeight) * 255
            ).toInt()
        } else {
            round(
                (if (isReverse) 0f else 1f) * 255
            ).toInt()
        }
        if (dynamicAlphaView != null) {
            dynamicAlphaView.background.mutate().alpha = alpha
        }
        onChangeAlpha?.onAlpha(alpha)
    }

    private fun handleAlphaChange255(
        dynamicAlphaView: View?,
        scrollY: Int,
        alphaFullHeight: Float,
        onChangeAlpha: OnAlphaChangeListener?
    ) {
        // This path has no reverse mode and truncates instead of rounding. For example, 320 / 640
        // * 255 = 127.5 becomes 127.
        val alpha = when {
            scrollY <= alphaStart -> {
                alphaStart
            }
            // With alphaFullHeight 640 this range covers 1..639, and any scrollY from 640 up falls
            // through to 255.
            scrollY in 1 until alphaFullHeight.toInt() -> {
                (scrollY.div(alphaFullHeight)).times(alphaEnd255).toInt()
            }
            else -> {
                alphaEnd255
            }
        }
        if (dynamicAlphaView != null) {
            dynamicAlphaView.background.mutate().alpha = alpha
        }
        onChangeAlpha?.onAlpha(alpha)
    }


}
