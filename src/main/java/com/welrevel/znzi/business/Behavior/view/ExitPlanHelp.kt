/*
 * Leaves a user plan by posting its id to the exit endpoint, either at once or after the user
 * confirms in a dialog. exit stores the id in a field before anything else, because the dialog's
 * confirm callback reads that field rather than taking an argument. requestExit tells the optional
 * listener that loading has started. When a response or a failure arrives it reports that loading
 * has ended, then reports success or failure and shows a toast with the outcome.
 */
package com.welrevel.znzi.business.Behavior.view

import android.content.Context
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.resources
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject

class ExitPlanHelp(private val context: Context, private val isNeedConfirm: Boolean = true, private val listener: OnExitListener? = null) {

    /**
     * Set by each exit call and read when the user confirms, so the single dialog instance always
     * posts the id from the most recent call.
     */
    private lateinit var userPlanId:String

    interface OnExitListener{
        fun onStartLoading()
        fun onEndLoading()
        fun onExitSuccess()
        fun onExitFailed()
    }

    fun exit(userPlanId:String){
        this.userPlanId = userPlanId
        // takeIf stops a second show while the dialog is open, but the id is still overwritten, so
        // confirming then posts the newer id.
        if (isNeedConfirm) exitPlanConfirmDialog.takeIf { !it.isShowing }?.show()
        else requestExit(userPlanId)
    }

    /**
     * Created on the first confirmed exit and reused afterwards. NONE mode does no locking, so
     * this relies on being accessed from one thread.
     */
    private val exitPlanConfirmDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonAlertDialog(
            context).apply {
            setContent(resources.getString(R.string.format_plan_str_13))
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    requestExit(this@ExitPlanHelp.userPlanId)
                }

                override fun CancelClick() {
                } }) } }

    private fun requestExit(userPlanId:String){
        listener?.onStartLoading()
        // The request body is a single pair, for example {"userPlanId": "42"}.
        val map = hashMapOf("userPlanId" to userPlanId)
        MyOkHttp.get().postJsonD(
            BaseUrl.exitPlan,
            map,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject?) {
                    listener?.onEndLoading()
                    // A null response only ends loading: neither onExitSuccess nor onExitFailed is
                    // called.
                    if (response != null) {
                        try {
                            val code = response.getInt("code")
                            // A code of 0 counts as success. Any other number is a failure shown
                            // with the server's message.
                            if (code == 0) {
                                listener?.onExitSuccess()
                                val getStringOfCollection = resources.getString(R.string.plan_hint_17)
                                ToastUtils.showShort(getAppContext(), getStringOfCollection)
                            } else {
                                listener?.onExitFailed()
                                val msg = response.getString("msg")
                                // The server's msg and the plan_hint_18 text go to
                                // CommonUtil.maybeEmpty, and a toast appears only when it returns
                                // non-null.
                                val maybeEmpty = CommonUtil.maybeEmpty(
                                    msg,
                                    resources.getString(R.string.plan_hint_18)
                                )
                                if (maybeEmpty != null) ToastUtils.showShort(getAppContext(), maybeEmpty)

                            }
                        } catch (e: JSONException) {
                            // Reached when code or msg is missing or has the wrong type, which is
                            // treated as a failed exit with the plan_hint_18 text.
                            listener?.onExitFailed()
                            val exitNetworkAnomaly = resources.getString(R.string.plan_hint_18)
                            ToastUtils.showShort(getAppContext(), exitNetworkAnomaly)
                        }
                    }

                } override fun onFailure(statusCode: Int, error_msg: String) {
                    listener?.onEndLoading()
                    listener?.onExitFailed()
                    ToastUtils.showShort(getAppContext(), error_msg)
                } }) } }
