package com.welrevel.znzi.widget.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * 用来判断是否是跟多item的列表
 */
const val CARD_TYPE_HEADER = 201
/**
 * These mark an item's place within its card group.
 */
const val CARD_TYPE_BODY = 202
const val CARD_TYPE_FOOTER = 203
const val CARD_TYPE_HEADER_AND_FOOTER = 204

/**
 * A sectioned list drawn as cards: each group's header and body rows join into one card. The
 * base shapes each body row by its place in the group (rounded bottom and a margin under the
 * last one, a divider line between rows); subclasses bind the content.
 */
abstract class BaseCardGroupQuickAdapter<T : CardGroupSectionEntity, VH : BaseViewHolder>(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: List<T>? = null
) : BaseSectionQuickAdapter<T, VH>(sectionHeadResId, layoutResId, data as? MutableList<T> ?: data?.toMutableList()) {

    abstract fun getMaterialCardView(holder: VH): MaterialCardView

    abstract fun getLineView(holder: VH): View

    abstract fun getCardViewCornerRadius(): Float

    abstract fun getCardViewLastBottomMargin(): Int

    /** CARD_TYPE_BODY, or CARD_TYPE_FOOTER for the group's last row. */
    fun getCardType(item: T): Int {
        val group = data.filter { !it.isHeader && it.groupId == item.groupId }
        return if (group.lastOrNull() === item) CARD_TYPE_FOOTER else CARD_TYPE_BODY
    }

    override fun convert(holder: VH, item: T) {
        val isLast = getCardType(item) == CARD_TYPE_FOOTER
        val radius = if (isLast) getCardViewCornerRadius() else 0f
        val cardView = getMaterialCardView(holder)
        cardView.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
            .setBottomRightCorner(CornerFamily.ROUNDED, radius)
            .build()
        (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = if (isLast) getCardViewLastBottomMargin() else 0
            cardView.layoutParams = it
        }
        getLineView(holder).visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
