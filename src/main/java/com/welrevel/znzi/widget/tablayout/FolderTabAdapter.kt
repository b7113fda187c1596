/*
 * Shows FolderTab items as a horizontal row of tabs, with one selected at a time. A click or a
 * setSelectedItem call moves the selection: it scrolls the list, clears the flag on
 * currentSelectedItem, sets the flag on the new tab, tells listener and rebinds both rows. convert
 * then picks the background and text colour from isSelected. A spacer header is added on attach,
 * so data indexes are shifted by headerLayoutCount before notifying.
 */
package com.welrevel.znzi.widget.tablayout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * 描述：选择标签适配器
 */
class FolderTabAdapter(data: MutableList<FolderTab>) :
    BaseQuickAdapter<FolderTab, BaseViewHolder>(R.layout.item_folder_tab, data) {

    /**
     * Compared by reference in setSelectedItem, since FolderTab does not override equals.
     */
    var currentSelectedItem: FolderTab? = null
    var listener: OnFolderTabSelectListener? = null

    private val scrollOffset: Int = 100

    init {
        animationEnable = false
        // If several tabs arrive flagged, the last flagged one becomes current.
        initialSelectedItem()


        setOnItemClickListener { _, _, position ->
            setSelectedItem(position)
        }
    }

    private fun initialSelectedItem() {
        data.forEach {
            if (it.isSelected) {
                currentSelectedItem = it
            }
        }
    }

    /**
     * Jumps without animation so the tab's start sits scrollOffset pixels from the list's start.
     * It does nothing for other layout managers.
     */
    private fun smoothScroll(position: Int) {
        if (recyclerViewOrNull?.layoutManager is LinearLayoutManager) {
            (recyclerViewOrNull?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                scrollOffset,
            )
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The header takes adapter position 0, which is why notifications add headerLayoutCount.
        setHeaderView(getFillView(context), orientation = LinearLayout.HORIZONTAL)
    }

    // 头部填充视图，底部带一条分割线
    private fun getFillView(context: Context): FrameLayout {
        // Builds a spacer sized size15 by size27, with a size1 line along its bottom edge.
        val layout = FrameLayout(context)
        val wp = ViewGroup.LayoutParams(
            ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size15),
            ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size27)
        )
        layout.layoutParams = wp
        val view = View(layout.context)
        view.setBackgroundColor(Color.parseColor("#cddcea"))
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ResourceCompat.getResources()
                .getDimensionPixelSize(R.dimen.size1)
        )
        lp.gravity = Gravity.BOTTOM
        view.layoutParams = lp
        layout.addView(view)
        return layout
    }

    override fun convert(holder: BaseViewHolder, item: FolderTab) {
        val llParent = holder.getView<View>(R.id.llParent)
        if (item.isSelected) {
            llParent.setBackgroundResource(R.mipmap.bg_folder_tab_selected)
        } else {
            llParent.setBackgroundResource(R.mipmap.bg_folder_tab_unselected)
        }
        val tv: TextView = holder.getView(R.id.folderTabTitle)
        CommonUtil.setTextOrNull(tv, item.title)

        if (item.isSelected) {
            tv.setTextColor(
                ContextCompat.getColor(
                    ResourceCompat.getAppContext(),
                    R.color.colorMain
                )
            )
        } else {
            tv.setTextColor(
                ContextCompat.getColor(
                    ResourceCompat.getAppContext(),
                    R.color.COLOR_333333
                )
            )
        }
    }

    fun setSelectedItem(position: Int) {
        // Scrolls before the range check, so an out-of-range position still scrolls but changes
        // nothing else.
        smoothScroll(position)
        val itemUpdate = mutableListOf<Int>()
        if (data.indices.contains(position)) {
            val selectItem = data[position]
            // Reselecting the current tab leaves itemUpdate empty, so there is no callback and no
            // rebind.
            if (currentSelectedItem != selectItem) {
                currentSelectedItem?.let {
                    it.isSelected = false
                    // The old tab may no longer be in data after setList, so only rows still
                    // present are refreshed.
                    if (data.contains(it)) {
                        itemUpdate.add(data.indexOf(it))
                    }
                }

                selectItem.isSelected = true
                itemUpdate.add(position)
                currentSelectedItem = selectItem
                listener?.onSelected(position, selectItem)
            }

            itemUpdate.forEach {
                // Example: with one header, moving from index 0 to index 2 rebinds adapter
                // positions 1 and 3.
                this@FolderTabAdapter.notifyItemChanged(it + headerLayoutCount)
            }
        }
    }
}
