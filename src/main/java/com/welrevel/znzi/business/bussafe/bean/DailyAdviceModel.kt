/*
 * Bundles a daily record, FangYiModel entries, the driver user and user managers.
 */
package com.welrevel.znzi.business.bussafe.bean

class DailyAdviceModel {
    val busDailyRecord: BusDailyRecord? = null
    val list: List<FangYiModel>? = null
    val user: DriverUserInfoData? = null
    val userManager: List<UserManager>? = null
}
