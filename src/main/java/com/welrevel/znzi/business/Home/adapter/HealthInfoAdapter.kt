/*
 * Lists health info rows, each with an icon, a name and a value taken from HealthInfoActivity's
 * ItemBean, and passes the bean of a tapped row to the onClick callback. isClickAble decides both
 * whether a row reacts to taps and whether its right-hand arrow shows.
 */
package com.welrevel.znzi.business.Home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.New.HealthInfoActivity

/**
 * 健康信息
 * 列表adapter
 */
class HealthInfoAdapter(
    private val mData: List<HealthInfoActivity.Companion.ItemBean>,
    private val onClick:(bean: HealthInfoActivity.Companion.ItemBean) -> Unit
) : RecyclerView.Adapter<HealthInfoAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        return InnerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycleview_item_health_info, parent, false)
        )
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val itemBean = mData[position]
        holder.itemView.run {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(itemBean.icon)
            findViewById<TextView>(R.id.tvName).text = itemBean.name
            findViewById<TextView>(R.id.tvValue).text = itemBean.value
            // INVISIBLE rather than GONE keeps the arrow's space, so values line up whether or not
            // the row can be tapped.
            findViewById<ImageView>(R.id.ivRight).visibility = if (itemBean.isClickAble) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Attached once per holder; at tap time it looks up the bean by adapterPosition, so it
            // follows whatever row the holder is currently bound to.
            itemView.setOnClickListener {
                val itemBean = mData[adapterPosition]
                if (itemBean.isClickAble) {
                    onClick(itemBean)
                }
            }
        }
    }
}
