/*
 * Binds body-fat-scale report rows: icon, name, status text and colour, value with unit, and an
 * expandable detail area. Each Report's isSelected flag decides whether the arrow is selected and
 * whether the detail area shows. Tapping a row's content area flips that flag and rebinds only
 * that row.
 */
package com.welrevel.znzi.business.phy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Mine.view.StatusTextView
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView
import com.welrevel.znzi.business.phy.bean.Report
import com.welrevel.znzi.business.phy.bodyfatscale.other.getColor
import com.welrevel.znzi.business.phy.bodyfatscale.other.getIcon
import com.welrevel.znzi.business.phy.bodyfatscale.other.setData
import com.welrevel.znzi.business.phy.bodyfatscale.other.setValueAndUnit

class BodyFatScaleReportAdapter(data: MutableList<Report>) :
    BaseQuickAdapter<Report, BodyFatScaleReportAdapter.ScaleReportViewHolder>(
        R.layout.item_scale_report, data
    ) {
    override fun convert(holder: ScaleReportViewHolder, item: Report) {
        holder.getView<ImageView>(R.id.ivIcon).setImageResource(item.type.getIcon())
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvStatus, item.desc)
        holder.getView<TextView>(R.id.tvValue).setValueAndUnit(item.number, item.unit)
        holder.getView<StatusTextView>(R.id.tvStatus).setBackgroundColor(item.level.getColor())
        holder.getView<ImageView>(R.id.ivExpandArrow).isSelected = item.isSelected
        val llExpandArea = holder.getView<LinearLayout>(R.id.llExpandArea)
        llExpandArea.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // Details are filled only for expanded rows. A collapsed row keeps whatever its recycled
        // view last showed, but that content stays hidden.
        if (llExpandArea.visibility == View.VISIBLE) {
            holder.getView<MulLineChooseView>(R.id.stateView).setData(item.stateDesc, item.number)
            holder.setText(R.id.tvInterpretation, item.interpretation)
        }
    }

    inner class ScaleReportViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * This runs for each holder that is created, and it also registers the adapter-wide child
         * click on rvContentArea.
         */
        init {
            //设置圆角
            getView<StatusTextView>(R.id.tvStatus).apply {
                setRadius(context.resources.getDimension(R.dimen.size4))
            }
            this@BodyFatScaleReportAdapter.addChildClickViewIds(R.id.rvContentArea)
            this@BodyFatScaleReportAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.rvContentArea -> {
                        // position indexes the adapter's data list. Flipping isSelected and
                        // notifying a single item makes convert run again for that row. For
                        // example, a collapsed row at position 2 becomes expanded and shows its
                        // state view and interpretation.
                        val item = data[position]
                        item.isSelected = !item.isSelected
                        notifyItemRangeChanged(position, 1)
                    }

                    else -> {}
                }
            }
        }
    }
}
