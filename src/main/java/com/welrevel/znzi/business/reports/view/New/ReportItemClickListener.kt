/*
 * Row click handler for ReportDataDiffActivity: it loads the tapped item and the activity's
 * dataBean into the shared detail dialog. It then shows the dialog only when it is not currently
 * visible.
 */
package com.welrevel.znzi.business.reports.view.New

import com.welrevel.znzi.business.reports.bean.ReportDiffDataItem

/**
 * [ReportDataDiffActivity] 的条目点击监听器
 */
internal class ReportItemClickListener(
    private val activity: ReportDataDiffActivity
) : Function1<ReportDiffDataItem, Unit> {
    override fun invoke(item: ReportDiffDataItem) {
        activity.mReportItemDetailsDialog.setUIContent(activity.dataBean, item)
        if (!activity.mReportItemDetailsDialog.isVisible) {
            activity.mReportItemDetailsDialog.show(
                activity.supportFragmentManager,
                "ReportItemDetailsDialogFragment"
            )
        }
    }
}
