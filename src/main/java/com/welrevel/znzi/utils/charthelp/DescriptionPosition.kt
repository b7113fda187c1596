package com.welrevel.znzi.utils.charthelp

/**
 * 图表描述文字的位置
 */
sealed class DescriptionPosition
