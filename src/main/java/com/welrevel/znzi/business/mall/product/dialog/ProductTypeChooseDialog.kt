/*
 * Shows a bottom sheet where the user picks one product variant, a delivery address and a
 * quantity, then either adds the choice to the cart over HTTP or opens the order confirmation
 * screen. The caller fills the public fields (variant list, preselected product and address,
 * count, maxCount, actionType) before the dialog is shown, and initView reads them once. showInfo
 * builds one radio button per variant and records each generated view id in a SparseArray, which
 * the group's checked listener uses to find the selected product. Address changes come back from a
 * child AddressChooseDialog through onChoose, and quantity changes come through
 * onUpdateNeedConfirmation. Cancel, the close icon, a successful cart add and the buy paths report
 * the current selection to onProductTypeChooseCallback through closeCallback.
 */
package com.welrevel.znzi.business.mall.product.dialog

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.address.dialog.AddressChooseDialog
import com.welrevel.znzi.business.mall.address.dialog.callback.OnAddressChooseCallback
import com.welrevel.znzi.business.mall.buy.ConfirmOrderActivity
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.business.mall.product.dialog.callback.OnProductTypeChooseCallback
import com.welrevel.znzi.business.mall.product.view.ProduceTypeRadioButton
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.view.checkableradio.CheckableRadioGroup
import com.welrevel.znzi.view.count.CountAssignView
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback
import com.welrevel.znzi.view.dialogfragment.BaseBottomSheetDialogFragment
import java.util.UUID

class ProductTypeChooseDialog : BaseBottomSheetDialogFragment(), OnAddressChooseCallback,
    OnCountAssignCallback {
    /**
     * Read from the application singleton on first use and cached for the dialog's lifetime. The
     * lazy is unsynchronized, so it should be read from one thread.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }
    var onProductTypeChooseCallback: OnProductTypeChooseCallback? = null
    /**
     * Never changed here, only handed back unchanged in closeCallback so the caller can tell which
     * of its items opened the dialog.
     */
    var itemPosition: Int = 0
    var currentChooseProduct: ProductInfo? = null
    var currentChooseAddress: Address? = null
    var productTypeList: List<ProductInfo>? = null
    /**
     * Only passed to the CountAssignView in initCountAssignView, so it must be set before the view
     * is created.
     */
    var maxCount: Int = 999
    /**
     * Starts as the caller's value and is overwritten by onUpdateNeedConfirmation; sent as
     * goodCount in the cart request and as the "count" extra when buying.
     */
    var count: Int = 1
    /**
     * ACTION_TYPE_CART or ACTION_TYPE_BUY shows a single confirm button. Any other value,
     * including the default, shows both the cart and buy buttons.
     */
    var actionType: String = ACTION_TYPE_DOUBLE
    override fun getLayoutResId(): Int = R.layout.dialog_product_choose

    override fun initView() {
        // The buttons and count view are set up before showInfo, because showInfo inflates the
        // variant buttons into the already created layout.
        changeActionButton(actionType)
        initCountAssignView(count)
        showInfo()
    }

    private fun initCountAssignView(count: Int) {
        requireView().findViewById<CountAssignView>(R.id.countAssignView)?.apply {
            setMaxCount(this@ProductTypeChooseDialog.maxCount)
            setOnCountAssignCallback(this@ProductTypeChooseDialog)
            this.count = count
        }
    }

    override fun onUpdateNeedConfirmation(
        view: CountAssignView?,
        count: Int,
        confirmBlock: () -> Unit,
        failedBlock: () -> Unit,
        position: Int,
        obj: Any?
    ) {
        // Whatever the base implementation does, the reported count is stored so the cart request
        // and the buy intent use it.
        super.onUpdateNeedConfirmation(view, count, confirmBlock, failedBlock, position, obj)
        updateCount(count)
    }

    private fun updateCount(newCount: Int) {
        this.count = newCount
    }


    override fun setListener() {
        // Cancelling by back press or an outside touch dismisses the dialog by itself, so only the
        // selection is reported.
        dialog?.setOnCancelListener {
            closeCallback()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            closeCallback()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlAddressChoose).setOnClickListener {
            showAddressChooseDialog()
        }
        requireView().findViewById<CheckableRadioGroup>(R.id.rgProductTypeGroup)
            .setOnCheckedChangeListener { _, _, _, checkedId ->
                currentChooseProduct = radioButtonIdAndChildProductInfo.get(checkedId)
                showProductInfo(currentChooseProduct)
                // The quantity is returned to its minimum whenever another variant is checked.
                requireView().findViewById<CountAssignView>(R.id.countAssignView)?.restoreMinCount()
            }
        // Visible only when actionType is neither CART nor BUY; the null-product check is done
        // inside requestAppendCart.
        requireView().findViewById<Button>(R.id.btnAppendCart)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            DebugHelper.logProductDetails("加入购物车")
            DebugHelper.logProductChooseResult(currentChooseProduct, currentChooseAddress, count)
            requestAppendCart()
        }
        requireView().findViewById<Button>(R.id.btnBuy)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            if (currentChooseProduct == null) {
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    "还未选择商品"
                )
                return@setOnClickListener
            }
            // The tag comes from changeActionButton. With the default ACTION_TYPE_DOUBLE the tag
            // matches neither constant, so the else branch runs; both buy branches build the same
            // intent and differ only in the log text.
            if (it.tag == ACTION_TYPE_CART) {
                DebugHelper.logProductDetails("底部按钮触发弹窗 ==>> 加入购物车 ==>> 确定")
                requestAppendCart()
            } else if (it.tag == ACTION_TYPE_BUY) {
                DebugHelper.logProductDetails("底部按钮触发弹窗 ==>> 立即购买 ==>> 确定")
                // The selection is reported before the dialog is dismissed and the order screen is
                // started.
                closeCallback()
                dismissAllowingStateLoss()
                val intent = Intent(ResourceCompat.getAppContext(), ConfirmOrderActivity::class.java)
                with(intent) {
                    putExtra("from", "product")
                    putExtra("userId", userId)
                    // The list holds only the chosen variant. The !! cannot fail because a null
                    // product returned earlier.
                    putParcelableArrayListExtra("products", ArrayList<ProductInfo>()
                        .apply { add(currentChooseProduct!!) })
                    putExtras(Bundle().apply {
                        putParcelable("address", currentChooseAddress)
                    })
                    putExtra("count", count)
                }
                startActivity(intent)
            } else {
                DebugHelper.logProductDetails("条目触发弹窗 ==>> 立即购买")
                closeCallback()
                dismissAllowingStateLoss()
                val intent = Intent(ResourceCompat.getAppContext(), ConfirmOrderActivity::class.java)
                with(intent) {
                    putExtra("from", "product")
                    putExtra("userId", userId)
                    putParcelableArrayListExtra("products", ArrayList<ProductInfo>()
                        .apply { add(currentChooseProduct!!) })
                    putExtras(Bundle().apply {
                        putParcelable("address", currentChooseAddress)
                    })
                    putExtra("count", count)
                }
                startActivity(intent)
            }
            // Runs after dismissAllowingStateLoss and startActivity on the buy paths, and also
            // after the cart request is launched.
            DebugHelper.logProductChooseResult(currentChooseProduct, currentChooseAddress, count)
        }
    }

    private fun requestAppendCart() {
        if (currentChooseProduct == null) {
            ToastUtils.showShort(
                ResourceCompat.getAppContext(),
                "还未选择商品"
            )
            return
        }
        // The host activity must be a BaseActivity, or this cast throws. The loading indicator is
        // shown before the request starts.
        val baseActivity = requireActivity() as BaseActivity
        baseActivity.showLoding()
        // The coroutine only runs while the lifecycle is at least RESUMED and suspends otherwise.
        lifecycleScope.launchWhenResumed {
            try {
                val param = hashMapOf<String, String>().apply {
                    put(Content.userId, userId)
                    put("goodId", CommonUtil.maybeEmpty(currentChooseProduct?.id, ""))
                    put("goodCount", count.toString())
                }
                val promise = quickPostToJson(BaseUrl.addShopCar, param)
                // On success the dialog reports and closes itself. On failure the server message
                // is shown as a toast and the dialog stays open so the user can retry.
                promise.parse(success = { _, _ ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "加入成功")
                    closeCallback()
                    dismissAllowingStateLoss()
                }, failed = { _, message ->
                    ToastUtils.showShort(
                        ResourceCompat.getAppContext(),
                        message
                    )
                })
                // The loading indicator is dismissed after either parse branch, and again in the
                // HttpCoroutineException handler.
                baseActivity.dismissLoding()
            } catch (e: HttpCoroutineException) {
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                baseActivity.dismissLoding()
            }
        }

    }

    /**
     * For example, ACTION_TYPE_BUY hides btnAppendCart and turns btnBuy into an "ok" button tagged
     * ACTION_TYPE_BUY. ACTION_TYPE_DOUBLE keeps both buttons, with btnBuy labelled "立即购买".
     */
    private fun changeActionButton(actionType: String) {
        if (actionType == ACTION_TYPE_CART || actionType == ACTION_TYPE_BUY) {
            requireView().findViewById<Button>(R.id.btnAppendCart)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<Button>(R.id.btnBuy)?.apply {
                visibility = View.VISIBLE
                text = ResourceCompat.getResources().getString(R.string.ok)
                tag = actionType
            }
        } else {
            requireView().findViewById<Button>(R.id.btnAppendCart)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<Button>(R.id.btnBuy)?.apply {
                visibility = View.VISIBLE
                text = "立即购买"
                tag = actionType
            }
        }
    }

    private fun showInfo() {
        showProductInfo(currentChooseProduct)
        showAddress(currentChooseAddress)
        // Each item is inflated with the group as parent so it gets the group's layout params, but
        // with attachToRoot false so it can be set up before addView.
        productTypeList?.forEach {
            LayoutInflater.from(requireContext())
                .inflate(
                    R.layout.item_product_type,
                    requireView().findViewById<CheckableRadioGroup>(R.id.rgProductTypeGroup),
                    false
                ).also { view: View? ->
                    val pRBViewChildItem: ProduceTypeRadioButton =
                        view as ProduceTypeRadioButton
                    // A fresh id for each button makes the id unique within the group, so it can
                    // serve as the key back to its ProductInfo.
                    val viewId = View.generateViewId()
                    pRBViewChildItem.id = viewId
                    pRBViewChildItem.setProductSmallImageUrl(it.smallImage)
                    pRBViewChildItem.setProductName(it.type)
                    pRBViewChildItem.setProductPrice(it.price)
                    // Only the variant that equals currentChooseProduct (by equals) starts
                    // checked; if none match, nothing is checked.
                    pRBViewChildItem.isChecked = (currentChooseProduct == it)
                    radioButtonIdAndChildProductInfo.put(viewId, it)
                    requireView().findViewById<CheckableRadioGroup>(R.id.rgProductTypeGroup)
                        .addView(pRBViewChildItem)
                }
        }
        DebugHelper.logProductDetails("ActionType $actionType")
    }

    /**
     * 单选按钮ID与对应子商品的映射
     */
    private val radioButtonIdAndChildProductInfo = SparseArray<ProductInfo>()

    /**
     * The header shows the variant's image, price and bonus-points text. For example, a desc of
     * "50" shows "赠送50积分", while a blank desc or "0" shows no text.
     */
    private fun showProductInfo(productInfo: ProductInfo?) {
        if (productInfo != null) {
            Glide.with(requireView().findViewById<ImageView>(R.id.ivSmallImage))
                .load(productInfo.smallImage)
                .into(requireView().findViewById(R.id.ivSmallImage))
            requireView().findViewById<TextView>(R.id.tvProductParentPrice).text =
                productInfo.price.toString()
            val desc: String? = productInfo.preferentialDesc
            requireView().findViewById<TextView>(R.id.tvProductParentPreferentialDesc).text =
                if (desc.isNullOrBlank() || desc == "0") "" else "赠送${desc}积分"
        } else {
            // With no product, the header falls back to the error drawable and "暂未选择".
            Glide.with(requireView().findViewById<ImageView>(R.id.ivSmallImage))
                .load(R.drawable.load_error)
                .into(requireView().findViewById(R.id.ivSmallImage))
            requireView().findViewById<TextView>(R.id.tvProductParentPrice).text = "暂未选择"
            requireView().findViewById<TextView>(R.id.tvProductParentPreferentialDesc).text = ""
        }
    }

    private fun showAddress(address: Address?) {
        requireView().findViewById<TextView>(R.id.tvCurrentChooseAddressInfo).apply {
            // A null address shows "未选择地址".
            text = address?.fullContent ?: "未选择地址"
        }
    }

    private fun showAddressChooseDialog() {
        // The child dialog is shown on this dialog's child fragment manager with a random tag. It
        // starts from the current address and reports back through onChoose.
        AddressChooseDialog.Companion.newInstance().apply {
            currentChooseAddress = this@ProductTypeChooseDialog.currentChooseAddress
            onAddressChooseCallback = this@ProductTypeChooseDialog
            this.show(
                this@ProductTypeChooseDialog.childFragmentManager,
                "ACDialog-CFM-${UUID.randomUUID()}"
            )
        }

    }


    /**
     * The position argument is ignored; only the address is kept and displayed.
     */
    override fun onChoose(address: Address?, position: Int) {
        currentChooseAddress = address
        this.showAddress(currentChooseAddress)
    }


    /**
     * Does nothing when no callback is set. Otherwise it passes the product, address, count and
     * itemPosition as they are at the time of the call.
     */
    private fun closeCallback() {
        onProductTypeChooseCallback?.onChoose(
            currentChooseProduct,
            currentChooseAddress,
            count,
            this.itemPosition
        )
    }

    companion object {
        /**
         * Takes no arguments; the dialog is configured only by setting its public fields after
         * creation.
         */
        fun newInstance(): ProductTypeChooseDialog = ProductTypeChooseDialog()

        /** 购物车 **/
        const val ACTION_TYPE_CART = "action_type_cart"

        /** 去下单购买 **/
        const val ACTION_TYPE_BUY = "action_type_buy"

        /** 同时进行购物车和购买处理 **/
        const val ACTION_TYPE_DOUBLE = "action_type_double"
    }
}
