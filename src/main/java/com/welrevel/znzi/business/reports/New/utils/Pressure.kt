/*
 * Marks the pressure report section; its type string goes into explanation URLs.
 */
package com.welrevel.znzi.business.reports.New.utils

object Pressure : Explanation(type = "pressure")
