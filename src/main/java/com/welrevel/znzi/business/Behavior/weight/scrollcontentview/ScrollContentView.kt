/*
 * Displays ContentBean items as horizontally swiped ViewPager2 pages in a bordered container, with
 * a PointIndicatorView of dots underneath. Construction builds the view tree. A subclass then sets
 * the page layout with setLayout, and callers give the binding lambda through setDataParse before
 * passing items to setData. The private adapter inflates one page per entry of the shared
 * mContentData list and hands each page view and item to that lambda. Selecting a page runs
 * CommonUtil.dynamicItemViewHeight on the pager, moves the indicator dot, and then notifies any
 * callback from setItemClick.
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
open class ScrollContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Page layout resource, 0 until setLayout runs. It must be set before the first page is
     * created, because inflating resource 0 throws.
     */
    private var mContentLayoutId: Int = 0
    private var mContentParse: ((view: View, item: ContentBean) -> Unit)? = null
    /**
     * Page data. isComplete is mutable, so a caller can flip it and then call notifyItemChange to
     * rebind that page.
     */
    class ContentBean(
        val title: String,
        val content: String,
        val image: Uri,
        var isComplete: Boolean = false,
        val obj:Any? = null
    )

    /**
     * Only setData refills this list. Both the adapter and getCurrentItem read it by index.
     */
    private val mContentData = mutableListOf<ContentBean>()
    private lateinit var mContentAdapter: ContentAdapter
    private lateinit var mVp2: ViewPager2
    private lateinit var mIndicatorView: PointIndicatorView
    /**
     * Receives only onPageSelected, and only after the indicator has been updated.
     */
    private var mItemClickListener: ViewPager2.OnPageChangeCallback? = null

    init {
        initViews()
    }


    private fun initViews() {
        // Leaves the pager container and then the indicator as the only children, in that order.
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
        // Each selection calls the height helper first, then moves the dot, then calls the outside
        // callback.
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
        // Centres the wrap-content indicator horizontally within this vertical layout.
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
    fun setDataParse(parse: (view: View, item: ContentBean) -> Unit) {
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
     */
    fun setData(data: List<ContentBean>) {
        // The indicator always restarts at dot 0. With 4 items, four dots are drawn and the first
        // is marked, while the pager's current page is not changed by this call.
        mContentData.clear()
        mContentData.addAll(data)
        mContentAdapter.notifyDataSetChanged()
        mIndicatorView.setPointSize(data.size)
        mIndicatorView.chooseItem(0)
    }

    fun getCurrentIndex(): Int {
        return mVp2.currentItem
    }

    fun getCurrentItem(): ContentBean {
        // Throws IndexOutOfBoundsException when the list is empty, because the index is then 0.
        return mContentData[getCurrentIndex()]
    }

    /**
     * Runs the binding lambda again for one page so that changed item fields are shown.
     */
    fun notifyItemChange(index:Int){
        mContentAdapter.notifyItemChanged(index)
    }

    private inner class ContentAdapter : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            return ContentViewHolder(
                LayoutInflater.from(context).inflate(mContentLayoutId, parent, false)
            )
        }

        override fun getItemCount(): Int = mContentData.size

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val item = mContentData[position]
            // If no lambda was set, the inflated layout is shown unchanged.
            mContentParse?.invoke(holder.itemView, item)
        }

        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
