/*
 * A bottom sheet dialog that shows a list of Indemnification entries passed to it through its
 * arguments. newInstance stores the list in a Bundle under the "introduces" key. The lazy property
 * reads that list back on first use, and initView passes it to showIntroduces on the area layout.
 */
package com.welrevel.znzi.business.mall.product.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.showIntroduces
import com.welrevel.znzi.business.mall.product.data.Indemnification
import com.welrevel.znzi.view.dialogfragment.BaseBottomSheetDialogFragment

class ProductIntroduceDialog : BaseBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The "introduces" key must match the one the lazy property reads, or the dialog opens
         * empty.
         */
        fun newInstance(introduces: ArrayList<Indemnification>): ProductIntroduceDialog {
            val dialog = ProductIntroduceDialog()
            val bundle = Bundle().apply {
                putParcelableArrayList("introduces", introduces)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_product_introduce
    }

    /**
     * If the arguments or the key are missing, this falls back to an empty list, so initView still
     * runs and has nothing to show.
     */
    private val introduces: List<Indemnification> by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableArrayList<Indemnification>("introduces") ?: emptyList()
    }

    override fun initView() {
        val areaLayout = requireView().findViewById<LinearLayout>(R.id.llIntroduceArea)
        areaLayout?.showIntroduces(introduces)
    }

    override fun setListener() {
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnConfirm)?.setOnClickListener(this)
    }

    /**
     * The close icon and the confirm button share this handler, so a click on either dismisses the
     * sheet, even after the fragment state has been saved.
     */
    override fun onClick(v: View) {
        dismissAllowingStateLoss()
    }
}
