/*
 * Binds each day's meal entry to a row that shows its title, a done marker and a nested vertical
 * list of its foods. Each view holder owns one mutable list and a FoodMeal2Adapter built on it,
 * and convert refills that list and then notifies the inner adapter.
 */
package com.welrevel.znzi.business.Behavior.listadapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean

class FoodListAdapter(data: MutableList<PlanDetails1Bean.TodayItems>) :
    BaseQuickAdapter<PlanDetails1Bean.TodayItems, FoodListAdapter.InnerViewHolder>(R.layout.item_meal2, data) {

    /**
     * The init block reads rv, so the lazy list, the inner adapter and the layout manager are
     * built once per holder and reused for every item bound to it.
     */
    class InnerViewHolder(view: View) : BaseViewHolder(view) {
        val rv by lazy {
            view.findViewById<RecyclerView>(R.id.rv)
        }
        val mealData by lazy {
            mutableListOf<PlanDetails1Bean.TodayItems.PlanMealFoods>()
        }
        val meal2Adapter by lazy {
            FoodMeal2Adapter(mealData)
        }

        init {
            val lm = LinearLayoutManager(rv.context)
            lm.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = lm
            rv.adapter = meal2Adapter
        }
    }

    override fun convert(holder: InnerViewHolder, item: PlanDetails1Bean.TodayItems) {
        holder.setText(R.id.tv_meal_name, item.title)
        // Clearing first stops a recycled holder from keeping foods of the item it showed before,
        // and a null or empty planMealFoods leaves the nested list empty.
        holder.mealData.clear()
        item.planMealFoods?.run {
            if (isNotEmpty()) {
                holder.mealData.addAll(this)
            }
        }
        holder.meal2Adapter.notifyDataSetChanged()

        // Only the exact string "1", the value of DoneState.DONE, shows the icon.
        holder.setVisible(R.id.iv_done, item.doneStatus == "1")
    }

}
