package com.welrevel.znzi.widget.adapter.multypeadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 空视图的控制
 */
abstract class EmptyTypeProcessor<V : RecyclerView.ViewHolder> : TypeProcessor<Unit?, V>()
