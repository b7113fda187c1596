/*
 * Binds point-change records to list rows in two layouts. Each PointsDetails reports its own
 * itemType from changeType, and convert sends the row to the matching binder. Both binders fill
 * the title, the signed points and the formatted creation time. Only the received layout also
 * shows the remark.
 */
package com.welrevel.znzi.business.mall.points.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.formatFullDateTime
import com.welrevel.znzi.business.mall.points.data.PointsDetails
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * 积分详情
 *
 */
class PointsDetailsAdapter(data: MutableList<PointsDetails>) :
    BaseMultiItemQuickAdapter<PointsDetails, BaseViewHolder>(data) {

    /**
     * Both types are registered before any row binds, so each itemType has a layout to inflate.
     */
    init {
        addItemType(PointsDetails.DETAILS_TYPE_RECEIVED, R.layout.item_points_received_details)
        addItemType(PointsDetails.DETAILS_TYPE_EXCHANGE, R.layout.item_points_exchange_details)
    }

    /**
     * Rows with changeType "0" arrive as received. Every other changeType, null included, arrives
     * as exchange, so no third branch is needed.
     */
    override fun convert(holder: BaseViewHolder, item: PointsDetails) {
        when (holder.itemViewType) {
            PointsDetails.DETAILS_TYPE_RECEIVED -> convertReceived(holder, item)
            PointsDetails.DETAILS_TYPE_EXCHANGE -> convertExchange(holder, item)
        }
    }

    private fun convertReceived(holder: BaseViewHolder, item: PointsDetails) {
        //标题
        holder.getViewOrNull<TextView>(R.id.tvRecommendTitle)?.let {
            CommonUtil.setTextOrNull(it, item.changeTitle)
        }
        //积分
        holder.getViewOrNull<TextView>(R.id.tvPointsCount)?.let {
            it.formatPointsValue(item.pointChange, item.changeType)
        }
        //时间
        holder.getViewOrNull<TextView>(R.id.tvTime)?.let {
            CommonUtil.setTextOrNull(
                it,
                item.createDate.formatFullDateTime(context)
            )
        }
        // Only this layout shows the remark. Each lookup is null-safe, so a layout without this id
        // skips the field.
        holder.getViewOrNull<TextView>(R.id.tvDesc)?.let {
            CommonUtil.setTextOrNull(it, item.changeRemark)
        }
    }

    private fun convertExchange(holder: BaseViewHolder, item: PointsDetails) {
        //标题
        holder.getViewOrNull<TextView>(R.id.tvPointsTitle2)?.let {
            CommonUtil.setTextOrNull(it, item.changeTitle)
        }
        //积分
        holder.getViewOrNull<TextView>(R.id.tvPointsCount)?.let {
            it.formatPointsValue(item.pointChange, item.changeType)
        }
        //时间
        holder.getViewOrNull<TextView>(R.id.tvTime)?.let {
            CommonUtil.setTextOrNull(it, item.createDate.formatFullDateTime(context))
        }
    }


    /**
     * Picks a sign from type and appends it before value. Value "20" with type "0" gives "+20",
     * with "1" gives "-20", and with any other type gives "20". A null or blank value appends
     * nothing.
     */
    private fun TextView.formatPointsValue(value: String?, type: String?): SpanUtils.SerializableSpannableStringBuilder {
        val builder = SpanUtils.with(this)
        val prefix = when (type) {
            "0" -> "+"
            "1" -> "-"
            else -> ""
        }
        if (value.isNullOrBlank().not()) {
            builder.append(prefix)
                .append(value!!)
        }
        return builder.create()
    }
}
