/*
 * A bottom-sheet dialog where the user picks how many points to exchange for service days, then
 * submits the exchange to the server. newInstance packs the arguments into a Bundle, and lazy
 * properties read them back. initView starts the selection at the minimum, shows or hides the
 * exchange areas based on the balance, and sets up the counter. Counter edits and the exchange-all
 * button both round the selection down to a multiple of changeRate, store it in
 * currentExchangePoints and refresh the deduction and day labels. Confirming opens an alert, then
 * doExchange checks the balance, posts the request and, on success, dismisses and calls reload.
 */
package com.welrevel.znzi.business.mall.points.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.count.CountAssignView
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback
import com.welrevel.znzi.view.dialogfragment.BaseBottomSheetDialogFragment
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlin.properties.Delegates
import kotlin.LazyThreadSafetyMode

class PointsExchangeConfirmDialogV2 : BaseBottomSheetDialogFragment(), OnCountAssignCallback {
    /**
     * Uses the global app user id when there are no arguments or the stored string is null.
     */
    internal val userId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(com.welrevel.znzi.base.Content.userId) ?: GlobalApp.getInstance().userid
    }
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 only appears when arguments itself is null;
     * the same holds for changeRate and minChangePoint.
     */
    private val points by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("points") ?: -1
    }
    private val changeRate by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("changeRate") ?: -1
    }
    private val minChangePoint by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("minChangePoint") ?: -1
    }
    /**
     * Reading this before initView assigns it throws IllegalStateException, because the notNull
     * delegate has no initial value.
     */
    private var currentExchangePoints by Delegates.notNull<Int>()

    /**
     * Called after a successful exchange with a message that is prefixed by the day label text
     * when that label is not blank.
     */
    var reload: ((String) -> Unit)? = null

    companion object {
        /**
         * Each value is stored under the key its lazy property reads, so the dialog can be rebuilt
         * from its arguments alone.
         */
        fun newInstance(
            userId: String,
            points: Int,
            changeRate: Int,
            minChangePoint: Int
        ): PointsExchangeConfirmDialogV2 {
            return PointsExchangeConfirmDialogV2().apply {
                arguments = Bundle().apply {
                    putString(com.welrevel.znzi.base.Content.userId, userId)
                    putInt("points", points)
                    putInt("changeRate", changeRate)
                    putInt("minChangePoint", minChangePoint)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_points_exchange_confirm_v2
    }

    override fun initView() {
        // The selection starts at the minimum exchange amount, which is also the counter's lower
        // bound.
        currentExchangePoints = minChangePoint
        changeUI {
            initCountAssignView()
            showDynamicPoints()
            showExchangeDay()
        }
    }

    private fun initCountAssignView() {
        // The counter steps by changeRate, cannot go below the starting value, is capped at
        // 999999, and reports user edits back to this dialog.
        requireView().findViewById<CountAssignView>(R.id.countAssignView)?.apply {
            setEdit(true)
            setCountStep(changeRate)
            setMinCount(currentExchangePoints)
            setMaxCount(999999)
            count = currentExchangePoints
            setOnCountAssignCallback(this@PointsExchangeConfirmDialogV2)
        }
    }

    override fun onUpdateNeedConfirmation(
        mView: CountAssignView?,
        count: Int,
        confirmBlock: () -> Unit,
        failedBlock: () -> Unit,
        position: Int,
        data: Any?
    ) {
        // Runs the interface's default handling before applying this dialog's rounding.
        super<OnCountAssignCallback>.onUpdateNeedConfirmation(mView, count, confirmBlock, failedBlock, position, data)
        // With changeRate 100, a typed count of 350 becomes 350 - 350 % 100 = 300, and the counter
        // is overwritten with 300.
        val excludeRedundantPoints = excludeRedundantPoints(count)
        requireView().findViewById<CountAssignView>(R.id.countAssignView)?.count = excludeRedundantPoints
        currentExchangePoints = excludeRedundantPoints
        updateUI()
    }

    private fun updateUI() {
        showDynamicPoints()
        showExchangeDay()
    }

    private fun showDynamicPoints() {
        requireView().findViewById<ScrollTextView>(R.id.tvPointsChangeDesc)?.let {
            showPointOrChangeDesc(it)
        }
    }

    private fun showPointOrChangeDesc(tvPointsChangeDesc: TextView) {
        // The text is the balance, a small gap, then "-N分" for the current selection; the color
        // and size are set after the deduction text is appended.
        SpanUtils.with(tvPointsChangeDesc)?.apply {
            append(points.toString())
            appendSpace(ResourceCompat.resources.getDimensionPixelSize(R.dimen.size4))
            val exchangePDPoints = currentExchangePoints
            // The first color marks a selection the balance covers, and the second marks one that
            // exceeds it.
            val foreground = if (points >= exchangePDPoints) {
                Color.parseColor("#3DA027")
            } else {
                Color.parseColor("#f54135")
            }
            append("-${exchangePDPoints}分")
            setForegroundColor(foreground)
            setFontSize(ResourceCompat.resources.getDimensionPixelSize(R.dimen.size16), false)
        }?.create()
    }

    private fun showExchangeDay() {
        requireView().findViewById<TextView>(R.id.tvDay)?.let {
            // The day count is the selection divided by changeRate, so 300 points at rate 100
            // shows "3天"; changeRate must be non-zero here and in the rounding above.
            it.setTextOrNull("${calculateExchangeDays(currentExchangePoints)}天")
        }
    }

    // Rounds down to a multiple of changeRate
    private fun excludeRedundantPoints(points: Int): Int = points - points % changeRate
    private fun calculateDeductionPoints(): Int = currentExchangePoints * changeRate
    private fun calculateExchangeDays(deductionPoints: Int): Int = deductionPoints / changeRate

    private fun exchangeAll() {
        // Below the minimum, only a toast is shown. Otherwise the whole balance is rounded down,
        // so 1050 points at rate 100 selects 1000.
        if (points >= minChangePoint) {
            val excludeRedundantPoints = excludeRedundantPoints(points)
            requireView().findViewById<CountAssignView>(R.id.countAssignView)?.count = excludeRedundantPoints
            currentExchangePoints = excludeRedundantPoints
            updateUI()
        } else {
            "最少兑换 $minChangePoint 积分".takeIf { it.isNotBlank() }?.let {
                ToastUtils.showShort(ResourceCompat.appContext, it)
            }
        }
    }

    private fun changeUI(existPointBlock: () -> Unit) {
        // The counter and labels are set up only when the balance is positive. With zero or
        // negative points, only the empty hint is visible and the confirm button is hidden.
        if (points > 0) {
            requireView().findViewById<ScrollTextView>(R.id.tvEmptyPointsHint)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llConsumptionPointsArea)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llExchangeDayArea)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnConfirm)?.visibility = View.VISIBLE
            existPointBlock()
        } else {
            requireView().findViewById<ScrollTextView>(R.id.tvEmptyPointsHint)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llConsumptionPointsArea)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llExchangeDayArea)?.visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnConfirm)?.visibility = View.GONE
        }
    }

    internal fun doExchange() {
        // The block runs only when checkValue finds the balance sufficient, and it receives the
        // selected points as a string.
        checkValue { cdp ->
            val baseActivity = (requireActivity() as BaseActivity)
            baseActivity.showLoding()
            // The request starts only once the lifecycle is resumed and is tied to this fragment's
            // lifecycleScope.
            lifecycleScope.launchWhenResumed {
                // The request body carries the user id and the chosen points, not the value from
                // calculateDeductionPoints.
                val map = hashMapOf(Content.userId to userId, "point" to cdp)
                try {
                    val post = quickPostToJson(
                        BaseUrl.exchangeShopPoint,
                        map
                    )
                    // Success closes the dialog and passes the day label text to reload. Failure
                    // shows the server's status message.
                    post.parse(success = { _, _ ->
                        dismissAllowingStateLoss()
                        val tvDay = requireView().findViewById<TextView>(R.id.tvDay)?.text?.toString()
                        reload?.invoke(
                            if (tvDay.isNullOrBlank()) "云禾健康服务已开通"
                            else "${tvDay}云禾健康服务已开通"
                        )
                    }, failed = { _, statusMsg ->
                        ToastUtils.showShort(ResourceCompat.appContext, statusMsg)
                    })
                    // The loading indicator is closed after either parse branch. The catch closes
                    // it when an HttpCoroutineException is thrown.
                    baseActivity.dismissLoding()
                } catch (e: HttpCoroutineException) {
                    e.message?.let { msg -> ToastUtils.showShort(ResourceCompat.appContext, msg) }
                    baseActivity.dismissLoding()
                }
            }
        }
    }

    private fun checkValue(block: (cdp: String) -> Unit) {
        val currentExchangePointsMoney = currentExchangePoints
        // A selection equal to the balance is allowed; a larger one shows a toast and sends
        // nothing.
        if (points >= currentExchangePointsMoney) block(currentExchangePointsMoney.toString())
        else ToastUtils.showShort(ResourceCompat.appContext,"积分不足")
    }

    override fun setListener() {
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.btnExchangeAll)?.setOnClickListener {
            // Repeated fast taps are dropped by AntiDoubleUtils before any state changes.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener

            exchangeAll()
        }
        requireView().findViewById<Button>(R.id.btnConfirm)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener

            // The exchange needs a second confirmation in an alert; choosing cancel does nothing,
            // and the dialog stays open.
            context?.let { ctx ->
                CommonAlertDialog(ctx).apply {
                    setContent("是否确认兑换？")
                    setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                        override fun SureClick() {
                            doExchange()
                        }

                        override fun CancelClick() {
                        }
                    })
                }.show()
            }
        }
    }
}
