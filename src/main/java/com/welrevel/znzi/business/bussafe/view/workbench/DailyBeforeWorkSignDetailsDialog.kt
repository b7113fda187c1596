/*
 * Hosts the sign-in details list inside a common dialog layout. newInstance stores reportDate and
 * userIds as arguments, and the lazy properties read them back, falling back to an empty string.
 * initView builds the child list fragment from those same two values and puts it into R.id.fcv
 * through childFragmentManager. setListener sets the title and makes the close icon dismiss the
 * dialog.
 */
package com.welrevel.znzi.business.bussafe.view.workbench

import android.os.Bundle
import android.widget.ImageView
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment

/*
@description: 上岗前签到详情对话框
*/
class DailyBeforeWorkSignDetailsDialog : BaseDialogFragment() {

    private val reportDate by lazy { arguments?.getString("reportDate") ?: "" }

    private val userIds by lazy { arguments?.getString("userIds") ?: "" }

    /**
     * Created on first access and then kept, so this dialog instance always hands the same child
     * fragment to the container.
     */
    private val dailyBeforeWorkSignDetailsFragment
            by lazy {
                return@lazy DailyBeforeWorkSignDetailsFragment.newInstance(reportDate, userIds)
            }

    companion object {
        fun newInstance(reportDate: String, userIds: String): DailyBeforeWorkSignDetailsDialog {
            val args = Bundle()
            args.putString("reportDate", reportDate)
            args.putString("userIds", userIds)
            val fragment = DailyBeforeWorkSignDetailsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        val fragment = dailyBeforeWorkSignDetailsFragment

        // The child fragment manager ties the list fragment's lifetime to this dialog rather than
        // to the host activity.
        CommonUtil.replace(
            fragment,
            childFragmentManager,
            R.id.fcv,
            "DailyBeforeWorkSignDetailsFragment-101"
        )
    }

    override fun setListener() {
        view!!.findViewById<ScrollTextView?>(R.id.tvDialogTitle)?.text = "签到详情"

        // Unlike dismiss, this does not throw when the host state has already been saved.
        view!!.findViewById<ImageView?>(R.id.ivDialogCancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    override fun getLayoutId() = com.welrevel.znzi.R.layout.dialog_common_use_stiuation

    /**
     * The margin is taken from dimen size40 and converted to whole pixels.
     */
    override fun getDialogExternalMargin() =
        ResourceCompat.getResources().getDimensionPixelSize(com.welrevel.znzi.R.dimen.size40)
}
