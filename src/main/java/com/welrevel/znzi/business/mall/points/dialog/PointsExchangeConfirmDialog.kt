/*
 * A bottom-sheet dialog shows one points-exchange package passed through its arguments Bundle and
 * posts an exchange request for that package's id after a second confirmation alert. newInstance
 * stores the user id and package, and lazy properties read them back on first use. initView fills
 * the description and point-cost text, and setListener wires the close and confirm buttons.
 * doExchange runs the request in the lifecycle scope while the host activity shows its loading
 * indicator, then dismisses and notifies reload on success.
 */
package com.welrevel.znzi.business.mall.points.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.points.data.PointsExchangePackage
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.dialogfragment.BaseBottomSheetDialogFragment
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlin.LazyThreadSafetyMode

class PointsExchangeConfirmDialog : BaseBottomSheetDialogFragment() {
    /**
     * Called after a successful exchange with the tvDesc text read at that moment; if it is null,
     * nobody is notified.
     */
    var reload: ((desc: CharSequence?) -> Unit)? = null

    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to the app-wide user id when the arguments carry none, for example when the
        // dialog is not built through newInstance.
        arguments?.getString(Content.userId) ?: GlobalApp.getInstance().userid
    }

    private val pointsExchangePackage by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<PointsExchangePackage>("pointsExchangePackage")
    }

    override fun initView() {
        showPackageInfo(pointsExchangePackage)
    }

    private fun showPackageInfo(pep: PointsExchangePackage?) {
        view!!.findViewById<TextView>(R.id.tvDesc)?.let {
            val sb = StringBuilder()
            val value = pep?.value
            val desc = pep?.description
            // The description is shown only after a non-blank value, so value "100" with
            // description " pts" gives "100 pts", while a blank value leaves the text empty.
            if (!value.isNullOrBlank()) {
                sb.append(value).append(desc)
            }
            it.setTextOrNull(sb.toString())
        }

        view!!.findViewById<TextView>(R.id.tvConsumePoints)?.let {
            it.setTextOrNull(findNumber(pep?.label))
        }
    }

    private fun findNumber(target: String?): String {
        // Keeps the digits only, so "Cost: 1,200 pts" becomes "1200" and a null label becomes an
        // empty string.
        return (target ?: "").replace("[^0-9]".toRegex(), "");
    }

    private fun doExchange(pep: PointsExchangePackage?) {
        val id = pep?.id
        // A missing or blank id sends no request and shows a toast instead.
        if (!id.isNullOrBlank()) {
            val ba = requireActivity() as BaseActivity
            ba.showLoding()
            // launchWhenResumed suspends the block while the fragment is not resumed.
            lifecycleScope.launchWhenResumed {
                try {
                    val params = hashMapOf(
                        Content.userId to userId, "exchangeId" to id
                    )
                    val result = quickPostToJson(BaseUrl.exchangeShopPoint, params)
                    // On success the dialog is dismissed before reload receives the description
                    // text; on failure the server message is toasted.
                    result.parse(success = { _, _ ->
                        dismissAllowingStateLoss()
                        reload?.invoke(view!!.findViewById<TextView>(R.id.tvDesc)?.text)
                    }, failed = { _, msg ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    })
                    // The loading indicator is hidden after either parse branch; the catch below
                    // hides it when the HTTP call throws.
                    ba.dismissLoding()
                } catch (he: HttpCoroutineException) {
                    he.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    ba.dismissLoding()
                }
            }
        } else {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "数据异常")
        }
    }

    override fun setListener() {
        view!!.findViewById<ImageView>(R.id.ivClose)?.let {
            it.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        view!!.findViewById<Button>(R.id.btnConfirm)?.let {
            it.setOnClickListener { view ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
                // With no context, as when the fragment is detached, no confirmation alert
                // appears.
                context?.let { ct ->
                    val dialog = CommonAlertDialog(ct)
                    dialog.setContent("是否确认兑换？")
                    dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                        override fun CancelClick() {
                        }

                        // The exchange runs only on this confirmation; cancelling leaves the
                        // bottom sheet open.
                        override fun SureClick() {
                            doExchange(pointsExchangePackage)
                        }

                    })
                    dialog.show()
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_points_exchange_confirm
    }


    companion object {
        /**
         * The argument keys written here must match the ones the lazy properties read.
         */
        fun newInstance(userId: String, pointsExchangePackage: PointsExchangePackage): PointsExchangeConfirmDialog {
            val dialog = PointsExchangeConfirmDialog()
            val args = Bundle()
            args.putString(Content.userId, userId)
            args.putParcelable("pointsExchangePackage", pointsExchangePackage)
            dialog.arguments = args
            return dialog
        }
    }
}
