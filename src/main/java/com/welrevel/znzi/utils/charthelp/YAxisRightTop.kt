package com.welrevel.znzi.utils.charthelp

/**
 * 图表右上角
 */
internal object YAxisRightTop : DescriptionPosition()
