/*
 * Shows a popup list of groups and reports the one the user taps, on top of TextListPopWindow,
 * which owns the list and adapter. The isChoose flag on each group is the shared state: init marks
 * the row at initIndex, binding colours rows from the flag, and a click moves the flag, redraws
 * the rows involved, dismisses the popup, then passes the group to onGet.
 */
package com.welrevel.znzi.widget.choosewindow

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.getAppContext

class GroupChooseWindow(
    context: Context,
    setWidth: Int = 450,
    private val data: List<ChooseWindowGroup>,
    private val initIndex: Int = -1,
    private val onGet: (ChooseWindowGroup) -> Unit
) : TextListPopWindow<ChooseWindowGroup, GroupChooseWindow.InnerViewHolder>(
    context,
    setWidth,
    data
) {
    override val layoutID: Int
        get() = R.layout.recycleview_item_group_impl

    companion object {
        private val NOT_SELECT = ChooseWindowGroup().apply {
            setGroupId("")
            setRemark("不选择分组")
        }
    }

    override fun createViewHolder(view: View): InnerViewHolder {
        return InnerViewHolder(view)
    }

    /**
     * Chosen rows get white text on the main colour and other rows the reverse; both branches set
     * text and background because holders are reused for other rows.
     */
    override fun onBindViewHolder(data: ChooseWindowGroup, viewHolder: InnerViewHolder) {
        viewHolder.tvName.text = data.remark
        if (data.isChoose) {
            viewHolder.tvName.setTextColor(Color.WHITE)
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    getAppContext(),
                    R.color.colorMain
                )
            )

        } else {
            viewHolder.tvName.setTextColor(
                ContextCompat.getColor(
                    getAppContext(),
                    R.color.colorMain
                )
            )

            viewHolder.itemView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Declared above the init block so its null initializer runs first; placed after it, that
     * initializer would wipe the group init found.
     */
    private var chooseGroup: ChooseWindowGroup? = null

    init {
        // With the default initIndex of -1 no index matches, so every group starts unchosen and
        // chooseGroup stays null.
        data.forEachIndexed { index, chooseWindowGroup ->
            chooseWindowGroup.isChoose = index == initIndex
            if (chooseWindowGroup.isChoose) {
                chooseGroup = chooseWindowGroup
            }
        }
    }

    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.item_group_name_tv)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 once the holder is no longer tied to a row, so such clicks
                // are ignored.
                if (position > -1) {
                    val group = data[position]
                    val notifyList = ArrayList<Int>()
                    chooseGroup?.isChoose = false
                    if (chooseGroup != null) {
                        // The old index is taken before the flag moves so both old and new rows
                        // are redrawn; tapping the chosen row lists its index twice.
                        notifyList.add(data.indexOf(chooseGroup!!))
                    }
                    group.isChoose = true
                    chooseGroup = group
                    notifyList.add(data.indexOf(chooseGroup!!))
                    val adapter = rv.adapter!!
                    notifyList.forEach { index ->
                        adapter.notifyItemChanged(index)
                    }
                    dismiss()
                    onGet.invoke(chooseGroup!!)
                }
            }
        }
    }
}
