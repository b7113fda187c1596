package com.welrevel.znzi.business.Behavior.other

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [margin] pixels between neighbouring items: to the right of each item but the last for
 * [RecyclerView.HORIZONTAL], below each item but the last for [RecyclerView.VERTICAL].
 */
class ItemMarginDecoration(private val margin: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, margin, 0)
        } else {
            outRect.set(0, 0, 0, margin)
        }
    }
}
