/*
 * Turns a RecyclerView into a horizontal folder-tab strip backed by FolderTabAdapter, set up in
 * onFinishInflate. updateTab marks one tab selected and hands the list to the adapter.
 * bindViewPager keeps the strip and a ViewPager in step both ways. The loop between them stops
 * because reselecting the current tab fires no callback.
 */
package com.welrevel.znzi.widget.tablayout

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager

class FolderTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val cardTabs by lazy {
        mutableListOf<FolderTab>()
    }

    private val cardTaAdapter by lazy {
        FolderTabAdapter(cardTabs)
    }

    /**
     * Only runs when the view is inflated from XML, so a view built in code gets no adapter or
     * layout manager.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setTabParams()
    }

    private fun setTabParams() {
        val decoration = FolderTabItemDecoration(5)
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = cardTaAdapter
        addItemDecoration(decoration)
    }

    /**
     *
     * @param cardTabs 需要显示的Tabs
     * @param defaultSelectedItemPosition 默认选中项，默认0
     */
    @JvmOverloads
    fun updateTab(
        cardTabs: MutableList<FolderTab>,
        defaultSelectedItemPosition: Int = 0,
    ) {
        // An out-of-range index, including any index into an empty list, leaves the flags as
        // passed and currentSelectedItem unchanged.
        if (cardTabs.indices.contains(defaultSelectedItemPosition)) {
            cardTabs.forEachIndexed { index, folderTab ->
                if (index == defaultSelectedItemPosition) {
                    cardTaAdapter.currentSelectedItem = folderTab
                    folderTab.isSelected = true
                } else {
                    folderTab.isSelected = false
                }
            }
        }

        cardTaAdapter.setList(cardTabs)
    }

    /**
     * 将ViewPager与本控件绑定
     * @param viewPager 与当前控件绑定的viewPager
     */
    fun bindViewPager(viewPager: ViewPager?) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    cardTaAdapter.setSelectedItem(position)
                }
            })

            // Replaces any listener set earlier. Example: a tap on tab 2 sets currentItem to 2,
            // then onPageSelected(2) calls setSelectedItem(2), which finds tab 2 already current
            // and stops.
            setOnFolderTabSelectListener(object : OnFolderTabSelectListener {
                override fun onSelected(position: Int, data: FolderTab) {
                    viewPager.currentItem = position
                }
            })
        }
    }

    /**
     * 选中项改变监听器
     */
    fun setOnFolderTabSelectListener(listener: OnFolderTabSelectListener) {
        cardTaAdapter.listener = listener
    }

    fun removeAllTabs() {
        // currentSelectedItem keeps the removed tab until another tab is selected.
        cardTaAdapter.setList(null)
    }

}
