/*
 * Shows one food per row with its name and description. It displays the same list object that a
 * FoodListAdapter holder clears and refills before calling notifyDataSetChanged.
 */
package com.welrevel.znzi.business.Behavior.listadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean

class FoodMeal2Adapter(mealData: MutableList<PlanDetails1Bean.TodayItems.PlanMealFoods>) :
    BaseQuickAdapter<PlanDetails1Bean.TodayItems.PlanMealFoods, BaseViewHolder>(
        R.layout.recycleview_meals2,
        mealData
    ) {
    override fun convert(holder: BaseViewHolder, item: PlanDetails1Bean.TodayItems.PlanMealFoods) {
        holder.setText(R.id.tv_food_name, item.foodName)
        holder.setText(R.id.tv_food_number, item.foodDesc)
    }
}
