/*
 * A titled card that shows a plan's current progress text above a list of plan steps. Its child
 * layout is inflated into this frame in onFinishInflate, so every setter here relies on that
 * having run before it can find its views. setStateList sets up the RecyclerView on its first call
 * and then hands the list to the single lazily built adapter. Each setter returns this, so calls
 * can be chained.
 */
package com.welrevel.znzi.business.Behavior.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration

class PlanProgressListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This flag guards initRecyclerView, so the item decoration and the empty view are added only
     * once even when setStateList is called many times.
     */
    private var isInitializerList = false

    private val data by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<PlanProgressData>()
    }

    /**
     * The adapter is built on first use around the same data list. Because isAnimationFirstOnly is
     * false, the SlideInLeft animation replays each time an item is bound, not only on its first
     * appearance.
     */
    private val progressAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PlanProgressAdapter(data).apply {
            isAnimationFirstOnly = false
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Passing attachToRoot true adds the inflated views directly under this frame, which is
        // where the findViewById lookups below search.
        LayoutInflater.from(context).inflate(R.layout.layout_plan_progress_list, this, true)
    }

    fun setTitle(title: String): PlanProgressListView {
        findViewById<TextView>(R.id.tvTitle).text = title
        return this
    }

    /**
     * 设置当前进度文案内容
     * @param progressContent
     * @return PlanProgressListView
     */
    fun setCurrentProgressContent(progressContent: String): PlanProgressListView {
        findViewById<TextView>(R.id.tvPlanProgressContent).text = progressContent
        return this
    }

    fun setStateList(list: List<PlanProgressData>?): PlanProgressListView {
        if (!isInitializerList) {
            initRecyclerView()
        }
        // The progress text is hidden whenever the list is null or empty, and shown again once
        // items arrive.
        findViewById<TextView>(R.id.tvPlanProgressContent)?.apply {
            if (list.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        // A null list is passed straight to the adapter, and an empty adapter displays the empty
        // view set up in initRecyclerView.
        progressAdapter.setList(list)
        return this
    }


    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvPlanProgress).apply {
            // Nested scrolling is turned off so the list moves with an enclosing scroll container
            // instead of scrolling on its own.
            isNestedScrollingEnabled = false
            addItemDecoration(
                LinearMarginItemDecoration(
                    0,
                    appResources.getDimensionPixelSize(R.dimen.size12),
                    0,
                    0
                )
            )

            adapter = progressAdapter

            // The RecyclerView is given as parent only to supply layout params. attachToRoot is
            // false because the adapter, not the RecyclerView, owns this view.
            val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.layout_empt_view, this, false)

            if (emptyView != null) {

                // Each child lookup uses a safe call, so a missing root, icon or tip view is
                // skipped rather than failing.
                emptyView.findViewById<RelativeLayout>(R.id.rootLay)
                    ?.setBackgroundColor(Color.TRANSPARENT)
                // 设置图标
                emptyView.findViewById<ImageView>(R.id.iv_empty)
                    ?.load(
                        ContextCompat.getDrawable(
                            getAppContext(),
                            R.drawable.icon_no_device_new
                        )
                    )
                // 设置文字
                emptyView.findViewById<TextView>(R.id.empty_tip_tv)?.text =
                    appResources.getString(R.string.current_no_data)

                //添加空View
                progressAdapter.setEmptyView(emptyView)
            }

        }
        // This is set only after the adapter, decoration and empty view are all in place.
        isInitializerList = true
    }
}
