/*
 * Drives a RecyclerView that shows mixed rows. Each data item's resourcesID serves both as its
 * view type and as the layout to inflate. The ItemType registered under that same ID creates the
 * holder and binds the data. So registerItemTypes must be called for every ID before items
 * carrying that ID are displayed.
 */
package fy.library.recycleview.muladapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class MulItemAdapter(val mData: MutableList<DataType>, val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps a resourcesID to the ItemType that handles it, one entry per ID.
     */
    private val sparseArray = SparseArray<ItemType<in RecyclerView.ViewHolder, in DataType>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unregistered viewType gives null here, and the !! on the next line then throws.
        val itemType = sparseArray[viewType]
        val inflate = LayoutInflater.from(context).inflate(itemType!!.resourcesID, parent, false)
        return itemType.onCreateViewHolder(inflate, this)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = this.mData[position]
        // The lookup key is the item's own resourcesID, the same value getItemViewType returned
        // for this position.
        sparseArray[any.resourcesID].onBindViewHolder(holder, any)
    }

    override fun getItemViewType(position: Int): Int {
        return this.mData[position].resourcesID
    }

    fun registerItemTypes(itemType: ItemType<in RecyclerView.ViewHolder, in DataType>) {
        // Each resourcesID can be registered only once; registering a second ItemType with the
        // same ID throws.
        if (sparseArray[itemType.resourcesID] != null) {
            throw RuntimeException("the itemType has been register")
        }
        sparseArray.put(itemType.resourcesID,itemType)
    }
}
