/*
 * Shows `HouseWorkBean` items in a fixed three-column grid that does not scroll itself, and styles
 * checked items with a blue border and background, white text and a check mark. `setData` copies
 * the caller's list, then swaps it into `mData` on a later UI pass, and taps call the registered
 * action with the tapped bean as receiver and its position as argument. The layout manager,
 * spacing decoration and adapter are created only in `onFinishInflate`, so the view has to come
 * from XML inflation before `setData` or `notifyItemChanged` can reach `mAdapter`. The adapter
 * never changes `isChecked` itself, so a caller that changes it calls `notifyItemChanged` to
 * redraw that cell.
 */
package com.welrevel.znzi.business.Behavior.view.happyhousework

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.loadImg

import kotlinx.android.synthetic.main.recycler_view_item_house_work.view.*

class HouseWorkRecycleView : RecyclerView {
    // Backing list read by the adapter; it is replaced only inside the block posted by `setData`.
    private val mData: MutableList<HouseWorkBean> = mutableListOf()
    // Column count; the spacing decoration also uses it to tell first-row, leftmost and rightmost
    // cells apart.
    private val mSpanCount = 3
    private lateinit var mAdapter: InnerAdapter
    // Until this is set, taps are ignored.
    private var mItemClickAction: (HouseWorkBean.(Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    private fun init() {
        // Vertical scrolling is disabled, so rows fill left to right and the grid shows every row
        // at full height without scrolling within itself.
        layoutManager = object : GridLayoutManager(context, mSpanCount) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        addItemDecoration(object : ItemDecoration() {
            private val mSpaceVer = resources.getDimensionPixelSize(R.dimen.size10)

            // Per-column share of the horizontal gap. For example, if `size28` resolved to 28 px,
            // this would be 28 * 2 / 3 = 18 with integer division, so every column gives up 18 px
            // in total and all columns keep equal widths.
            private val mSpaceHorOne =
                (resources.getDimensionPixelSize(R.dimen.size28) * (mSpanCount - 1)) / mSpanCount

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                val adapterPosition = parent.getChildAdapterPosition(view)
                // A position of -1 means the view has no adapter position, for example while it is
                // being removed, so the default offsets are used.
                if (adapterPosition > -1) {
                    outRect.top = if (adapterPosition < mSpanCount) {
                        //第一行不留空
                        0
                    } else {
                        mSpaceVer
                    }
                    outRect.bottom = 0
                    // With 3 columns, position 0 is leftmost (left 0, right 18 in the example),
                    // position 2 is rightmost because (2 + 1) % 3 == 0, and position 4 is a middle
                    // cell with 9 on each side, giving 27 px between neighbouring columns.
                    when {
                        (adapterPosition % mSpanCount) == 0 -> { //最左边
                            outRect.left = 0
                            outRect.right = mSpaceHorOne
                        }
                        ((adapterPosition + 1) % mSpanCount) == 0 -> { //最右边
                            outRect.left = mSpaceHorOne
                            outRect.right = 0
                        }
                        else -> {
                            outRect.left = mSpaceHorOne / 2
                            outRect.right = mSpaceHorOne / 2
                        }
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
        })
        mAdapter = InnerAdapter()
        adapter = mAdapter
    }

    fun setData(list: List<HouseWorkBean>) {
        // Copying first means later changes to the caller's list never reach `mData`, and
        // clearing, refilling and notifying in one posted block keeps the item count and the data
        // in step.
        val snapshot = list.toList()
        // The list is replaced and the adapter notified together, on a later pass of the UI
        // loop.
        post {
            mData.clear()
            mData.addAll(snapshot)
            mAdapter.notifyDataSetChanged()
        }
    }

    // `position` refers to `mData` as of the most recently applied `setData`.
    fun notifyItemChanged(position: Int) {
        mAdapter.notifyItemChanged(position)
    }

    fun setOnItemSelectListener(action: HouseWorkBean.(Int) -> Unit) {
        mItemClickAction = action
    }

    private inner class InnerAdapter : RecyclerView.Adapter<InnerAdapter.InnerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
            return InnerViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.recycler_view_item_house_work,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
            val houseWorkBean = mData[position]
            holder.itemView.apply {
                // Each attribute is set in both the checked and the unchecked branch, so a
                // recycled holder never keeps the styling of the item it showed before.
                llRoot.background = if (houseWorkBean.isChecked) {
                    @Suppress("DEPRECATION")
                    resources.getDrawable(R.drawable.shape_corner_blue_border)
                } else {
                    null
                }
                tvText.text = houseWorkBean.des
                ivIcon.loadImg(houseWorkBean.iconUri)
                ivChecked.isGone = !houseWorkBean.isChecked
                tvText.setTextColor(
                    if (houseWorkBean.isChecked) {
                        Color.WHITE
                    } else {
                        @Suppress("DEPRECATION")
                        resources.getColor(R.color.COLOR_666666)
                    }
                )
                tvText.background = if (houseWorkBean.isChecked) {
                    @Suppress("DEPRECATION")
                    resources.getDrawable(R.drawable.shape_corner_blue)
                } else {
                    null
                }
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        private inner class InnerViewHolder(itemView: View) : ViewHolder(itemView) {
            init {
                // The listener is set once per holder and reads the position at click time, so it
                // still matches after items move; -1 means the holder is no longer bound and the
                // tap is ignored.
                itemView.setOnClickListener {
                    val adapterPosition = adapterPosition
                    if (adapterPosition > -1) {
                        mItemClickAction?.let {
                            mData[adapterPosition].it(adapterPosition)
                        }
                    }
                }
            }
        }
    }

    // `isChecked` is mutable so callers can toggle it in place and then refresh that cell.
    class HouseWorkBean(
        val des: String,
        val iconUri: String,
        var isChecked: Boolean = false
    )
}
