/*
 * Shows a list of named percentage entries, each row pairing a round color swatch drawn by
 * Meal2View with a name and a value taken from the nested Bean class.
 */
package com.welrevel.znzi.business.Behavior.view.meals.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrevel.znzi.R
import com.welrevel.znzi.business.Behavior.view.meals.weiget.Meal2View

class MealsData1Adapter(private val data: List<Bean>) :
    RecyclerView.Adapter<MealsData1Adapter.InnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        return InnerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycleview_meals_data_1, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val bean = data[position]
        holder.itemView.run {
            findViewById<Meal2View>(R.id.meal2View).setColor(bean.color)
            findViewById<TextView>(R.id.tvName).text = bean.name
            // value is kept as text and only gets a percent sign appended, so "25" shows as "25%".
            findViewById<TextView>(R.id.tvValue).text = bean.value + "%"
        }
    }

    inner class InnerViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * color is a packed ARGB int; 0 leaves the swatch blank because Meal2View skips drawing then.
     */
    class Bean(val name: String, val value: String, val color: Int)

}
