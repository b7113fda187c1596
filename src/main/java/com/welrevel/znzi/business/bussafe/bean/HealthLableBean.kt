package com.welrevel.znzi.business.bussafe.bean

/**
 * Reply of getHealthLable: a driver's health labels, suggestions and the links to the health
 * portrait and the occupational archive.
 */
class HealthLableBean {
    val code: String? = null
    val msg: String? = null
    val data: List<String>? = null
    val userSuggestList: List<UserSuggestList>? = null
    val healthPortraitUrl: String? = null
    val occArchivesUrl: String? = null
}
