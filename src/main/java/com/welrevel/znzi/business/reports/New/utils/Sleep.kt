/*
 * Marks the sleep report section; its type string goes into explanation URLs.
 */
package com.welrevel.znzi.business.reports.New.utils

object Sleep : Explanation(type = "sleep")
