/*
 * Marks the heart report section; its type string goes into explanation URLs.
 */
package com.welrevel.znzi.business.reports.New.utils

object Heart : Explanation(type = "heart")
