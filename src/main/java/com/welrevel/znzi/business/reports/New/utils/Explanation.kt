/*
 * A closed set of report sections whose type string selects the explanation page.
 */
package com.welrevel.znzi.business.reports.New.utils

sealed class Explanation(val type: String)
