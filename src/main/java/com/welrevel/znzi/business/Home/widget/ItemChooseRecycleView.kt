/*
 * Shows labelled items in a three-column grid where the user picks one or several, with the grid
 * itself unable to scroll vertically. setData fills the shared mData list and sets the mode. The
 * adapter draws each item's isChoose as the TextView's selected state. A click flips that flag,
 * clears the other items in single mode, redraws everything and reports the chosen tags through
 * two callbacks. The layout manager and adapter are attached only in onFinishInflate, so the view
 * has to be inflated from XML.
 */
package com.welrevel.znzi.business.Home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R

@SuppressLint("ViewConstructor")
class ItemChooseRecycleView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attr, defStyleAttr) {
    /**
     * tag is the value that callbacks and getAllChoose report, showName is the shown text, and
     * isChoose is changed in place by clicks.
     */
    class ItemData(var tag: String, val showName: String, var isChoose: Boolean)

    /**
     * Shared with the adapter; direct edits only appear after the adapter is notified, which
     * setData does.
     */
    val mData: MutableList<ItemData> = arrayListOf()

    private var singleChoose = false
    /**
     * Gets the full list of chosen tags after every click; set only through setData.
     */
    private var onChoose: ((List<String>) -> Unit)? = null
    /**
     * Gets only the clicked tag, whether the click turned it on or off, before single-mode
     * clearing runs.
     */
    var onItemChoose: ((String) -> Unit)? = null

    @JvmName("setOnItemChooseListener")
    fun setOnItemChoose(listener: (String) -> Unit) {
        onItemChoose = listener
    }
    private val mAdapter: ItemChooseAdapter = ItemChooseAdapter()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ItemData>, isSingleChoose: Boolean = false, onChooseChange: ((List<String>) -> Unit)? = null) {
        mData.clear()
        mData.addAll(data)
        singleChoose = isSingleChoose
        onChoose = onChooseChange
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps list order: items A(true), B(false), C(true) give [A.tag, C.tag]; an empty list when
     * nothing is chosen.
     */
    fun getAllChoose(): List<String> {
        return mData.asSequence().filter { it.isChoose }.map { it.tag }.toList()
    }

    val allChoose: List<String>
        @JvmName("allChoose") get() = getAllChoose()

    override fun onFinishInflate() {
        super.onFinishInflate()
        initRecycleViewParams()
    }

    /**
     * The grid reports that it cannot scroll vertically, so rows beyond its height cannot be
     * reached by scrolling it.
     */
    private fun initRecycleViewParams() {
        layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = GridLayoutManager.VERTICAL
        }
        adapter = mAdapter
    }

    private inner class ItemChooseAdapter : RecyclerView.Adapter<ItemChooseAdapter.InnerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
            return InnerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycleview_illness_choose,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
            val data = mData[position]
            holder.itemView.findViewById<TextView>(R.id.tvValue).apply {
                isSelected = data.isChoose
                text = data.showName
            }
            // The TextView's parent must be a FrameLayout for this cast to work. Position 4 gives
            // 4%3=1 and 5%3=2, so it is centered; position 5 gives 6%3=0, so it is aligned right.
            val layoutParams = holder.itemView.findViewById<TextView>(R.id.tvValue).layoutParams as FrameLayout.LayoutParams
            // Align the three grid columns left, centered and right
            layoutParams.gravity = when {
                (position % 3 == 0) -> Gravity.LEFT
                ((position + 1) % 3 == 0) -> Gravity.RIGHT
                else -> Gravity.CENTER_HORIZONTAL
            }
        }

        inner class InnerViewHolder(itemView: View) : ViewHolder(itemView) {
            init {
                itemView.setOnClickListener {
                    // A negative position means the holder is no longer bound to an item, so the
                    // click is ignored.
                    if (adapterPosition < 0) return@setOnClickListener
                    val data = mData[adapterPosition]
                    data.isChoose = !data.isChoose
                    onItemChoose?.invoke(data.tag)
                    // Others are cleared only when this click turned the item on; clicking the
                    // chosen item turns it off and leaves nothing chosen.
                    if (singleChoose && data.isChoose) {
                        mData.forEach {
                            if (it.isChoose && it != data) {
                                it.isChoose = false
                            }
                        }
                    }
                    // A full refresh, since any number of other items may have been unchecked.
                    this@ItemChooseAdapter.notifyDataSetChanged()
                    // Runs after clearing, so it reports the final selection.
                    onChoose?.invoke(getAllChoose())
                }
            }
        }
    }
}
