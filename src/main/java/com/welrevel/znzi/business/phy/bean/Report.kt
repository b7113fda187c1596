/*
 * Describes one measured body metric with its value, unit, label and level. The stateDesc and
 * interpretation fields default to the shared samples, and the class extends SelectedImpl.
 */
package com.welrevel.znzi.business.phy.bean

import com.welrevel.znzi.widget.bean.SelectedImpl

data class Report(
    val type: Int,
    val name: String,
    val number: Float,
    val unit: String,
    val desc: String,
    val level: Int,
    val stateDesc: StateDesc = SAMPLE_STATE,
    val interpretation: String = SAMPLE_INTERPRETATION
) : SelectedImpl()
