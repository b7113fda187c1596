/*
 * Shows a list of report comparison items, each with an icon, a title, a colored deduction score,
 * a value with its unit and an optional nested list of child items that can be expanded or
 * collapsed. The outer adapter binds rows from mData by position, and each view holder owns its
 * own child list and inner adapter, which onBindViewHolder refills from the item's itemList every
 * time the row is bound. The expand and collapse icons flip the item's isHide flag in mData and
 * then call notifyItemChanged, so the open or closed state lives in the data and survives view
 * recycling. Taps on a row are passed to onItemClickListener with the item at the holder's current
 * position.
 */
package com.welrevel.znzi.business.reports.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.reports.bean.ReportDiffDataItem
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.GlideHelp

class ReportDataDiffAdapter(private val mData: MutableList<ReportDiffDataItem>) :
    RecyclerView.Adapter<ReportDataDiffAdapter.InnerViewHolder>() {
    /**
     * Set by the caller and invoked with the tapped row's item; while it is null, taps on a row do
     * nothing.
     */
    var onItemClickListener: ((ReportDiffDataItem) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycleview_item_report_data_diff, parent, false)
        return InnerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val itemData = mData[position]
        // The image address is BaseUrl.imgBaseUrl joined directly to logoImg, with no separator
        // added between them.
        GlideHelp.load(holder.ivIcon, BaseUrl.imgBaseUrl + itemData.logoImg)
        holder.tvTitle.text = itemData.itemTitle
        //判断颜色
        var color = Color.BLACK
        // Codes "0", "1" and "2" each pick their own color, and any other value, including null,
        // leaves the score black; child rows in ReportDataDiff2Adapter use the same mapping.
        when (itemData.itemCompare) {
            "0" -> {
                color = Color.parseColor("#FFFF8A00")
            }

            "1" -> {
                color = Color.parseColor("#FF9464AB")
            }

            "2" -> {
                color = Color.parseColor("#FFDB341D")
            }
        }
        // Builds the deduction as two spans in one color: for example, a deductedValue of 5 is
        // shown as "-5" at size18, followed by the unit character at size10.
        SpanUtils.with(holder.tvFraction)
            .append("-" + itemData.deductedValue)
            .setForegroundColor(color).setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size18))
            .append("分").setForegroundColor(color).setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size10)).create()

        // A null value or unit becomes an empty string so the spans still build, and the unit is
        // drawn smaller than the number.
        SpanUtils.with(holder.tvValue)
            .append(itemData.itemValue ?: "").setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size14))
            .append(itemData.itemUnit ?: "").setFontSize(holder.resources.getDimensionPixelSize(R.dimen.size10))
            .create()
        val itemList = itemData.itemList
        // Both branches clear the holder's child list first, because a recycled holder still holds
        // the children of the item it showed before.
        if (itemList.isNullOrEmpty()) {
            holder.mChildList.clear()
            holder.mChild2Adapter.notifyDataSetChanged()
            holder.ivLookMore?.visibility = View.GONE
            holder.ivHideMore?.visibility = View.GONE
        } else {
            holder.mChildList.clear()
            // isHide false means expanded, so the children are copied in and only the collapse
            // icon shows; isHide true leaves the list empty and shows only the expand icon.
            if (!itemData.isHide) {
                //显示
                holder.mChildList.addAll(itemList)
                holder.ivLookMore?.visibility = View.GONE
                holder.ivHideMore?.visibility = View.VISIBLE
            } else {
                //显示更多
                holder.ivLookMore?.visibility = View.VISIBLE
                holder.ivHideMore?.visibility = View.GONE
            }
            // The inner adapter reads mChildList directly, so it has to be notified after the list
            // has been refilled or emptied.
            holder.mChild2Adapter.notifyDataSetChanged()
        }

    }

    /**
     * Declared inner so that its click handlers can reach mData and notifyItemChanged on the outer
     * adapter.
     */
    inner class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvFraction: TextView = itemView.findViewById(R.id.tvFraction)
        val ivLookMore: ImageView = itemView.findViewById(R.id.ivLookMore)
        val ivHideMore: ImageView = itemView.findViewById(R.id.ivHideMore)
        val tvValue: TextView = itemView.findViewById(R.id.tvValue)
        val rvChildList: RecyclerView = itemView.findViewById(R.id.rvChildList)
        /**
         * The children currently shown by this holder; only the outer onBindViewHolder fills or
         * empties it.
         */
        val mChildList = mutableListOf<ReportDiffDataItem>()
        val mChild2Adapter = ReportDataDiff2Adapter()
        val resources: Resources

        init {
            // Cached once here so the inner adapter can look up dimension sizes without needing a
            // context.
            resources = itemView.context.resources
            // 子列表随外层列表滚动，自身不滚动
            val layoutManager = object : LinearLayoutManager(rvChildList.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvChildList.layoutManager = layoutManager
            rvChildList.adapter = mChild2Adapter
            itemView.setOnClickListener {
                // adapterPosition is -1 while the holder is not bound to a position, and taps made
                // at that time are ignored.
                val pos = adapterPosition
                if (pos > -1) this@ReportDataDiffAdapter.onItemClickListener?.invoke(mData[pos])
            }
            ivLookMore.setOnClickListener {
                val pos= adapterPosition
                // Setting the flag and rebinding the row sends it through the expanded branch of
                // onBindViewHolder.
                mData[pos].isHide=false
                notifyItemChanged(pos)
            }
            ivHideMore.setOnClickListener {
                val pos= adapterPosition
                // Rebinding with isHide set to true empties the child list and swaps which icon is
                // visible.
                mData[pos].isHide=true
                notifyItemChanged(pos)
            }
        }

        /**
         * Declared inside the holder, so mChildList and resources here refer to that holder's own
         * fields.
         */
        inner class ReportDataDiff2Adapter :
            RecyclerView.Adapter<ReportDataDiff2Adapter.InnerViewHolder2>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder2 {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.recycleview_item_report_data_diff_2,
                    parent,
                    false
                )
                return InnerViewHolder2(view)
            }

            override fun getItemCount(): Int {
                return mChildList.size
            }

            /**
             * Binds one child in the same way as the outer row and adds itemStandard as its
             * description; child rows have no expand state and no click handling.
             */
            override fun onBindViewHolder(holder: InnerViewHolder2, position: Int) {
                val itemData = mChildList[position]
                GlideHelp.load(holder.ivIcon, BaseUrl.imgBaseUrl + itemData.logoImg)
                holder.tvTitle.text = itemData.itemTitle
                holder.tvDescribe.text = itemData.itemStandard
                SpanUtils.with(holder.tvValue)

                    .append(itemData.itemValue ?: "").setFontSize(resources.getDimensionPixelSize(R.dimen.size14))
                    .append(itemData.itemUnit ?: "").setFontSize(resources.getDimensionPixelSize(R.dimen.size10))
                    .create()
                //颜色
                var color = Color.BLACK
                when (itemData.itemCompare) {
                    "0" -> {
                        color = Color.parseColor("#FFFF8A00")
                    }

                    "1" -> {
                        color = Color.parseColor("#FF9464AB")
                    }

                    "2" -> {
                        color = Color.parseColor("#FFDB341D")
                    }
                }
                SpanUtils.with(holder.tvFraction)
                    .append("-" + itemData.deductedValue)
                    .setForegroundColor(color).setFontSize(resources.getDimensionPixelSize(R.dimen.size18))
                    .append("分").setForegroundColor(color).setFontSize(resources.getDimensionPixelSize(R.dimen.size10)).create()
            }


            inner class InnerViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
                val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
                val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
                val tvFraction: TextView = itemView.findViewById(R.id.tvFraction)
                val tvValue: TextView = itemView.findViewById(R.id.tvValue)
                val tvDescribe: TextView = itemView.findViewById(R.id.tvDescribe)
            }
        }
    }

    /**
     * Maps a sleep metric name to a fixed standard text by exact string match; a null name or any
     * name not listed gets the fallback text.
     */
    fun SleepMetricToStandard(metricStr: String?): String = when (metricStr) {
        "睡眠效率" -> "90%以上：15分（满分）"
        "平均心率" -> "50-70 次/分：5分（满分）"
        "睡眠周期数" -> "4-5 个：10分（满分）"
        "深睡比例" -> "20%-25%：20分（满分）"
        "快速眼动 (REM)" -> "20%-25%：10分（满分）"
        "夜间清醒次数" -> "0-2 次：5分（满分）"
        "呼吸暂停指数 (AHI)" -> "<5 次/小时：15分（满分）"
        "睡眠规律性" -> "<30 分钟：5 分（满分）"
        "心律状况" -> "无异常：5分（满分）"
        "翻身次数" -> "20-50 次：5分（满分）"
        else -> "未知指标"
    }
}
