/*
 * Binds a list of meal foods into RecyclerView rows, each showing a food name, a description and
 * an image. MealsDataAdapter builds one per row over a list it later clears and refills, so each
 * bind reads whatever that list holds at that moment.
 */
package com.welrevel.znzi.business.Behavior.view.meals.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.utils.ktx.load

class InnerAdapter(private val innerData: List<PlanDetails1Bean.TodayItems.PlanMealFoods>) :
    RecyclerView.Adapter<InnerAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        return InnerViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.tablayout_item_plan_meal_food,parent,false))
    }

    override fun getItemCount(): Int {
        return innerData.size
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val data = innerData[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tvNameFood).text = data.foodName
            findViewById<TextView>(R.id.tvMass).text = data.foodDesc
            // The image address is the base image URL with foodImg appended directly, with no
            // separator added here.
            findViewById<ImageView>(R.id.ivFoodIcon).load(BaseUrl.imgBaseUrl + data.foodImg)
        }
    }

    inner class InnerViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
