/*
 * Shows a list of ContentBean2 items as horizontally swiped ViewPager2 pages inside a bordered
 * container, with a PointIndicatorView of dots below it. The whole view tree is built once in
 * init. A subclass supplies the page layout through setLayout, and callers supply a binding lambda
 * through setDataParse and the items through setData. The inner adapter reads the shared
 * mContentData list and calls that lambda for each page it binds. Each page selection runs
 * CommonUtil.dynamicItemViewHeight on the pager, moves the indicator, and is then forwarded to the
 * optional callback from setItemClick.
 */
package com.welrevel.znzi.business.Behavior.weight.scrollcontentview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * 功  能  简单封装的ViewPager滚动控件
 */
open class ScrollContent2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Layout resource inflated for every page. It stays 0 until a subclass calls setLayout, so
     * that call must come before the adapter creates its first page, because inflating resource 0
     * throws.
     */
    private var mContentLayoutId: Int = 0
    /**
     * Called from onBindViewHolder with the page's root view and its item. While it is null, pages
     * are inflated but left unfilled.
     */
    private var mContentParse: ((view: View, item: ContentBean2) -> Unit)? = null
    /**
     * Page data with nullable title and content; obj is carried for the caller and never read by
     * this view.
     */
    class ContentBean2(
        var title: String?,
        var content: String?,
        val image: Uri,
        var isCompleteImageRes: Int? = null,
        val obj: Any? = null
    )

    /**
     * Backing list for the adapter and for currentItem. setData copies the caller's elements into
     * it, so later changes to the caller's list itself are not seen here.
     */
    private val mContentData = mutableListOf<ContentBean2>()
    private lateinit var mContentAdapter: ContentAdapter
    private lateinit var mVp2: ViewPager2
    private lateinit var mIndicatorView: PointIndicatorView
    /**
     * Only its onPageSelected is ever called, after the indicator has moved; the other callback
     * methods are not forwarded.
     */
    private var mItemClickListener: ViewPager2.OnPageChangeCallback? = null

    init {
        initViews()
    }


    private fun initViews() {
        removeAllViews()
        orientation = VERTICAL
        val viewGroup = LinearLayout(context)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        viewGroup.layoutParams = layoutParams
        viewGroup.orientation = VERTICAL
        viewGroup.setBackgroundResource(R.drawable.shape_border_dark_1)
        // Viewpager
        mVp2 = ViewPager2(context)
        mVp2.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        mVp2.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Adapter
        mContentAdapter = ContentAdapter()
        mVp2.adapter = mContentAdapter
        // Order per selection: the height helper runs on the pager first, then the indicator dot
        // moves, then the external callback gets the position.
        mVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                CommonUtil.dynamicItemViewHeight(mVp2)
                mIndicatorView.chooseItem(position)
                mItemClickListener?.onPageSelected(position)
            }
        })

        // Add ViewPage
        viewGroup.addView(mVp2)
        addView(viewGroup)

        // Indicator
        mIndicatorView = PointIndicatorView(context)
        val layoutParams1 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams1.setMargins(0, resources.getDimensionPixelSize(R.dimen.size10), 0, 0)
        // This outer layout's gravity centres the wrap-content indicator under the full-width
        // pager.
        gravity = Gravity.CENTER_HORIZONTAL
        mIndicatorView.layoutParams = layoutParams1
        mIndicatorView.setPointRadius(resources.getDimension(R.dimen.size5))
        mIndicatorView.setPointColor(
            Color.parseColor("#FF0781D1"),
            Color.parseColor("#FFD8D8D8")
        )
        mIndicatorView.setPointMargin(resources.getDimension(R.dimen.size10))
        addView(mIndicatorView)
    }

    protected fun setLayout(@LayoutRes layoutId: Int) {
        mContentLayoutId = layoutId
    }

    /**
     * 设置数据解析
     */
    fun setDataParse(parse: (view: View, item: ContentBean2) -> Unit) {
        this.mContentParse = parse
    }

    /**
     * 设置条目点击事件
     */
    fun setItemClick(action: ViewPager2.OnPageChangeCallback) {
        this.mItemClickListener = action
    }

    /**
     * 设置Viewpager数据
     * @param data 数据
     * @param position 设置当前显示是第几个指示器
     */
    fun setData(data: List<ContentBean2>, position: Int = 0) {
        // Replaces every page and redraws the adapter, then sizes the indicator to data.size and
        // highlights position. For example, 3 items with position 2 give three dots with the third
        // one marked. The pager's shown page is not changed by this call; setCurrentIndex changes
        // it.
        mContentData.clear()
        mContentData.addAll(data)
        mContentAdapter.notifyDataSetChanged()
        mIndicatorView.setPointSize(data.size)
        mIndicatorView.chooseItem(position)
    }

    val currentIndex: Int
        get() = mVp2.currentItem

    /**
     * 设置当前显示是第几个界面
     * @param position 索引 0开始
     */
    fun setCurrentIndex(position: Int) {
        mVp2.currentItem = position
    }

    /**
     * With no data set, currentIndex is 0 and the list is empty, so this getter throws
     * IndexOutOfBoundsException.
     */
    val currentItem: ContentBean2
        get() = mContentData[currentIndex]

    /**
     * Rebinds one page by running the binding lambda on it again, for use after a field of an item
     * already in the list has changed.
     */
    fun notifyItemChange(index: Int) {
        mContentAdapter.notifyItemChanged(index)
    }

    private inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        /**
         * All pages share one layout, so viewType plays no part.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            return ContentViewHolder(
                LayoutInflater.from(context).inflate(mContentLayoutId, parent, false)
            )
        }

        override fun getItemCount(): Int = mContentData.size

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val item = mContentData[position]
            mContentParse?.invoke(holder.itemView, item)
        }

        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
