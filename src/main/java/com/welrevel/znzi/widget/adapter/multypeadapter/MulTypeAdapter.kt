/*
 * Shows a mixed list of items, where each item's view type is the layout id it was added with, and
 * hands view creation and binding to the TypeProcessor registered under that id. mData and
 * mViewTypes are parallel lists, and every add and remove changes both at the same index. When
 * mData is empty and an empty processor is set, a single row from that processor is shown.
 * Registering a processor gives it the adapter's own mData list, so processors read the live data.
 */
package com.welrevel.znzi.widget.adapter.multypeadapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 多Item适配器
 */
class MulTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //所有的数据
    private val mData = ArrayList<Any>()

    //所有的类型
    private val mViewTypes = ArrayList<Int>()

    //Type关联对象
    private val mTypeProcessor = SparseArray<TypeProcessor<*, *>>()

    //空视图
    private var mEmptyTypeProcessor: TypeProcessor<*, out RecyclerView.ViewHolder>? = null

    //是否只显示不能编辑
    private var isOnlyShow = false

    /**
     * With no data the viewType is ignored and the empty processor inflates the row; getItemCount
     * reports that row only when an empty processor is set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mData.isEmpty()){
            val emptyProcessor = mEmptyTypeProcessor!!
            val view = LayoutInflater.from(parent.context).inflate(emptyProcessor.layoutId,parent,false)
            return emptyProcessor.onCreateViewHolder(view)
        }
        // The layout id is both the lookup key and the layout inflated, so an item added with an
        // unregistered id fails here.
        val processor =
            mTypeProcessor[viewType] ?: throw RuntimeException("未注册的类型$viewType")
        val view = LayoutInflater.from(parent.context).inflate(processor.layoutId, parent, false)
        return processor.onCreateViewHolder(view)
    }

    /**
     * Example: no data with an empty processor gives 1, no data without one gives 0, and three
     * items give 3.
     */
    override fun getItemCount(): Int {
        if (mData.isEmpty()){
            return if (mEmptyTypeProcessor == null) 0 else 1
        }
        return mData.size
    }

    /**
     * Processors are stored with star projections, so binding needs unchecked casts to pass Any
     * data and a plain ViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mData.isEmpty()){
            val emptyProcessor = mEmptyTypeProcessor as EmptyTypeProcessor<RecyclerView.ViewHolder>
            emptyProcessor.onBindViewHolder(Unit, holder)
            return
        }
        val viewType = mViewTypes[position]
        val typeProcessor =
            (mTypeProcessor[viewType]
                ?: throw RuntimeException("未注册的类型$viewType")) as TypeProcessor<Any, RecyclerView.ViewHolder>
        // One processor instance serves many rows, so the adapter-wide only-show flag is pushed to
        // it before every bind.
        typeProcessor.setCanEditable(isOnlyShow)
        typeProcessor.onBindViewHolder(mData[position], holder)
    }

    /**
     * The empty row's view type is the empty processor's layoutId.
     */
    override fun getItemViewType(position: Int): Int {
        if (mData.isEmpty()){
            return mEmptyTypeProcessor!!.layoutId
        }
        return mViewTypes[position]
    }

    /**
     * A second processor with an already registered layoutId is ignored, so the first registration
     * is kept.
     */
    fun registerTypeProcessor(typeProcessor: TypeProcessor<*, out RecyclerView.ViewHolder>) {
        if (mTypeProcessor.indexOfKey(typeProcessor.layoutId) >= 0)
        {
            return
        }
        typeProcessor.setData(mData)
        mTypeProcessor.put(typeProcessor.layoutId, typeProcessor)
    }

    /**
     * JvmOverloads generates Java overloads for the default parameters.
     */
    @JvmOverloads
    fun addData(
        layoutId: Int,
        data: Any,
        insertPosition: Int = -1,
        isNotifyItemInserted: Boolean = true
    ) {
        // Example: with 3 items, an insertPosition of -1 or 7 becomes 3 (append), while 1 inserts
        // before the old index 1.
        val position = checkInsertPosition(insertPosition)
        mData.add(position, data)
        mViewTypes.add(position, layoutId)
        if (isNotifyItemInserted) {
            notifyItemInserted(position)
        }
    }

    fun addListData(
        layoutId: Int,
        data: List<Any>,
        insertPosition: Int = -1,
        isNotifyItemInserted: Boolean = true
    ) {
        // Every element gets the same layoutId. Example: two items at position 0 put [id, id] at
        // the front of mViewTypes and notify the range (0, 2).
        val position = checkInsertPosition(insertPosition)
        mData.addAll(position, data)
        mViewTypes.addAll(position, arrayListOf<Int>().apply {
            for (any in data) {
                add(layoutId)
            }
        })
        if (isNotifyItemInserted) {
            notifyItemRangeInserted(position, data.size)
        }
    }
    /**
     * Matches by equals and returns the first match, or -1.
     */
    fun indexOf(data: Any): Int {
        return mData.indexOf(data)
    }

    /**
     * Removes only the first equal item, at the same index in both lists.
     */
    fun remove(data: Any, isNotifyItemRemoved: Boolean = true): Boolean {
       return mData.indexOf(data).let {
           if (it >= 0 && it < mData.size) {
               mData.removeAt(it)
               mViewTypes.removeAt(it)
               if (isNotifyItemRemoved)
                   notifyItemRemoved(it)
               true
           }else{
               false
           }
       }
    }
    fun hasTypeData(type: Int): Boolean {
        for (viewType in mViewTypes)
        {
            if (viewType == type){
                return true
            }
        }
        return false
    }
    // Returns true when an item was removed, Unit otherwise
    fun removeAt(index: Int, isNotifyItemRemoved: Boolean = true): Any {
        // Removes the same index from both lists so they stay aligned.
        return if (index >= 0 && index < mData.size) {
            mData.removeAt(index)
            mViewTypes.removeAt(index)
            if (isNotifyItemRemoved)
                notifyItemRemoved(index)
            true
        } else {
        }
    }

    /**
     * Clears both lists together; this method sends no notification.
     */
    fun clearData() {
        if (mData.size > 0) {
            mData.clear()
            mViewTypes.clear()
        }
    }

    /**
     * Indexes mData directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    fun getDataByAdapterPosition(position: Int): Any {
        return mData[position]
    }

    fun getDataSize() = mData.size

    private fun checkInsertPosition(insertPosition: Int): Int {
        return if (insertPosition < 0 || insertPosition > mData.size) {
            mData.size
        } else {
            insertPosition
        }
    }

    /**
     * Takes effect through getItemCount only while mData is empty, and sends no notification.
     */
    fun setEmptyControl(emptyTypeProcessor: EmptyTypeProcessor<out RecyclerView.ViewHolder>) {
        mEmptyTypeProcessor = emptyTypeProcessor
    }

    fun setOnlyShow(isOnlyShow: Boolean) {
        this.isOnlyShow = isOnlyShow
        notifyItemRangeChanged(0,mData.size)
    }
}
