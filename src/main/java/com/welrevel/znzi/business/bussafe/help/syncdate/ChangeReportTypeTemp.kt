/*
 * Process-wide holder of the last report type, starting at "0".
 */
package com.welrevel.znzi.business.bussafe.help.syncdate

object ChangeReportTypeTemp {
    var type = "0"
}
