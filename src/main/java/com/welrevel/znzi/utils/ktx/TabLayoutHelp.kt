/*
 * Builds TabLayout tabs, toggles their views and chooses between fixed and scrollable mode.
 * Helpers that measure or walk the tabs read the layout's first child as the strip that holds the
 * tab views. setupStretchTabLayout measures that strip after layout, then sets the mode and width.
 */
package com.welrevel.znzi.utils.ktx

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.welrevel.znzi.utils.LogUtil

/**
 * TabLayout 拓展
 * @receiver TabLayout
 */


/**
 * 调整tab的加载方式
 * @receiver TabLayout
 * @param context Context
 * @param wrapLimit Int  大于多少个就根据宽度进行扩充，默认为1，自适应换行
 */
@JvmName("setupStretchTabLayoutOf")
fun setupStretchTabLayout(tabLayout: TabLayout, context: Context, wrapLimit: Int = 1): Boolean =
    tabLayout.setupStretchTabLayout(context, wrapLimit)

/**
 * JvmName gives Java callers a distinct name for this static wrapper.
 */
@JvmName("createTabOf")
fun createTab(tabLayout: TabLayout, titles: List<String>) = tabLayout.createTab(titles)

fun TabLayout.setupStretchTabLayout(context: Context, wrapLimit: Int = 1): Boolean {
    // Runs on a later UI pass. It returns post's result, which only says whether the block was
    // queued.
    return post {
        val layoutParams = this.layoutParams
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            /**
             * 父布局是match parent 则不处理
             */
            return@post
        }
        val deviceWidth = context.resources.displayMetrics.widthPixels
        // The width is measured without constraints, so the tabs' natural widths are compared with
        // the screen.
        val tabWidth = measureTabWidth()
        LogUtil.d(msg = "[TabLayout@${Integer.toHexString(hashCode())}]deviceWidth: $deviceWidth tabWidth: $tabWidth")
        // Example: a 1080 device with 900 of tabs, 3 tabs and wrapLimit 1 gives fixed mode at
        // match parent. With 1300 of tabs it gives scrollable mode at wrap content.
        if (tabWidth <= deviceWidth) { //Tab的总宽度小于设备宽度 则加载方式调整为固定加载
            tabMode = TabLayout.MODE_FIXED
            if (tabCount > wrapLimit) { //固定加载时 且数量 > wrapLimit 则宽度设置为Match Parent 否则设置为 Wrap Content
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        } else { //tab总宽度 大于设备宽度 则适配为可滑动方式
            //如果Tab总宽度大于设备宽度
            tabMode = TabLayout.MODE_SCROLLABLE
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        // Setting layoutParams again makes the view lay out with the new width.
        this.layoutParams = layoutParams
    }
}

/**
 * Tab加载完毕之前用这个
 * @return Int
 */
fun TabLayout?.measureTabWidth(): Int {
    if (this == null) return 0
    val tabViewParent: LinearLayout = getTabViewParent()
    // measure(0, 0) is an UNSPECIFIED spec in both axes.
    tabViewParent.measure(0, 0) //测量宽度
    return tabViewParent.measuredWidth
}

/**
 * 是否允许TAB的childView点击 默认可以
 * @param isEnable 是否可点击
 */
fun TabLayout.setEnableChildClick(isEnable:Boolean){
    val tabViewParent: LinearLayout = getTabViewParent()

    for (childIndex in 0 until tabViewParent.childCount) {
        tabViewParent.getChildAt(childIndex) ?:continue
        tabViewParent.getChildAt(childIndex).isEnabled = isEnable
    }
}


/**
 * 创建Tab菜单
 * @receiver TabLayout
 * @param titles List<String>
 */
fun TabLayout.createTab(titles: List<String>) {
    titles.forEach {
        val tab: TabLayout.Tab = newTab().setText(it)
        addTab(tab)
    }
}

fun TabLayout.createTab(titles: List<String>, drawables: ArrayList<Drawable>) {
    titles.forEachIndexed { index, title ->
        val tab: TabLayout.Tab = newTab()
        tab.text = title
        // drawables needs at least as many items as titles, or this index throws.
        tab.view.background = drawables[index]
        addTab(tab)
    }
}


/**
 * TabLayout.Tab 的父布局
 * @receiver TabLayout
 * @return LinearLayout
 */
private fun TabLayout.getTabViewParent(): LinearLayout {
    val mTabStrip: View? = getChildAt(0)
    // Throws if the first child is missing or is not a LinearLayout.
    return mTabStrip as LinearLayout
}
