/*
 * Gives each tab except the first a left offset of space dp converted to pixels.
 */
package com.welrevel.znzi.widget.tablayout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space (in dp) between neighbouring folder tabs.
 */
class FolderTabItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val px = (space * view.resources.displayMetrics.density).toInt()
        // E.g. space 8 at density 2 gives 16 px; a view with no adapter position (-1) gets no
        // offset.
        outRect.set(if (position > 0) px else 0, 0, 0, 0)
    }
}
