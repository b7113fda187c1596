/*
 * A RecyclerView that lays out workbench menu entries in a three-column grid with thin dividers
 * and forwards taps to a single OnMenuClickListener. Setup runs in onFinishInflate, so it happens
 * only when the view is inflated from XML. setData replaces the whole list in the lazily created
 * MenuAdapter, which starts out holding menuData.
 */
package com.welrevel.znzi.business.bussafe.weiget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchData
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.itemDecoration.GridDividerItemDecoration

class BusWorkbenchMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var menuClickListener: OnMenuClickListener? = null
    private val menuData by lazy { arrayListOf<BusWorkbenchData.Menu>() }
    private val menuAdapter by lazy {
        MenuAdapter(menuData).apply {
            // Reads the item from the adapter's current data at the tapped position. If no
            // listener has been set, a tap does nothing.
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                menuClickListener?.onMenuClick(item)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initParams()
    }

    private fun initParams() {
        layoutManager = GridLayoutManager(context, 3)
        adapter = menuAdapter
        addItemDecoration(buildGridDivider())
    }

    /**
     * 构建分割线
     */
    private fun buildGridDivider(): GridDividerItemDecoration {
        return GridDividerItemDecoration.Builder(context).apply {
            setColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_f3f3f3))
            setVerticalSpan(R.dimen.size1)
            setHorizontalSpan(R.dimen.size1)
            // Draws a vertical line after the last column but leaves out the horizontal line under
            // the last row.
            setShowLastVerticalLine(true)
            setShowLastHorizontalLine(false)
        }.build()
    }

    fun setOnMenuClickListener(menuClickListener: OnMenuClickListener?) {
        this.menuClickListener = menuClickListener
    }

    fun setData(childMenu: List<BusWorkbenchData.Menu>?) {
        menuAdapter.setList(childMenu)
    }
}
