/*
 * Shows a dialog confirming an after-sales request, with text supplied by the caller. newInstance
 * stores the text in the fragment arguments, and desc reads it back lazily, so the text survives
 * fragment recreation as the arguments do. initView then wires the close icon and fills the
 * description.
 */
package com.welrevel.znzi.business.mall.order.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment
import kotlin.LazyThreadSafetyMode

class OrderAfterSalesApplySuccessDialog : BaseDialogFragment() {
    /**
     * Unsynchronized lazy, read only from initView; falls back to an empty string when the
     * arguments or the key are missing.
     */
    private val desc by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("contentDesc") ?: ""
    }

    companion object {
        fun newInstance(desc: String): OrderAfterSalesApplySuccessDialog {
            return OrderAfterSalesApplySuccessDialog().apply {
                arguments = Bundle().apply {
                    putString("contentDesc", desc)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_order_after_sales_apply_success

    override fun getDialogExternalMargin(): Int {
        return ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size12)
    }

    override fun initView() {
        // getView()!! throws unless initView runs after the dialog's view has been created.
        val ivClose = getView()!!.findViewById<ImageView>(R.id.ivClose)
        ivClose?.setOnClickListener {
            // Dismisses even after state has been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        val tvDesc = getView()!!.findViewById<TextView>(R.id.tvDesc)
        tvDesc?.let {
            CommonUtil.setTextOrGone(it, desc)
        }
    }
}
