/*
 * Shows a dismissible dialog confirming a points-mall exchange, with a description passed in
 * through fragment arguments and read back lazily when the view is set up.
 */
package com.welrevel.znzi.business.mall.points.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.setTextOrGone
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment
import kotlin.LazyThreadSafetyMode

/**
 * 积分商城兑换成功弹窗
 */
class PointsExchangeSuccessDialog : BaseDialogFragment() {
    companion object {

        /**
         * Stores the description in the arguments bundle under "contentDesc", the same key the
         * lazy property reads, so it survives fragment recreation.
         */
        fun newInstance(
            desc: String
        ): PointsExchangeSuccessDialog {
            val dialog = PointsExchangeSuccessDialog()
            val bundle = Bundle()
            bundle.putString("contentDesc", desc)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Falls back to an empty string when the arguments or the key are missing.
     */
    private val desc by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("contentDesc") ?: ""
    }

    override fun initView() {
        view!!.findViewById<ImageView>(R.id.ivClose)?.let {
            it.setOnClickListener {
                // Allowing state loss keeps a tap that lands after the state is saved from
                // throwing.
                dismissAllowingStateLoss()
            }
        }

        view!!.findViewById<TextView>(R.id.tvDesc)?.let {
            it.setTextOrGone(desc)
        }
    }

    override fun getDialogExternalMargin(): Int {
        // Converts the size12 dimension to whole pixels for the dialog's outer margin.
        return com.welrevel.znzi.utils.ktx.resources.getDimensionPixelOffset(R.dimen.size12)
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_points_exchange_success
    }
}
