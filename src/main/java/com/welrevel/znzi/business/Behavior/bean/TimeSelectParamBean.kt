package com.welrevel.znzi.business.Behavior.bean

/**
 * One chosen time sent in a plan's configList: the config item's id and the time as "HHmm".
 */
class TimeSelectParamBean(val configId: String?, val value: String?)
