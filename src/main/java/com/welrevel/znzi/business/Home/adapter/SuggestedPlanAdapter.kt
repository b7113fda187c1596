/*
 * Shows PlanBean titles in a RecyclerView, one inflated item per entry. Each bind goes through the
 * holder's display, which reads the adapter's list by position and rotates through three
 * backgrounds.
 */
package com.welrevel.znzi.business.Home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.bean.PlanBean

class SuggestedPlanAdapter(val context: Context, val list: List<PlanBean>) : RecyclerView.Adapter<SuggestedPlanAdapter.SuggestedPlanViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedPlanViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return SuggestedPlanViewHolder(
            LayoutInflater.from(context)
            .inflate(R.layout.item_ai_suggested_plan, parent, false))
    }

    override fun onBindViewHolder(holder: SuggestedPlanViewHolder, position: Int) {
        holder.display(position)
    }

    override fun getItemCount() = list.size

    inner class SuggestedPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder on first use, then reused on every rebind.
         */
        private val tvName : TextView by lazy { itemView.findViewById(R.id.tvName) }

        fun display(position: Int) {
            val bean = list[position]
            tvName.text = bean.title

            tvName.isSelected = true

            // Backgrounds repeat every three rows: positions 0, 3 and 6 get the first, 1 and 4 the
            // second, and 2 and 5 the third.
            val bgIdx = position % 3
            tvName.setBackgroundResource(
                when(bgIdx) {
                    0 -> R.drawable.bg_ai_plan_01
                    1 -> R.drawable.bg_ai_plan_02
                    else -> R.drawable.bg_ai_plan_03
                }
            )
        }
    }
}
