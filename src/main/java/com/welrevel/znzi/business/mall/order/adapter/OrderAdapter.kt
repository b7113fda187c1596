/*
 * Binds each Order to one of three row layouts in a multi-item quick adapter, choosing the layout
 * by the row's view type: 256, 257 or 258. convert sends each row to a per-type method. Every one
 * of these methods first calls showCommonData to fill in the product list and the price. The 256
 * and 258 paths then read orderStatus, and for 256 also orderReturnStatus, to set the status text
 * and which action buttons are visible. Taps on the buttons are registered as child clicks, so the
 * adapter's owner handles them by view id.
 */
package com.welrevel.znzi.business.mall.order.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.showOrderPriceDetails
import com.welrevel.znzi.business.mall.helper.showOrderProducts
import com.welrevel.znzi.business.mall.helper.toAfterSalesDesc
import com.welrevel.znzi.business.mall.order.adapter.viewholder.OrderViewHolder
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.CommonUtil

class OrderAdapter(data: MutableList<Order>) :
    BaseMultiItemQuickAdapter<Order, OrderViewHolder>(data) {
    /**
     * 在构造函数中添加该 adapter 构建的布局
     */
    init {
        // Each view type is paired with a layout here, and convert switches on these same numbers,
        // so both places must change together.
        addItemType(
            256,
            R.layout.item_order_after_none
        )
        addItemType(
            257,
            R.layout.item_order_wait_pay
        )
        addItemType(
            258,
            R.layout.item_order_wait_receipt
        )
        // Only views with these ids raise the adapter's child-click callback; a button added to a
        // layout needs its id listed here to be clickable through it.
        addChildClickViewIds(
            R.id.btnDeleteOrder,
            R.id.btnPay,
            R.id.btnApplyAfterSales,
            R.id.btnCheckLogistics,
            R.id.btnConfirmReceipt,
            R.id.btnShowDetails
        )
    }

    /**
     * @param helper ViewHolder
     * @param item   数据
     */
    override fun convert(helper: OrderViewHolder, item: Order) {
        // Any view type other than the three registered falls to the empty branch and gets no
        // binding.
        when (helper.itemViewType) {
            256 -> convertNone(helper, item)
            257 -> convertWaitPay(helper, item)
            258 -> convertWaitReceipt(helper, item)
            else -> {}
        }
    }

    private fun convertNone(helper: OrderViewHolder, item: Order) {
        showCommonData(helper, item)

        // Both values are made into non-null Strings so the string comparisons below can be done
        // directly.
        val status: String = CommonUtil.maybeEmpty(item.orderStatus, "")
        val returnStatus: String = CommonUtil.maybeEmpty(item.orderReturnStatus, "")
        // The action area is shown by default and only the final else branch hides it, so a
        // recycled row that was hidden becomes visible again.
        helper.llActionArea?.visibility = View.VISIBLE

        // The order of the branches matters: "50", "23" and "24" are checked before the return
        // status, and a non-blank return status is checked before "12". For example, status "12"
        // with a non-blank return status shows the after-sales text and hides the apply button.
        when {
            "50" == status -> {
                helper.btnApplyAfterSales?.visibility = View.GONE
                helper.btnShowDetails?.visibility = View.VISIBLE
                helper.tvOrderDesc?.text = "已完成"
            }

            "23" == status -> {
                helper.btnApplyAfterSales?.visibility = View.GONE
                helper.btnShowDetails?.visibility = View.VISIBLE
                helper.tvOrderDesc?.text = "已取消"
            }

            "24" == status -> {
                helper.btnApplyAfterSales?.visibility = View.GONE
                helper.btnShowDetails?.visibility = View.VISIBLE
                helper.tvOrderDesc?.text = "支付失败"
            }

            returnStatus.isNotBlank() -> {
                helper.btnApplyAfterSales?.visibility = View.GONE
                helper.btnShowDetails?.visibility = View.VISIBLE
                helper.tvOrderDesc?.text = returnStatus.toAfterSalesDesc()
            }

            "12" == status -> {
                // This is the only branch that shows the apply-after-sales button, and it needs
                // status "12" with a blank return status.
                helper.btnApplyAfterSales?.visibility = View.VISIBLE
                helper.btnShowDetails?.visibility = View.VISIBLE
                helper.tvOrderDesc?.text = "已收货"
            }

            else -> {
                helper.llActionArea?.visibility = View.GONE
                helper.tvOrderDesc?.text = "未知"
            }
        }
    }

    /**
     * Rows of this type set no button visibility or status text, so those views keep whatever
     * their layout defines.
     */
    private fun convertWaitPay(helper: OrderViewHolder, item: Order) {
        showCommonData(helper, item)
    }

    private fun convertWaitReceipt(helper: OrderViewHolder, item: Order) {
        showCommonData(helper, item)

        // "11" shows both the logistics and confirm buttons; "22" keeps the area but hides both
        // buttons; any other value hides the whole area.
        when (CommonUtil.maybeEmpty(item.orderStatus, "")) {
            "11" -> {
                helper.llActionArea?.visibility = View.VISIBLE
                helper.btnCheckLogistics?.visibility = View.VISIBLE
                helper.btnConfirmReceipt?.visibility = View.VISIBLE
                helper.tvOrderDesc?.text = "卖家已发货"
            }

            "22" -> {
                helper.llActionArea?.visibility = View.VISIBLE
                helper.btnCheckLogistics?.visibility = View.GONE
                helper.btnConfirmReceipt?.visibility = View.GONE
                helper.tvOrderDesc?.text = "待发货"
            }

            else -> {
                helper.llActionArea?.visibility = View.GONE
                helper.tvOrderDesc?.text = "未知"
            }
        }
    }

    /**
     * 处理三种类型的订单都需要处理的属性
     *
     * @param helper ViewHolder
     * @param item   扩展数据
     */
    private fun showCommonData(helper: OrderViewHolder, item: Order) {
        // Shared by all three row types: fills the product container from goodsList and gives the
        // whole order to the price view.
        helper.llOrderProductsArea?.showOrderProducts(item.goodsList)
        helper.tvOrderPrice?.showOrderPriceDetails(item)
    }
}
