/*
 * Shows a dialog that hosts DailyDeviceNotUsePersonFragment in its R.id.fcv container, with a
 * fixed title and a close icon. The report date goes from newInstance into this dialog's arguments
 * under "reportDate", is read back lazily, and is passed on to the child fragment's own
 * newInstance.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.widget.ImageView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment

class DailyDeviceNotUsePersonDialog : BaseDialogFragment() {
    /**
     * Falls back to an empty string when there are no arguments or no such key, and the child
     * fragment is then created with that empty date.
     */
    private val reportDate by lazy { arguments?.getString("reportDate") ?: "" }

    /**
     * Built on first access, which comes from initView, so the arguments are already attached by
     * then.
     */
    private val dailyDeviceNotUsePersonFragment by lazy {
        DailyDeviceNotUsePersonFragment.newInstance(reportDate)
    }

    companion object {
        fun newInstance(reportDate: String): DailyDeviceNotUsePersonDialog {
            val args = Bundle()
            args.putString("reportDate", reportDate)
            val anFragment = DailyDeviceNotUsePersonDialog()
            anFragment.arguments = args
            return anFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_use_stiuation
    }


    override fun setListener() {
        view?.findViewById<ScrollTextView>(R.id.tvDialogTitle)?.apply {
            text = "当日未使用的人员"
        }
        view?.findViewById<ImageView>(R.id.ivDialogCancel)?.apply {
            setOnClickListener {
                // Dismissing while allowing state loss avoids the exception that a plain dismiss
                // throws after the host state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getDialogExternalMargin(): Int {
        return ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size40)
    }

    override fun initView() {
        // The child is placed through childFragmentManager, so it lives inside this dialog and
        // goes away with it.
        replace(
            dailyDeviceNotUsePersonFragment,
            childFragmentManager,
            R.id.fcv,
            "DailyDeviceNotUsePersonDialog-101"
        )
    }
}
