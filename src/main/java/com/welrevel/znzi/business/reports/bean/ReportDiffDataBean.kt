/*
 * Kotlin wrapper for a code, a message and a diff payload. The payload holds a user id, a deducted
 * id, a score difference with its state and description, and an item list. Every property is
 * nullable, starts null and has a private setter, so outside code can read but never assign it.
 */
package com.welrevel.znzi.business.reports.bean

class ReportDiffDataBean {
    var code: String? = null
        private set
    var msg: String? = null
        private set
    var data: ReportDiffData? = null
        private set

    class ReportDiffData {
        var userId: String? = null
            private set
        var deductedId: String? = null
            private set
        var scoreDiff: String? = null
            private set
        var scoreDiffState: String? = null
            private set
        var scoreDiffDesc: String? = null
            private set
        var itemList: List<ReportDiffDataItem>? = null
            private set
    }
}
