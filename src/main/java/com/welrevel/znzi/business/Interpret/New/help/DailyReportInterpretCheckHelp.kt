/*
 * Checks whether one user's daily report for a date may go on to interpretation and reports the
 * result to a listener. startCheck stores its inputs in fields, then checkInterpretState posts
 * them. A status code of 2 either passes at once or, when a doctor must be preselected, leads to a
 * second request whose doctor id and name go to the listener. Other outcomes end with loading
 * dismissed, a toast when a message exists, and no pass callback. Each startCheck overwrites the
 * fields, so a new check replaces the listener of any request still running.
 */
package com.welrevel.znzi.business.Interpret.New.help

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Interpret.New.bean.SingleDoctorDataBean
import com.welrevel.znzi.business.reports.bean.OrderStatusByDailyIdBean
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.properties.Delegates

class DailyReportInterpretCheckHelp {
    private var listener: OnDailyReportInterpretCheckListener? = null


    /**
     * Delegates.notNull throws if read before assignment; it is read only in the status response,
     * after startCheck has set it.
     */
    private var isNeedAdvanceSelectDoctor: Boolean by Delegates.notNull()

    @JvmOverloads
    fun startCheck(userId: String, reportDate: String, isNeedAdvanceSelectDoctor: Boolean = true, listener: OnDailyReportInterpretCheckListener) {
        this.userId = userId
        this.reportDate = reportDate
        this.isNeedAdvanceSelectDoctor = isNeedAdvanceSelectDoctor
        this.listener = listener
        checkInterpretState()
    }

    private fun checkInterpretState() {
        // Every ending path below, including those in getSingleDoctorInfo, calls dismissLoading.
        this.listener?.showLoading()
        val map = hashMapOf(Content.userId to this.userId, Content.date to this.reportDate)
        MyOkHttp.get().postJsonD(BaseUrl.getOrderStatusByDailyId, map, object : MyGsonResponseHandler<OrderStatusByDailyIdBean>() {
            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                dismissLoading()
            }

            override fun onSuccess(statusCode: Int, response: OrderStatusByDailyIdBean) {
                // Only code 2 lets the check go on; any other code shows the server's msg if it
                // has one and stops.
                if (response.code == 2) {
                    if (isNeedAdvanceSelectDoctor) {
                        getSingleDoctorInfo()
                    } else {
                        dismissLoading()
                        listener?.checkPassed()
                    }
                } else {
                    response.msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    dismissLoading()
                }
            }
        })
    }

    private fun getSingleDoctorInfo() {
        // The body is empty, so no argument here picks the doctor.
        MyOkHttp.get().postJsonD(BaseUrl.getDoctorByDoctorId, hashMapOf<String, String>(), object : MyGsonResponseHandler<SingleDoctorDataBean>() {
            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                dismissLoading()
            }

            override fun onSuccess(statusCode: Int, response: SingleDoctorDataBean) {
                dismissLoading()
                // Passes only when code is "0" and the data holds a non-empty id and name; the
                // return skips the failure toast below.
                if (response.code.isNullOrBlank().not() && response.code == "0") {
                    val doctorId = response.data?.id
                    val doctorName = response.data?.name
                    if (!doctorId.isNullOrEmpty() && !doctorName.isNullOrEmpty()) {
                        // With no listener, let is skipped and the failure toast shows even though
                        // the data was valid.
                        listener?.let {
                            it.checkPassedThenAdvanceSelectDoctor(doctorId, doctorName)
                            return
                        }
                    }
                }

                ToastUtils.showShort(ResourceCompat.getAppContext(), ResourceCompat.getResources().getString(R.string.get_doctor_info_failed_hint))
            }
        })
    }

    private fun showLoading() = listener?.showLoading()

    private fun dismissLoading() = listener?.dismissLoading()

    /**
     * Both are set in startCheck before checkInterpretState reads them; reading them earlier
     * throws.
     */
    private lateinit var userId: String

    private lateinit var reportDate: String
}
