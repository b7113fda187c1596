/*
 * Base for one row type, whose layoutId is its view type; the adapter calls setCanEditable and
 * then onBindViewHolder on each bind.
 */
package com.welrevel.znzi.widget.adapter.multypeadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 多类型控制并处理
 */
abstract class TypeProcessor<Data, ViewHolder : RecyclerView.ViewHolder> {

    private lateinit var mData: List<Any>

    fun setData(data: List<Any>) {
        this.mData = data
    }

    /**
     * 是否是可参加编辑的，编辑模式下表示删除
     * true:表示不能编辑
     */
    abstract fun setCanEditable(isOnlyShow: Boolean)

    //这里的data是类型转换后的数据
    abstract fun onCreateViewHolder(view: View): RecyclerView.ViewHolder
    abstract fun onBindViewHolder(data: Data?, holder: ViewHolder)
    abstract val layoutId: Int

    @Suppress("UNCHECKED_CAST")
    fun getDataByAdapterPosition(position: Int): Data {
        return mData[position] as Data
    }
}
