/*
 * Stacks a number of inflated item views top to bottom as a list that does not scroll, and sizes
 * itself to fit them. setArrayDataAndView stores the count, layout id and binding callback, then
 * requests a layout. Each measure pass then drops and re-inflates every row, binds each row by its
 * index, and takes its own size from the first row. onLayout places the rows one under another
 * from the top-left corner. On touch-down it claims the gesture only when the tracked content
 * height is larger than its own height.
 */
package com.welrevel.znzi.widget.ScrollArrayLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 描述： 一种展示列表但是不带滑动效果的布局
 *
 * 适用于在NestedScrollView层级下放置RecyclerView然后出现的布局异常的问题
 *
 */
class ScrollArrayLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    //item的数量
    private var mDataSize = -1

    //item布局id
    private var mItemLayoutId = -1

    //item绑定函数
    private var mItemViewConfig: ((View, index: Int) -> Unit)? = null

    //子控件的总高度
    private var mContentHeight = 0

    //item展示的数量限制，-1则全部展示
    private var mItemSizeLimit: Int = -1

    //偏移的纵坐标
    private var mOffsetY = 0
    /**
     * Y of the last touch-down in view coordinates, recorded only when the content is taller than
     * the view.
     */
    private var mLastY = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Called first so a measured size is set even when there is no data; the branch below
        // replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mDataSize > 0) {

            //初始化view
            initViews()

            //遍历子view，
            measureChildren(widthMeasureSpec, heightMeasureSpec)

            //根据子view设置自己的大小
            val itemCount =
                if (mItemSizeLimit > 0) mDataSize.coerceAtMost(mItemSizeLimit) else mDataSize
            // Every row is assumed to be as wide and tall as the first one. For example, 5 items
            // with a limit of 3 and rows 100 px tall give a height of 300. All 5 rows are still
            // inflated and laid out, so the limit only trims the height.
            var child = getChildAt(0)
            val width = child.measuredWidth
            val height = child.measuredHeight
            setMeasuredDimension(width, height * itemCount)
        }
    }


    private fun initViews() {
        // Clears the previous rows so repeated measure passes do not stack up duplicate rows.
        removeAllViews()
        for (i in 0 until mDataSize) {
            val itemLayout =
                LayoutInflater.from(context).inflate(mItemLayoutId, this, false)
            this.addView(itemLayout)
            mItemViewConfig?.invoke(itemLayout, i)
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childTop = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            child.layout(0, childTop, childWidth, childTop+childHeight)
            childTop += childHeight
            mContentHeight += childTop
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on down means this view gets no more events for that gesture, so
                // the parent keeps it.
                if (mContentHeight > height) {  //判断这个控件标理论上总高度有没有超过自己
                    mOffsetY = 0
                    mLastY = event.y.toInt()
                    return true
                }
                return false
            }
        }
        return true
    }

    /**
     * 设置列表数据以及展示系列item的view
     * @param dataSize int 显示的数量
     * @param viewLayoutId int item view 的布局id
     * @param viewConfig (View, Int) -> Unit 每一个子view绑定之后要做的事
     */
    fun setArrayDataAndView(dataSize: Int, viewLayoutId: Int, viewConfig: (view:View,index: Int) -> Unit) {
        mDataSize = dataSize
        mItemLayoutId = viewLayoutId
        mItemViewConfig = viewConfig
        requestLayout()
    }

    /**
     * 设置展示限制
     * @param limit Int
     */
    fun setShowLimit(limit: Int) {
        // Does not request a layout, so the limit only takes effect at the next measure pass.
        mItemSizeLimit = limit
    }

}
