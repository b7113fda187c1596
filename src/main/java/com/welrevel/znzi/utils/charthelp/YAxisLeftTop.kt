package com.welrevel.znzi.utils.charthelp

/**
 * 图表左上角
 */
internal object YAxisLeftTop : DescriptionPosition()
