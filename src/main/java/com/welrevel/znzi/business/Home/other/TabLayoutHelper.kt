/*
 * Sets up a two-tab TabLayout with custom views that show a title and a value. Selection changes
 * restyle the tab text and report the new position through onPageChange. create must run before
 * setValues, because setValues looks up tabs 0 and 1 with non-null assertions.
 */
package com.welrevel.znzi.business.Home.other

import android.view.LayoutInflater
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.R

/**
 * 管理与标签布局相关的选项卡和自定义视图。
 *
 * @param tabLayout 要管理的 TabLayout。
 * @param onPageChange 当选择的标签页面改变时调用的回调（返回选择参数0，1）
 */
class TabLayoutHelper(
    private val tabLayout: TabLayout,
    private val onPageChange: (Int) -> Unit
) {

    /**
     * Lazily read from resources on first use in create. Array order sets tab indexes 0 and 1,
     * which setValues relies on.
     */
    private val titles: Array<String> by lazy {
        val context = tabLayout.context.resources
        arrayOf(
            context.getString(R.string.diet_input),
            context.getString(R.string.diet_day_hint_6)
        )
    }

    // 初始化选项卡布局
    fun create() {
        // The listener is registered before the tabs are added, so the automatic selection of the
        // first added tab also goes through onTabSelectStateChange.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // The tab layout already holds the new tab when it reports the one being left, so
            // onPageChange receives the newly selected position. Reselecting a tab does nothing.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabSelectStateChange(tab)
                onPageChange(tabLayout.selectedTabPosition)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelectStateChange(tab)
            }
        })

        for (item in titles) createCustomView(item)
    }

    private fun createCustomView(title: String) {
        val inflater = LayoutInflater.from(tabLayout.context)
        val view = inflater.inflate(R.layout.tablayout_item_diet, null)

        view.findViewById<TextView>(R.id.titleTextView).text = title

        val tab = tabLayout.newTab()
        tab.customView = view
        tabLayout.addTab(tab)
    }

    private fun onTabSelectStateChange(tab: TabLayout.Tab) {
        // Both text views follow tab.isSelected, so selected-state styling in the layout applies.
        // The custom view is always set by createCustomView.
        tab.customView!!.findViewById<TextView>(R.id.titleTextView).isSelected = tab.isSelected
        tab.customView!!.findViewById<TextView>(R.id.valueTextView).isSelected = tab.isSelected
    }

    fun setValues(
        dietResume: String,
        runResume: String
    ) {
        // Tab 0 shows dietResume and tab 1 shows runResume, each followed by the qianka string.
        // Calling this before create throws on the assertions.
        tabLayout.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.valueTextView)
            .let {
                it.text =
                    dietResume + it.context.getString(R.string.qianka)
            }
        tabLayout.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.valueTextView)
            .let {
                it.text =
                    runResume + it.context.getString(R.string.qianka)
            }
    }
}
