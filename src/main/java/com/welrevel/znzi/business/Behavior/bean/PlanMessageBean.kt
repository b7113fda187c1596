package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getMessagePlanList: the user's plan and health-service messages.
 */
class PlanMessageBean {
    val code: String? = null
    val msg: String? = null
    val data: DataBean? = null

    class DataBean {
        val planList: List<PlanListBean>? = null

        /**
         * messageType "5" is a plan message, "6" an interpretation; readFlag "0" is unread.
         */
        class PlanListBean {
            val id: String? = null
            val messageType: String? = null
            val messageTicker: String? = null
            val messageTitle: String? = null
            val timePoint: String? = null
            var readFlag: String = "0"
        }
    }
}
