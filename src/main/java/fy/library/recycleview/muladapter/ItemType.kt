/*
 * Defines one row kind for MulItemAdapter: it builds a holder from an inflated view and binds data
 * to it.
 */
package fy.library.recycleview.muladapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ItemType<V : RecyclerView.ViewHolder, D : DataType> : DataType {

    fun onBindViewHolder(viewHolder: V, date: D)

    fun onCreateViewHolder(itemView: View, adapter: MulItemAdapter): RecyclerView.ViewHolder
}
