/*
 * A plain holder for one plan step: its title, whether it is finished, and an optional status
 * text.
 */
package com.welrevel.znzi.business.Behavior.weight

class PlanProgressData(
    val title: String = "",
    val isFinish: Boolean = false,
    val showText: String = ""
)
