/*
 * Supplies the default state scale and interpretation text that Report falls back to when neither
 * is passed.
 */
package com.welrevel.znzi.business.phy.bean

import android.graphics.Color

/**
 * Each array holds three entries, and entries at the same position belong together.
 */
internal val SAMPLE_STATE = StateDesc(
    arrayOf("Normal", "Medium", "Warning"),
    floatArrayOf(30f, 70f ,100f),
    intArrayOf(Color.parseColor("#9FD044"), Color.parseColor("#FF9441"),
        Color.parseColor("#F44236"))
)

internal const val SAMPLE_INTERPRETATION = "从医学上来讲，进行腹部CT得出的内脏脂肪实测值超过100cm²时，容易引起糖尿病、高血压、高血脂等各种不良生活习惯造成的疾病。"
