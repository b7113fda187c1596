/*
 * Extension functions that fill mall and order views from model data and turn order status code
 * strings into Chinese labels. Most of them rebuild a LinearLayout: they clear it, inflate one row
 * per list item, bind that item's fields into the row's child views, and add the row. Because they
 * clear first, calling one again with new data replaces the rows rather than adding to them, and a
 * null or empty list leaves the container empty. The other functions toggle a single text line,
 * set a TagFlowLayout adapter, or build a styled price line. showOrderStatusDesc depends on
 * toAfterSalesDesc, and showAfterSalesProcess depends on formatFullDateTime.
 */
package com.welrevel.znzi.business.mall.helper

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.order.data.AfterSalesProcess
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.business.mall.product.data.Indemnification
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView

/**
 * Each string is parsed as HTML with flags 0, so markup inside it renders as styling. Every row
 * gets the same arrow drawable.
 */
fun LinearLayout.showArrowContent(
    contents: List<String>?,
    @DrawableRes arrowResId: Int
) {
    removeAllViews()

    if(contents.isNullOrEmpty()){
        return
    }

    contents.forEach {
        // The row is inflated against this layout with attachToRoot false, so it takes the
        // parent's layout params but is not attached yet. Inside apply, `this` is the row and `it`
        // is the string. The later addView resolves to the outer LinearLayout and attaches the
        // row.
        LayoutInflater.from(context).inflate(
            R.layout.layout_mall_arrow_content_item,
            this,
            false
        )?.apply {
            findViewById<ImageView>(R.id.ivArrow)?.apply {
                setImageResource(arrowResId)
            }

            findViewById<TextView>(R.id.tvContent)?.apply {
                text = HtmlCompat.fromHtml(it,0)
            }

            addView(this)
        }
    }
}

/**
 * Unlike the other list fillers, this keeps existing children and only toggles visibility. It
 * shows all suggestions as one string in the suggestTV child.
 */
fun LinearLayout.showNewSuggests(
    suggests: List<String>?,
) {
    if(suggests.isNullOrEmpty()){
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    var suggestStr = ""
    // Joins with a trailing separator, e.g. ["a","b"] gives "a|b|". The take call below drops the
    // last "|" to give "a|b".
    suggests.forEach {
        suggestStr = "$suggestStr$it|"
    }
    if(suggestStr.isNotEmpty()){
        findViewById<ScrollTextView>(R.id.suggestTV).text = suggestStr.take(suggestStr.length-1)
    }
}

fun LinearLayout.showSuggests(suggests: List<String>?){
    removeAllViews()
    if (suggests.isNullOrEmpty()) {
        return
    }
    suggests.forEach {
        // The layout root must be a TextView, or this cast throws ClassCastException.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_mall_suggest_item, this, false) as TextView

        view.text = it

        addView(view)
    }
}

/**
 * 展示商品标签
 */
fun TagFlowLayout?.showProductLabel(labels: List<String>?) {
    // A null receiver returns without doing anything.
    if (this == null) {
        return
    }

    // A null list becomes an empty adapter, so tags left over from an earlier call are cleared.
    val safeLabels = labels ?: emptyList()

    adapter = object : TagAdapter<String>(safeLabels) {
        override fun getView(parent: FlowLayout, position: Int, label: String): View {
            return LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.flowlayout_item_product_recommend_label,
                    parent,
                    false
                ).apply {
                    // The cast smart-casts the row, so the following text assignment targets the
                    // TextView. A layout whose root is not a TextView would throw here.
                    this as TextView

                    text = label
                }
        }
    }
}

/**
 * 展示产品保障与介绍内容
 */
fun LinearLayout.showIntroduces(introduces: List<Indemnification>?) {
    removeAllViews()
    if (introduces.isNullOrEmpty()) {
        return
    }
    // Each Indemnification gives one row, with its title and content placed in separate TextViews.
    introduces.forEach {
        LayoutInflater.from(context).inflate(
            R.layout.layout_product_introduce_item,
            this,
            false
        )?.apply {
            findViewById<TextView>(R.id.tvIntroduceTitle)?.apply {
                CommonUtil.setTextOrNull(this, it.title)
            }

            findViewById<TextView>(R.id.tvContent)?.apply {
                CommonUtil.setTextOrNull(this, it.content)
            }

            addView(this)
        }
    }
}

/**
 * 展示订单商品
 */
fun LinearLayout.showOrderProducts(products: List<Order.Product>?) {
    removeAllViews()
    if (products.isNullOrEmpty()) {
        return
    }

    // The index is used only to hide the divider on the final row. With 3 products, rows 0 and 1
    // show the line and row 2 hides it.
    products.forEachIndexed { index, product ->
        LayoutInflater.from(context).inflate(
            R.layout.item_order_common,
            this,
            false
        )?.apply {
            findViewById<View>(R.id.line)?.let {
                it.visibility = if (index == products.size -1) View.GONE else View.VISIBLE
            }
            findViewById<ImageView>(R.id.ivProductCover)?.apply {
                // The icon path goes through CommonUtil.toFullUrlCheckDomain before it reaches
                // GlideHelp.
                GlideHelp.load(this, CommonUtil.toFullUrlCheckDomain(product.goodIcon))
            }
            findViewById<TextView>(R.id.tvProductName)?.apply {
                // parentName fills the name view and productName fills the description view.
                CommonUtil.setTextOrNull(this, product.parentName)
            }
            findViewById<TextView>(R.id.tvProductDesc)?.apply {
                CommonUtil.setTextOrNull(this, product.productName)
            }

            findViewById<TextView>(R.id.tvProductCount)?.apply {
                CommonUtil.setTextOrNull(this, "x${product.productCnt}")
            }

            // The reward label is empty when the score is null, blank or "0". A score of "20"
            // shows "赠送20积分".
            findViewById<TextView>(R.id.tvMallRewardScore)?.apply {
                CommonUtil.setTextOrNull(
                    this,
                    if (product.productScore.isNullOrBlank() || product.productScore == "0") "" else "赠送${product.productScore}积分"
                )
            }

            // The price gets a "¥" prefix only when it is non-blank, e.g. "99.00" shows as
            // "¥99.00".
            var totalPrice:String? = product.productPrice
            findViewById<TextView>(R.id.tvProductPrice)?.apply {
               CommonUtil.setTextOrNull(
                   this,
                   if (totalPrice.isNullOrBlank()) "" else "¥$totalPrice"
               )
            }

            addView(this)
        }
    }
}

/**
 * 展示售后流程
 */
fun LinearLayout.showAfterSalesProcess(afterSalesProcessList: List<AfterSalesProcess>?) {
    removeAllViews()
    if (afterSalesProcessList.isNullOrEmpty()) {
        return
    }

    afterSalesProcessList.forEach {
        LayoutInflater.from(context).inflate(
            R.layout.layout_after_sales_process_item,
            this,
            false
        )?.apply {
            // Rows reuse the tvIntroduceTitle id for each step's title.
            findViewById<TextView>(R.id.tvIntroduceTitle)?.apply {
                CommonUtil.setTextOrNull(this, it.title)
            }

            findViewById<TextView>(R.id.tvDate)?.apply {
                CommonUtil.setTextOrNull(
                    this,
                    it.date.formatFullDateTime(this@showAfterSalesProcess.context)
                )
            }

            findViewById<TextView>(R.id.tvContent)?.apply {
                CommonUtil.setTextOrNull(this, it.content)
                // The model's contentColor is applied directly as the text color, so each step can
                // be tinted on its own.
                setTextColor(it.contentColor)
            }

            addView(this)
        }
    }
}

/**
 * 展示订单价格详情（总价，实付款，积分抵扣）
 */
fun TextView.showOrderPriceDetails(order: Order?) {
    SpanUtils.with(this)?.apply {
        // The variable named refundTotalPrice holds paymentMoney, which is shown as the amount
        // actually paid.
        val orderTotalPrice = CommonUtil.maybeEmpty(order?.orderMoney)
        val refundTotalPrice = CommonUtil.maybeEmpty(order?.paymentMoney)
        val pointsDeduction = order?.deductionPoints

        // 添加第一个文本
        append("总价 ¥$orderTotalPrice")
        setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_666666))
        setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)

        // 积分抵扣金额
        if (pointsDeduction.isNullOrBlank().not()) {
            append("  积分抵扣 ¥$pointsDeduction")
            setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_666666))
            setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)
        }

        // 添加空格
        appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size8))

        // 添加第二个文本（实付款）
        append("实付款")
        setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333))
        setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12), false)

        // 添加空格
        appendSpace(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size2))

        // 添加 ¥ 符号
        append("¥")
        // The currency symbol and the amount share a color, but the symbol uses the smaller size10
        // while the amount uses size18.
        setForegroundColor(Color.parseColor("#E44921"))
        setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10), false)  // 使用不同的字号设置 ¥ 符号

        // 添加第三个文本（实付金额）
        append(refundTotalPrice)
        setForegroundColor(Color.parseColor("#E44921"))
        setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size18), false)

        // 设置到 TextView
        create()
    }
}

/**
 * 展示订单状态描述
 */
fun TextView.showOrderStatusDesc(order: Order?) {
    val orderStatus = CommonUtil.maybeEmpty(order?.orderStatus, "")
    val orderReturnStatus = CommonUtil.maybeEmpty(order?.orderReturnStatus, "")
    // Branch order matters. Status codes 50, 23 and 24 win over any after-sales status. After
    // that, any non-blank orderReturnStatus overrides 11, 12, 21 and 22. For example, orderStatus
    // "12" with return status "32" shows "售后审核中", and with an unknown return status "35" it shows
    // "未知订单状态".
    setText(
        when {
            orderStatus == "50" -> "已完成"
            orderStatus == "23" -> "已取消"
            orderStatus == "24" -> "支付失败"
            orderReturnStatus.isNotBlank() -> orderReturnStatus.toAfterSalesDesc("未知订单状态")
            orderStatus == "11" -> "已发货"
            orderStatus == "12" -> "已收货"
            orderStatus == "21" -> "待支付"
            orderStatus == "22" -> "待发货"
            else -> "未知订单状态"
        }
    )
}

/**
 * A null receiver returns null without calling DateSwitchUtils. Otherwise the value is formatted
 * with the TIME_LONG type.
 */
fun String?.formatFullDateTime(context:Context):String? {
    return this?.let {
        DateSwitchUtils.getDetailDateTime(
            context,
            it,
            DateSwitchType.TIME_LONG
        )
    }
}

/**
 * orderReturnStatus 售后状态描述
 * 31、售后申请中
 * 32、售后审核中
 * 33、售后完成
 * 39、无法售后
 */
fun String.toAfterSalesDesc(defaultDesc: String = ""): String {
    // Any unmatched code returns defaultDesc, which is an empty string unless the caller passes a
    // value.
    return when (this) {
        "31" -> "售后申请中"
        "32" -> "售后审核中"
        "33" -> "售后完成"
        "39" -> "无法售后"
        else -> defaultDesc
    }
}

fun String?.toFreightInsuranceDesc(): String {
    // Codes "1" to "3" map to freight insurance states, and any other value yields an empty
    // string.
    return when (CommonUtil.maybeEmpty(this, "")) {
        "1" -> "待生效"
        "2" -> "保障中"
        "3" -> "已失效"
        else -> ""
    }
}
