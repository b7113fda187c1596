/*
 * Fetches a text suggestion for one report metric and shows it in a dialog. showTips picks the
 * endpoint from the TipsType and posts the type value plus the caller's parameters. It shows a
 * loading indicator until either callback fires. On success it hands the text to showTipsDialog,
 * which reuses a single dialog that this helper builds lazily and keeps.
 */
package com.welrevel.znzi.business.reports.New.utils.tips

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.reports.bean.TipsDataBean
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.resources
import com.welrevel.znzi.widget.CommonAlertDialog

class ReportTipsHelp(private val activity: BaseActivity?) {
    private var tipDialog: CommonAlertDialog? = null

    fun showTips(type: TipsType, otherParams: List<Pair<String, String>>) {
        // With no activity there is nothing to show loading or a dialog on, so the call does
        // nothing.
        if (activity == null) return
        val url = type.toUrl()
        // A blank endpoint only logs an error, and no request is sent.
        if (url.isBlank()) {
            LogUtil.e(msg = "通过 [TipsType#toUrl]，配置URL")
            return
        }
        val params: MutableMap<String, String> =
            hashMapOf(Content.type to type.value)
        // Caller pairs are added after the type, so a pair with the same key replaces the type
        // value, and later duplicate keys win.
        params.putAll(otherParams)

        activity.showLoding()
        MyOkHttp.get()
            .postJsonD(url, params, object : MyGsonResponseHandler<TipsDataBean?>() {
                override fun onSuccess(statusCode: Int, response: TipsDataBean?) {
                    activity.dismissLoding()
                    // A null response, null data or a blank suggestion all fall back to the
                    // localized placeholder text, so the dialog never shows empty content.
                    val suggest =
                        response?.data?.suggest.takeIf { !it.isNullOrBlank() }
                            ?: resources.getString(R.string.none_interpret_data_title_hint)
                    showTipsDialog(suggest)
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    activity.dismissLoding()
                    // Failures show the server's error message as a toast, and no dialog opens.
                    ToastUtils.showShort(appContext, error_msg)
                }
            })
    }

    private fun showTipsDialog(content: String?) {
        // The dialog is built once with its cancel button and title hidden, then reused for every
        // later tip.
        if (tipDialog == null) {
            tipDialog = CommonAlertDialog(activity)
            tipDialog?.setCancelHide()
            tipDialog?.setTitleHide()
            tipDialog?.setOk("知道了")
        }
        tipDialog?.let {
            // An already open dialog is closed before its content is replaced, so a newer tip
            // takes the old one's place on screen.
            if (it.isShowing) {
                it.dismiss()
            }
            it.setLongContent(content)
            it.show()
        }
    }
}
