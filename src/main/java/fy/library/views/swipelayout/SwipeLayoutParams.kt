/*
 * Holds the layout parameters for each child of the swipe layout: its Align slot, its shown or
 * hidden state, and whether it leaves the center view in place while sliding. Only the XML
 * constructor reads attributes; the other constructors keep Center, Show and false.
 */
package fy.library.views.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import fy.library.R

class SwipeLayoutParams : ViewGroup.LayoutParams {
    var mAlign = Align.Center
    /**
     * Holds Show or Hide; LayoutManger reads and writes it as the open or closed state.
     */
    var status = Show
    var isFitCenterarea = false

    constructor(width: Int, height: Int) : super(width, height) {
        init()
    }

    constructor(c: Context, attrs: AttributeSet) : super(c, attrs) {
        init(attrs, c)
    }

    constructor(source: ViewGroup.LayoutParams) : super(source) {
        init()
    }

    /**
     * Does nothing unless both attrs and context are given. An align value outside the five known
     * ordinals throws, and the default passed to getInt is Center's ordinal.
     */
    fun init(attrs: AttributeSet? = null, context:Context?=null) {
        if (attrs != null && context != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout)
            this.mAlign = array.getInt(R.styleable.SwipeLayout_align, mAlign.ordinal).let {
                when (it) {
                    Align.Bottom.ordinal -> Align.Bottom
                    Align.Left.ordinal -> Align.Left
                    Align.Right.ordinal -> Align.Right
                    Align.Top.ordinal -> Align.Top
                    Align.Center.ordinal -> Align.Center
                    else -> throw RuntimeException("未知")
                }
            }
            this.isFitCenterarea = array.getBoolean(R.styleable.SwipeLayout_isFitCenterArea,isFitCenterarea)
            array.recycle()
            // Edge views start hidden, and only the center view starts shown.
            this.status = if (mAlign == Align.Center) Show else Hide
        }
    }

    companion object {
        const val Show = 0
        const val Hide = 1
    }
}
