package com.welrevel.znzi.widget.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView的ItemDecoration
 * @param itemMargin        item距离左右两侧的空间
 * @param parentLeftMargin  父视图左边距
 * @param parentRightMargin 父视图右边距
 * @param itemAlign         item项对齐方式
 * @param topHeight         item项上部空间
 * @param bottomHeight      item项底部空间
 * @param onDrawItemDecoration item分割线
 * @param onDrawOver        item上层线
 * @property itemMargin Int
 * @property parentLeftMargin Int
 * @property parentRightMargin Int
 * @property itemAlign Function1<Int, Int>
 * @property topHeight Function1<Int, Int>
 * @property bottomHeight Function1<Int, Int>
 * @property onDrawItemDecoration Function4<View, Int, Canvas, RecyclerView, Unit>
 * @property onDrawOver Function4<View, Int, Canvas, RecyclerView, Unit>
 */
open class GridItemDecoration constructor(
    private val itemMargin: Int = 0,
    private val parentLeftMargin: Int = itemMargin,
    private val parentRightMargin: Int = parentLeftMargin,
    private val itemAlign: (position: Int) -> Int,
    private val topHeight: (position: Int) -> Int,
    private val bottomHeight: (position: Int) -> Int,
    private val onDrawItemDecoration: (view: View, position: Int, canvas: Canvas, parent: RecyclerView) -> Unit,
    private val onDrawOver: (view: View, position: Int, canvas: Canvas, parent: RecyclerView) -> Unit
) : RecyclerView.ItemDecoration() {

    companion object {
        const val ITEM_ALIGN_LEFT = 1
        const val ITEM_ALIGN_CENTER = 2
        const val ITEM_ALIGN_RIGHT = 3
    }

    /**
     * Only the first attached child is passed, so the overlay callback runs once per frame rather
     * than once per item.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        if (childCount < 1) return
        val child = parent.getChildAt(0)
        onDrawOver(child, getAdapterPosition(child), c, parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        if (childCount < 1) return
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            // Runs for every attached child and draws beneath the item views.
            onDrawItemDecoration(child, getAdapterPosition(child), c, parent)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = getAdapterPosition(view)
        // RecyclerView hands in a zeroed rect, so an align value other than the three constants
        // leaves no horizontal offset.
        when (itemAlign(adapterPosition)) {
            ITEM_ALIGN_LEFT -> {
                // The outer edge takes the parent margin and the inner edge itemMargin; e.g.
                // itemMargin 8, parentLeftMargin 16 gives left 16, right 8.
                outRect.left = parentLeftMargin
                outRect.right = itemMargin
            }
            ITEM_ALIGN_RIGHT -> {
                outRect.right = parentRightMargin
                outRect.left = itemMargin
            }
            ITEM_ALIGN_CENTER -> {
                outRect.right = itemMargin
                outRect.left = itemMargin
            }
        }
        outRect.top = topHeight(adapterPosition)
        outRect.bottom = bottomHeight(adapterPosition)
    }

    fun getAdapterPosition(view: View) =
        (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition.let {
            // NO_POSITION (-1) is clamped to 0, so a view being removed gets the offsets and
            // drawing of position 0.
            if (it <= 0) 0 else it
        }
}
