/*
 * Shows the same monthly usage summary as a dialog. newInstance stores the month in the arguments
 * bundle, and the dialog reads it lazily. It places a MonthDeviceUseSituationFragment in its own
 * R.id.fcv container through the child fragment manager. setListener sets the title and cancel
 * button through requireView, so it needs the dialog's view to exist.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.widget.ImageView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment

class MonthDeviceUseSituationDialog: BaseDialogFragment() {

    /**
     * Gives an empty string when the dialog was built without arguments, as happens if newInstance
     * is bypassed.
     */
    private val monthDate by lazy { arguments?.getString("monthDate") ?: "" }

    private val monthDeviceUseSituationFragment by lazy {
        MonthDeviceUseSituationFragment.newInstance(monthDate)
    }

    override fun initView() {
        // Using childFragmentManager keeps the inner fragment's lifecycle bound to this dialog.
        // The fixed tag names that fragment inside it.
        CommonUtil.replace(monthDeviceUseSituationFragment, childFragmentManager, R.id.fcv,"MonthDeviceUseSituationDialog-101")
    }

    override fun setListener() {
        requireView().findViewById<ScrollTextView>(R.id.tvDialogTitle)?.text = "当月使用情况汇总"
        requireView().findViewById<ImageView>(R.id.ivDialogCancel)?.setOnClickListener {
            // Dismisses without throwing even if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_use_stiuation
    }

    companion object {

        fun newInstance(monthDate: String): MonthDeviceUseSituationDialog {
            val args = Bundle()
            args.putString("monthDate", monthDate)
            val fragment = MonthDeviceUseSituationDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getDialogExternalMargin(): Int {
        // Returns the outer margin in pixels, read from the size40 dimension.
        return ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size40)
    }
}
