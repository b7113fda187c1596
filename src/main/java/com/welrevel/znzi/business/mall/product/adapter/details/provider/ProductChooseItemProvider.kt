/*
 * Renders the product options row, showing the chosen type and count, the delivery address and the
 * guarantee titles. Clicking one of its three child views opens the matching dialog. The chosen
 * product, address and count are kept in the provider, not in the items, so they outlast rebinds;
 * the dialogs report back through the two onChoose callbacks, which store the result and refresh
 * the row through the adapter. convert remembers the last view holder and adapter position, which
 * updateAddress and showProductChooseDialogWithActionBar use when the row is off screen.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.provider

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.address.dialog.AddressChooseDialog
import com.welrevel.znzi.business.mall.address.dialog.callback.OnAddressChooseCallback
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.adapter.details.viewholder.ProductChooseItemViewHolder
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.business.mall.product.data.Indemnification
import com.welrevel.znzi.business.mall.product.data.ProductChoose
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.business.mall.product.dialog.ProductIntroduceDialog
import com.welrevel.znzi.business.mall.product.dialog.ProductTypeChooseDialog
import com.welrevel.znzi.business.mall.product.dialog.callback.OnProductTypeChooseCallback
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.supportFragmentManager
import java.util.UUID

class ProductChooseItemProvider : BaseItemProvider<ProductDetails>(),
    OnProductTypeChooseCallback, OnAddressChooseCallback {

    /**
     * Null until convert picks the first child product or the type dialog reports a choice. A null
     * choice from the dialog is replaced by the first child again on the next bind.
     */
    var currentChooseProduct: ProductInfo? = null // 当前选中商品
        private set
    var currentChooseAddress: Address? = null // 当前选中地址
        private set
    /**
     * Starts at 1 and changes only through the type dialog's onChoose.
     */
    var count: Int = 1  // 选中商品数量
        private set
    /**
     * Holder from the most recent convert; it may later be detached, in which case its
     * adapterPosition is -1.
     */
    private var viewHolder: ProductChooseItemViewHolder? = null
    /**
     * Passed to the type dialog as its action type. showProductChooseDialogWithActionBar overrides
     * it, and restoreDefaultActionType puts this value back.
     */
    private var currentActionType: String = "action_type_double"
    /**
     * Adapter position captured at the last bind, and -1 before any bind. It stands in for the
     * row's position when the live holder no longer has one.
     */
    private var effectivePositionBeforeLeavingScreenPosition = -1

    init {
        //点击 选择规格/配置
        addChildClickViewIds(R.id.rlTypeChoose)
        //点击 地址事件
        addChildClickViewIds(R.id.rlAddressChoose)
        //点击 承诺
        addChildClickViewIds(R.id.rlIndemnification)
    }

    override val itemViewType: Int get() {
        return 515
    }

    override val layoutId: Int get() {
        return R.layout.item_product_details_choose
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductChooseItemViewHolder {
        return ProductChooseItemViewHolder(parent.getItemView(layoutId))
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ProductDetails,
        position: Int
    ) {
        // Each branch matches one of the ids registered in init; any other id does nothing.
        when (view.id) {
            R.id.rlTypeChoose -> {
                showProductChooseDialog(view, data as ProductChoose, position)
            }

            R.id.rlAddressChoose -> {
                showAddressChooseDialog(view, position)
            }

            R.id.rlIndemnification -> {
                showProductIntroduceDialog(view, data as ProductChoose)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ProductDetails) {
        val productChooseViewHolder = helper as ProductChooseItemViewHolder
        viewHolder = productChooseViewHolder
        effectivePositionBeforeLeavingScreenPosition = helper.adapterPosition
        val productChoose = item as ProductChoose

        // 当前选中商品类型、规格、配置
        productChooseViewHolder.tvCurrentChooseTypeInfo?.run {
            // Defaulting only when the value is null keeps a user's choice across rebinds. With no
            // child products the row keeps asking the user to choose.
            if (currentChooseProduct == null) {
                currentChooseProduct = productChoose.childProductList?.getOrNull(0)
            }
            text = if (currentChooseProduct == null)
                "点击选择配置"
            else
                "已选：${currentChooseProduct!!.type}，${count}件"
        }

        // 当前选中收货地址
        productChooseViewHolder.tvCurrentChooseAddressInfo
            ?.run {
                // The item's address is copied in only while nothing is chosen. Once an address is
                // set, the stored one is shown instead of whatever the item carries.
                text = if (currentChooseAddress == null) {
                    currentChooseAddress = productChoose.address
                    val fullContent = productChoose.address?.fullContent
                    if (fullContent.isNullOrBlank()) "暂未选择地址" else fullContent
                } else {
                    currentChooseAddress!!.fullContent
                }
            }

        // 承若返还信息
        if (productChooseViewHolder.tvProductIndemnification != null) {
            helper.getViewOrNull<TextView>(R.id.tvProductIndemnification)?.run {
                // Titles are joined with a middle dot, so titles A and B give "A · B". A null
                // introduces list sets the text to null.
                text = productChoose.introduces?.joinToString(" · ") {
                    CommonUtil.maybeEmpty(it.title, "")
                }
            }
        }
    }

    private fun showProductChooseDialog(
        view: View,
        productChoose: ProductChoose,
        itemPosition: Int
    ) {
        DebugHelper.logProductDetails("showProductChooseDialog ...")
        ProductTypeChooseDialog.newInstance().apply {
            this.itemPosition = itemPosition
            this.actionType = currentActionType
            this.count = this@ProductChooseItemProvider.count
            this.currentChooseProduct = this@ProductChooseItemProvider.currentChooseProduct
            this.productTypeList = productChoose.childProductList
            this.currentChooseAddress = this@ProductChooseItemProvider.currentChooseAddress
            this.onProductTypeChooseCallback = this@ProductChooseItemProvider
        }
            .show(view.supportFragmentManager, "PTCDialog-${UUID.randomUUID()}")
    }


    private fun showAddressChooseDialog(
        view: View,
        itemPosition: Int
    ) {
        DebugHelper.logProductDetails("showAddressChooseDialog ...")
        AddressChooseDialog.newInstance().apply {
            this.itemPosition = itemPosition
            this.currentChooseAddress = this@ProductChooseItemProvider.currentChooseAddress
            this.onAddressChooseCallback = this@ProductChooseItemProvider
        }.show(view.supportFragmentManager, "ACDialog-${UUID.randomUUID()}")
    }

    private fun showProductIntroduceDialog(view: View, productChoose: ProductChoose) {
        DebugHelper.logProductDetails("showProductIntroduceDialog ...")
        productChoose.introduces?.run {
            // A null or empty introduces list opens no dialog.
            if (isEmpty()) return
            ProductIntroduceDialog.newInstance(this as ArrayList<Indemnification>)
                .show(view.supportFragmentManager, "PIDialog-${UUID.randomUUID()}")
        }
    }

    override fun onChoose(address: Address?, position: Int) {
        DebugHelper.logProductDetails("[OnAddressChooseCallback] result address ${address?.fullContent}, position $position")
        currentChooseAddress = address
        // Rebinding the row makes convert show the new address from currentChooseAddress.
        this@ProductChooseItemProvider.getAdapter()?.notifyItemChanged(position)
    }

    override fun onChoose(
        productInfo: ProductInfo?,
        address: Address?,
        count: Int,
        position: Int
    ) {
        DebugHelper.logProductDetails("[OnProductTypeChooseCallback] result productInfo ${productInfo?.type} ¥${productInfo?.price}, address ${address?.fullContent}, count $count, position $position")
        currentChooseProduct = productInfo
        currentChooseAddress = address
        this@ProductChooseItemProvider.count = count
        this@ProductChooseItemProvider.getAdapter()?.notifyItemChanged(position)
        // Resetting after a choice makes the next dialog, opened by a plain row click, use the
        // default action type again.
        restoreDefaultActionType()
    }

    private fun restoreDefaultActionType() {
        currentActionType = "action_type_double"
    }

    /**
     * 更新当前选中地址，并刷新该条目
     */
    fun updateAddress(address: Address?) {
        runCatching {
            // A null address leaves the current choice and the row unchanged. runCatching keeps
            // any failure from the refresh inside this method.
            address ?: return
            DebugHelper.logProductDetails("[updateAddressForEvent] result address ${address.fullContent}, position $effectivePositionBeforeLeavingScreenPosition")
            currentChooseAddress = address
            this.getAdapter()?.notifyItemChanged(effectivePositionBeforeLeavingScreenPosition)
        }
    }

    fun showProductChooseDialogWithActionBar(actionType: String) {
        currentActionType = actionType
        val rlTypeChoose = viewHolder?.rlTypeChoose
        // callOnClick returns false when the view has no click listener. In that case, or when no
        // holder has been bound, no dialog opens and the action type is reset at once.
        if (rlTypeChoose != null && rlTypeChoose.callOnClick()) {
            DebugHelper.logProductDetails("showProductChooseDialogWithActionBar success...")
            // In that case the dialog is opened directly with the position and item saved at the
            // last bind, because the holder no longer has a position of its own.
            if ((viewHolder?.adapterPosition ?: -1) == -1) { //当前item不可见，则用 effectivePositionBeforeLeavingScreenPosition 兜底
                val data = getAdapter()?.data?.getOrNull(effectivePositionBeforeLeavingScreenPosition)
                data?.run {
                    onChildClick(
                        viewHolder!!,
                        rlTypeChoose,
                        data,
                        effectivePositionBeforeLeavingScreenPosition
                    )
                }
            }
        } else {
            restoreDefaultActionType()
        }
    }
}
