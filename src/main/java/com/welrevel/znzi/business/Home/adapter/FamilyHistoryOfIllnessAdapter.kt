/*
 * Shows title and value pairs from FamilyHistoryOfIllnessBean, one
 * recycleview_family_history_of_illness row per bean. The holder class is empty, so each bind
 * looks up its two text views from itemView.
 */
package com.welrevel.znzi.business.Home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.bean.FamilyHistoryOfIllnessBean

/**
 * 既往史& 家族史
 * 家族疾病状况
 */
class FamilyHistoryOfIllnessAdapter(private val mData: List<FamilyHistoryOfIllnessBean>) :
    RecyclerView.Adapter<FamilyHistoryOfIllnessAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        return InnerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycleview_family_history_of_illness, parent, false)
        )
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val bean = mData[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tvTitleName).text = bean.title
            // A null or empty value shows the no_breath_level_0 string resource instead, so a
            // missing value still shows text.
            findViewById<TextView>(R.id.tvValue).text = if (TextUtils.isEmpty(bean.value)) context.resources.getString(R.string.no_breath_level_0) else bean.value
        }
    }

    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
