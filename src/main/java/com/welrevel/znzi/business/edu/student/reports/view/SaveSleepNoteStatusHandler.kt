/*
 * Handles the reply to saving a sleep note status. Success and failure both dismiss the loading
 * indicator first. A code of 0 reloads the note status through the fragment, any other code toasts
 * the server's msg, and a failed request toasts its error text.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.utils.ktx.ResourceCompat

import org.json.JSONException
import org.json.JSONObject

class SaveSleepNoteStatusHandler internal constructor(
    private val activity: BaseActivity,
    private val fragment: EduDayReportsDetailsFragment,
) : MyJsonResponseHandler() {
    override fun onSuccess(statusCode: Int, response: JSONObject) {
        activity.dismissLoding()
        try {
            if (response.getInt("code") == 0) {
                fragment.getSleepNoteStatus()
            } else {
                response.getString("msg")?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(statusCode: Int, error_msg: String) {
        activity.dismissLoding()
        ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
    }
}
