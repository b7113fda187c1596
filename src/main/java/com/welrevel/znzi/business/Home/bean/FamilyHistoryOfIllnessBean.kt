/*
 * Pairs a fixed title with an optional value that defaults to null.
 */
package com.welrevel.znzi.business.Home.bean

class FamilyHistoryOfIllnessBean(val title: String, val value: String? = null) {
}
