/*
 * Pairs each meal kind with the string code it carries as inputType.
 */
package com.welrevel.znzi.business.Behavior.view.weightloss

enum class DietInputType(val inputType:String) {
    //1=早餐，2=午餐，3=晚餐,4=加餐
    Breakfast("1"),Lunch("2"),Dinner("3"),ExtraMeal("4")
}
