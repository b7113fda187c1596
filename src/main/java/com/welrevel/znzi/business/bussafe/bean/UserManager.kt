/*
 * Immutable user record; all five fields, from id to officeId, are non-null.
 */
package com.welrevel.znzi.business.bussafe.bean

data class UserManager (
    val id: String,
    val userName: String,
    val roleName: String,
    val userType: String,
    val officeId: String,
)
