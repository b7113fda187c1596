/*
 * Maps bus-company role identifiers and admin level codes to display names and to digit-string
 * codes. Each function is a plain when lookup over a nullable String, so null and unrecognised
 * input both fall to the else branch. For unmatched roles, toAdviceType, toRuleLevel and
 * toDianliRuleLevel return the text "非管理员" instead of a digit, so a caller that parses or compares
 * the result as a code must handle that case.
 */
package com.welrevel.znzi.business.bussafe.constant

/**
 * 公交公司，管理员权限等级，角色
 *
 */
object BusRole {

    const val DISPATCHER = "dispatcher"

    const val DRIVER = "driver"

    const val BUS_COMPANY = "busCompany"

    const val TEAM_LOADER = "teamLeader"

    const val BRANCH_COMPANY = "busBranchCompany"

    const val STATION_ATTENDANT = "stationAttendant"

    const val SECURITY_OFFICER = "securityOfficer"

    const val DUTY_OFFICER = "dutyOfficer"

    const val DEPUTY_TEAM_LOADER = "deputyTeamLeader"

    /**
     * 0:非后台用户、非管理员
     * 1：一级管理员【车队队长、副队长】
     * 2：二级管理员【调度员、安全员】
     * 3：三级管理员【值班员、场站服务员】
     */
    const val level1 = "1"
    const val level2 = "2"
    const val level3 = "3"

    /**
     * Returns a Chinese display name for a role; null or an unknown role yields the
     * non-bus-company label.
     */
    fun toRoleName(busRole: String?): String {
        return when (busRole) {
            BUS_COMPANY -> "公交总公司管理员"
            BRANCH_COMPANY -> "公交分公司管理员"
            TEAM_LOADER -> "车队队长"
            DRIVER -> "驾驶员"
            STATION_ATTENDANT -> "现场站务员"
            DISPATCHER -> "调度员"
            SECURITY_OFFICER -> "安全员"
            DUTY_OFFICER -> "值班员"
            DEPUTY_TEAM_LOADER -> "副队长"
            else -> "非公交公司用户"
        }
    }

    /**
     * Inverts the level order: level "1" becomes "3" and level "3" becomes "1". Anything else,
     * including null, defaults to "1", the same result as level3.
     */
    fun toRoleType(level: String?): String {
        return when (level) {
            level1 -> "3"
            level2 -> "2"
            level3 -> "1"
            else -> "1"
        }
    }

    fun toAdviceType(busRole: String?): String {
        return when (busRole) {
            TEAM_LOADER -> "3"
            STATION_ATTENDANT -> "1"
            DUTY_OFFICER -> "1"
            DISPATCHER -> "2"
            SECURITY_OFFICER -> "2"
            DEPUTY_TEAM_LOADER -> "3"
            else -> "非管理员"
        }
    }


    /**
     * Roles map to levels in pairs: for example, DISPATCHER and SECURITY_OFFICER both give "2".
     * BUS_COMPANY, BRANCH_COMPANY and DRIVER fall to the non-admin text.
     */
    fun toRuleLevel(busRule: String?): String {
        return when (busRule) {
            TEAM_LOADER -> "1"
            STATION_ATTENDANT -> "3"
            DUTY_OFFICER -> "3"
            DISPATCHER -> "2"
            SECURITY_OFFICER -> "2"
            DEPUTY_TEAM_LOADER -> "1"
            else -> "非管理员"
        }
    }

    fun toDianliRuleLevel(busRule: String?): String {
        return when (busRule) {
            "powerWorkLeader" -> "1"  //队长
            "powerdutyOfficer" -> "3"
            "dispatcher" -> "2"
            "powerWorkSecurity" -> "2"
            "dutyOfficer" -> "3"
            "deputyTeamLeader" -> "1"
            else -> "非管理员"
        }
    }


    fun toAccessLevel(level: String?): String {
        return when (level) {
            level1 -> "3"// 队长
            level2 -> "2"//安全员+调度员
            level3 -> "1"//值班员
            else -> "1"
        }
    }
}
