/*
 * Mirrors a response envelope with a code, a message and a details payload. The payload carries a
 * title, titled description entries, risk strings and advice text with a plan code and name.
 * Private setters let values be set only within these classes.
 */
package com.welrevel.znzi.business.reports.bean

class ReportDiffDetailsBean {
    var code: String? = null
        private set
    var msg: String? = null
        private set
    var data: DetailsData? = null
        private set

    class DetailsData {
        var title: String? = null
            private set
        var desc: List<DescBean>? = null
            private set
        var risk: List<String>? = null
            private set
        var adviceDesc: String? = null
            private set
        var advicePlanCode: String? = null
            private set
        var advicePlanName: String? = null
            private set

        /**
         * Pairs a sub-heading with its text inside the details description list.
         */
        class DescBean {
            var title: String? = null
                private set
            var desc: String? = null
                private set
        }
    }
}
