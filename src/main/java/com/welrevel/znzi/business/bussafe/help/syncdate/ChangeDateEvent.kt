package com.welrevel.znzi.business.bussafe.help.syncdate

/**
 * EventBus event: the page whose tag is [code] refreshes for the shared date now ("immediately")
 * or when it next becomes visible ("later").
 */
data class ChangeDateEvent(val code: String, val refreshType: String)
