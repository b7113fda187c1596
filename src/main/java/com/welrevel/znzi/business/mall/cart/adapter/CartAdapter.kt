/*
 * Shows each cart product as an item_cart row and passes count-change confirmations on to an
 * outside listener. A change request starts at the row's CountAssignView and goes through
 * CartViewHolder to onUpdateNeedConfirmation here, then on to onCountAssignCallback. Once the
 * change is confirmed, the new count is written back into the data list, so later binds show it.
 * The selection and edit-mode overrides give the base adapter fixed answers.
 */
package com.welrevel.znzi.business.mall.cart.adapter

import android.view.View
import android.widget.CheckBox
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.cart.adapter.viewholder.CartViewHolder
import com.welrevel.znzi.business.mall.cart.data.CartProduct
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.view.count.CountAssignView
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback
import com.welrevel.znzi.widget.editadapterv2.adapter.BaseQuickEditModeAdapter

class CartAdapter(data: MutableList<CartProduct>) :
    BaseQuickEditModeAdapter<CartProduct, CartViewHolder>(
        R.layout.item_cart,
        data
    ),
    OnCountAssignCallback {


    /**
     * Each holder gets this adapter as its callback, which is how a row's count request reaches
     * onUpdateNeedConfirmation below.
     */
    override fun createBaseViewHolder(view: View): CartViewHolder {
        return CartViewHolder(view, this)
    }

    /**
     * Outside listener that decides on count changes; while it is null, requests are dropped,
     * neither block runs and the stored count stays as it was.
     */
    var onCountAssignCallback: OnCountAssignCallback? = null

    override fun onUpdateNeedConfirmation(
        view: CountAssignView?,
        count: Int,
        confirmBlock: () -> Unit,
        failedBlock: () -> Unit,
        position: Int,
        obj: Any?
    ) {
        // The wrapped confirm block runs the caller's confirmation first and then stores count in
        // data[position]; the failed block is passed on unchanged, so the old count remains on
        // failure.
        onCountAssignCallback?.onUpdateNeedConfirmation(view,
            count,
            confirmBlock = {
                confirmBlock()
                data[position].count = count
            },
            failedBlock = failedBlock,
            position,
            data[position]
        )
    }

    /**
     * 是否只允许在编辑模式执行编辑操作
     */
    override fun onlyEditMode(): Boolean {
        return true
    }

    override fun getSelectMode(): Int {
        return 514
    }

    override fun convertView(
        helper: CartViewHolder,
        item: CartProduct
    ) {
        helper.ivSmallImage?.let { ImageView ->
            GlideHelp.load(ImageView, item.smallImage)
        }
        helper.tvProductParentName?.let { TextView ->
            CommonUtil.setTextOrNull(TextView, item.productName)
        }
        helper.tvProductChildName?.let { TextView ->
            CommonUtil.setTextOrNull(TextView, item.productType)
        }
        // A null or blank price shows empty text rather than a lone currency sign; for example
        // "12.5" shows "¥12.5".
        helper.tvProductParentPrice?.let { TextView ->
            CommonUtil.setTextOrNull(
                TextView,
                when (item.price.isNullOrBlank()) {
                    true -> ""
                    else -> "¥${item.price}"
                }
            )
        }
        // A null, blank or "0" point value gives empty text; for example "30" gives "赠送30积分".
        helper.tvProductParentPreferentialDesc?.let { TextView ->
            CommonUtil.setTextOrGone(
                TextView,
                when (item.point.isNullOrBlank() || item.point == "0") {
                    true -> ""
                    else -> "赠送${item.point}积分"
                }
            )
        }
        // The count is set on every bind, so a recycled row shows this product's quantity and not
        // the one from its last use.
        helper.countAssignView?.let { CountAssignView ->
            CountAssignView.count = item.count
        }
    }

    /**
     * The base adapter uses this row checkbox for selection; it is null when the layout has no
     * such view.
     */
    override fun getCheckBox(helper: CartViewHolder): CheckBox? {
        return helper.checkBoxChooseAll
    }

    /**
     * 切换模式时是否恢复为未选中
     */
    override fun isRestoreUnselectedWhenChangeMode(): Boolean {
        return true
    }

    override fun getSelectType(): Int {
        return 769
    }
}
