/*
 * Lists the day's meal entries, each row showing a title, a completion state and a horizontal
 * strip of that meal's foods. Each view holder owns a food list and an InnerAdapter built over
 * that same list, so binding only swaps the list contents and notifies the nested adapter. Tapping
 * a row's llComplete area passes the bound item to the caller's onPunch.
 */
package com.welrevel.znzi.business.Behavior.view.meals.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welrevel.znzi.R
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.business.Behavior.other.ItemMarginDecoration

class MealsDataAdapter(
    private val data: List<PlanDetails1Bean.TodayItems>,
    private val onPunch: (PlanDetails1Bean.TodayItems) -> Unit
) : RecyclerView.Adapter<MealsDataAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        return InnerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycleview_meals_data, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val items = data[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tvTitle).text = items.title
            // doneStatus is text: "1" shows the finished marker and hides the llComplete button,
            // "0" shows the button instead, and any other value hides both.
            when (items.doneStatus) {
                "1" -> {
                    findViewById<LinearLayout>(R.id.llComplete).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.ivComplete).visibility = View.VISIBLE
                }
                "0" -> {
                    findViewById<LinearLayout>(R.id.llComplete).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.ivComplete).visibility = View.GONE
                }
                else -> {
                    findViewById<LinearLayout>(R.id.llComplete).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.ivComplete).visibility = View.GONE
                }
            }
        }
        holder.run {
            // Holders are recycled, so without this clear the previous row's foods would remain; a
            // null planMealFoods leaves the strip empty.
            innerData.clear()
            items.planMealFoods?.apply {
                innerData.addAll(this)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    inner class InnerViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val innerData = mutableListOf<PlanDetails1Bean.TodayItems.PlanMealFoods>()

        /**
         * First touched in init, where it is set on the nested list; it keeps a reference to
         * innerData.
         */
        val mAdapter by lazy {
            InnerAdapter(innerData)
        }

        init {
            item.findViewById<RecyclerView>(R.id.rv).apply {
                layoutManager  = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                addItemDecoration(ItemMarginDecoration(context.resources.getDimensionPixelOffset(R.dimen.size14), 0))
                adapter = mAdapter

            }
            item.findViewById<LinearLayout>(R.id.llComplete).setOnClickListener {
                adapterPosition.run {
                    // adapterPosition is -1 when the holder is not tied to an item, and the tap is
                    // then ignored.
                    if (this > -1) onPunch(data[this])
                }
            }
        }
    }
}
