package com.welrevel.znzi.business.Behavior.bean

/**
 * A plan action pop-up: its title and picture, the steps (item) and the buttons with the links
 * they open.
 */
class PlanActionBean {
    val code: String? = null
    val msg: String? = null
    val data: DataBean? = null

    class DataBean {
        val planConfigId: String? = null
        val itemType: String? = null
        val actionTitle: String? = null
        val actionTitleImg: String? = null
        val closeUrl: String? = null
        val item: List<ItemData>? = null
        val button: List<ButtonData>? = null

        class ItemData {
            val actionBigImg: String? = null
            val actionDesc: String? = null
            val actionSuggest: String? = null
        }

        class ButtonData {
            val buttonName: String? = null
            val buttonUrl: String? = null
        }
    }
}
