package com.welrevel.znzi.business.bussafe.help.syncdate

/**
 * EventBus event: the page whose tag is [code] refreshes for [reportType] now
 * ([RefreshType.IMMEDIATELY]) or when it next becomes visible ([RefreshType.LATER]).
 */
data class ChangeReportTypeEvent(val code: String, val refreshType: String, val reportType: String)
