/*
 * Provides a base popup showing a vertical RecyclerView list. The constructor inflates the popup
 * layout, finds the list and installs an adapter that reads the given data, handing row inflation,
 * holder creation and binding to the subclass's layoutID, createViewHolder and onBindViewHolder.
 */
package com.welrevel.znzi.widget.choosewindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R

abstract class TextListPopWindow<D, VH : RecyclerView.ViewHolder>(
    private val context: Context, setWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val data: List<D>
) : PopupWindow(context) {
    protected val rv: RecyclerView

    init {
        width = setWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The inflated layout must hold a view with id rv, and rv must be assigned before
        // initRecycleView uses it.
        val view = View.inflate(context, R.layout.list_popwindow, null)
        rv = view.findViewById(R.id.rv)
        contentView = view
        isFocusable = true
        isOutsideTouchable = true
        // A fully transparent background, so only the list layout itself is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        initRecycleView()
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        rv.adapter = InnerAdapter()
    }

    protected abstract val layoutID: Int

    protected abstract fun createViewHolder(view: View): VH

    protected abstract fun onBindViewHolder(data: D, viewHolder: VH)

    private inner class InnerAdapter : RecyclerView.Adapter<VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return this@TextListPopWindow.createViewHolder(
                LayoutInflater.from(parent.context).inflate(layoutID, parent, false)
            )
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Rows map one to one onto data, so getItemCount below must stay data.size.
            this@TextListPopWindow.onBindViewHolder(data[position], holder)
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }
}
