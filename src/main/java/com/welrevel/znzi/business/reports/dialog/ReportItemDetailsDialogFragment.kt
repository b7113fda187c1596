/*
 * Shows the deduction details for one report item in a dialog, loaded from the server each time
 * the dialog resumes. The caller must pass the report data and item through setUIContent before
 * the dialog is shown; onResume then calls refreshData, which sends the user, deduction and item
 * codes and fills the title, deduction text, risk text and advice section from the reply. When the
 * advice names a plan, its code is kept in planId, and tapping the join row hands it to
 * CheckPlanStateJumpUtils after closing the dialog.
 */
package com.welrevel.znzi.business.reports.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils
import com.welrevel.znzi.business.reports.bean.ReportDiffDataBean
import com.welrevel.znzi.business.reports.bean.ReportDiffDataItem
import com.welrevel.znzi.business.reports.bean.ReportDiffDetailsBean

/**
 * Both lateinit fields are set only by setUIContent, so an instance that the framework rebuilds on
 * its own has neither, and refreshData closes it.
 */
class ReportItemDetailsDialogFragment : DialogFragment() {
    private lateinit var mReportDiffDataItem: ReportDiffDataItem
    private lateinit var mReportDataBean: ReportDiffDataBean.ReportDiffData
    /**
     * Holds the advised plan code, assigned only in the branch where a plan code exists but no
     * advice text does.
     */
    lateinit var planId: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_report_item_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before the jump, and the activity is read right after, while the
        // fragment is still attached.
        requireView().findViewById<LinearLayout>(R.id.llJoinPlan).setOnClickListener {
            dismiss()
            val mAct = activity as BaseActivity
            CheckPlanStateJumpUtils(mAct).checkStateJump(planId)
        }
    }

    /**
     * The report data must not be null, because the !! throws on null; call this before showing
     * the dialog so that the first onResume finds both fields set.
     */
    fun setUIContent(
        dataBean: ReportDiffDataBean.ReportDiffData?,
        it: ReportDiffDataItem
    ) {
        mReportDiffDataItem = it
        mReportDataBean = dataBean!!
    }

    /**
     * Runs on every resume, so coming back from the background sends the request again and redraws
     * the content.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Guards against a rebuilt instance whose fields were never set, which has no data to ask for,
     * so it closes at once.
     */
    private fun refreshData() {
        if (!::mReportDataBean.isInitialized || !::mReportDiffDataItem.isInitialized) {
            dismiss()
            return
        }
        // The activity is captured now, so the toasts in the callbacks still have a context after
        // the fragment detaches.
        val mAct = activity as BaseActivity
        val params = hashMapOf<String, Any?>(
            "userId" to mReportDataBean.userId,
            "deductedId" to mReportDataBean.deductedId,
            "deductedCode" to mReportDiffDataItem.itemCode
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getReportDeductedDesc,
            params,
            object : MyGsonResponseHandler<ReportDiffDetailsBean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    ToastUtils.showShort(mAct, error_msg)
                    // The isAdded check keeps dismiss from running on a fragment that was already
                    // removed while the request was pending.
                    if (isAdded) dismiss()
                }

                override fun onSuccess(statusCode: Int, response: ReportDiffDetailsBean) {
                    // The reply can arrive after the dialog closed, and requireView would then
                    // throw, so the update is skipped.
                    if (!isAdded || view == null) return
                    // A code of "0" marks success; any other code shows the server message and
                    // closes the dialog.
                    if (response.code == "0") {
                        val dataBean = response.data
                        dataBean?.let { data ->
                            requireView().findViewById<TextView>(R.id.tvTitle).text = data.title
                            // Each desc entry becomes its title, a blank line and its text, and
                            // entries are separated by a blank line; for example, entries (T1, D1)
                            // and (T2, D2) give "T1\n\nD1\n\nT2\n\nD2", and a null desc leaves the
                            // text empty.
                            val stringBuilder = StringBuilder()
                            data.desc?.let { desc ->
                                desc.forEachIndexed { index, item ->
                                    stringBuilder.append(item.title).appendLine().appendLine()
                                        .append(item.desc)
                                    if (index != desc.size - 1) {
                                        stringBuilder.appendLine().appendLine()
                                    }
                                }
                            }

                            requireView().findViewById<TextView>(R.id.tvDeductionDes).text =
                                stringBuilder.toString()
                            // Risk lines are joined with a blank line between them, so ["r1",
                            // "r2"] gives "r1\n\nr2"; a null list sets the text to null.
                            requireView().findViewById<TextView>(R.id.tvRiskDes).text =
                                data.risk?.let { riskList ->
                                    val riskBuilder = StringBuilder()
                                    riskList.forEachIndexed { index, item ->
                                        riskBuilder.append(item).apply {
                                            if (index != riskList.size - 1) {
                                                riskBuilder.appendLine().appendLine()
                                            }
                                        }
                                    }
                                    riskBuilder.toString()
                                }
                            // The advice area has three cases: with neither plan code nor text,
                            // the whole section is hidden.
                            if (data.advicePlanCode.isNullOrEmpty() && data.adviceDesc.isNullOrEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.llJoinPlan)
                                    ?.let {
                                        it.visibility = View.GONE
                                    }
                                requireView().findViewById<TextView>(R.id.tvAdviceDesc)
                                    ?.let {
                                        it.visibility = View.GONE
                                    }
                                requireView().findViewById<TextView>(R.id.tvSuggestTitle)
                                    ?.let {
                                        it.visibility = View.GONE
                                    }
                            } else if (data.adviceDesc.isNullOrEmpty()) {
                                requireView().findViewById<LinearLayout>(R.id.llJoinPlan)
                                    ?.let {
                                        it.visibility = View.VISIBLE
                                    }
                                requireView().findViewById<TextView>(R.id.tvAdviceDesc)
                                    ?.let {
                                        it.visibility = View.GONE
                                    }
                                requireView().findViewById<TextView>(R.id.tvPlanName).text =
                                    data.advicePlanName
                                planId = data.advicePlanCode.toString()
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.llJoinPlan)
                                    ?.let {
                                        it.visibility = View.GONE
                                    }
                                requireView().findViewById<TextView>(R.id.tvAdviceDesc)
                                    ?.let {
                                        it.visibility = View.VISIBLE
                                    }
                                requireView().findViewById<TextView>(R.id.tvAdviceDesc).text =
                                    data.adviceDesc
                            }
                        }
                    } else {
                        ToastUtils.showShort(mAct, response.msg)
                        dismiss()
                    }
                }
            }
        )
    }
}
