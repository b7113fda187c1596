/*
 * Shows one row per score comparison item in a RecyclerView. Each row loads the item's logo from
 * the image base URL and shows its title. It builds a styled score line and a direction icon from
 * itemCompare, where "1" marks points deducted and "2" marks points gained. The list is fixed at
 * construction, and no method here changes it.
 */
package com.welrevel.znzi.business.reports.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.reports.bean.ReportDiffDataItem
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.load

class ReportDataDiff2Adapter(private val mData: List<ReportDiffDataItem>) :
    RecyclerView.Adapter<ReportDataDiff2Adapter.InnerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycleview_item_report_data_diff2, parent, false)
        return InnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        // Position comes from RecyclerView and stays below getItemCount, which is the list size.
        val item = mData[position]

        // logoImg is a path relative to the image base URL.
        holder.ivIcon.load(BaseUrl.imgBaseUrl + item.logoImg)
        holder.tvTitle.text = item.itemTitle

        val fraction = item.itemCompare
        // Only "1" and "2" get their own colors; any other value draws the number in black.
        val fractionColor = when (fraction) {
            "1" -> Color.parseColor("#FF9464AB")// 扣分color
            "2" -> Color.parseColor("#FF5CB806")// 加分color
            else -> Color.BLACK// 其他color
        }


        // Builds three spans: a small gray label, then the value at a larger size, then a tiny
        // unit suffix, with the last two in fractionColor. The label reads 多扣了 only for "1", and
        // every other value, including unknown ones, reads 多得了. For example, compare "2" with
        // deductedValue 3 gives 多得了, two spaces, then 3分, with 3 in the gain color.
        SpanUtils.with(holder.tvFraction)
            .append(if (item.itemCompare == "1") "多扣了" else "多得了")
            .setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size12))
            .setForegroundColor(holder.resources.getColor(R.color.COLOR_333333))
            .append("  ")
            .append(item.deductedValue.toString())
            .setForegroundColor(fractionColor)
            .setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size18))
            .append("分")
            .setForegroundColor(fractionColor)
            .setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size10))
            .create()

        // Unknown values hide the icon but keep its space, so the row layout does not shift.
        when (fraction) {
            "1" -> holder.ivStatusIcon.setImageResource(R.drawable.icon_down_for_item)
            "2" -> holder.ivStatusIcon.setImageResource(R.drawable.icon_go_up)
            else -> holder.ivStatusIcon.visibility = View.INVISIBLE
        }
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvFraction: TextView = itemView.findViewById(R.id.tvFraction)
        val tvValue: TextView = itemView.findViewById(R.id.tvValue)
        val ivStatusIcon: ImageView = itemView.findViewById(R.id.ivStatusIcon)
        /**
         * Kept per holder so that binding reads dimens and colors without looking up the context
         * each time.
         */
        val resources: Resources = itemView.context.resources
    }

}
